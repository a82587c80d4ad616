// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static Context context;
    private static GMAdConfig config;
    private static boolean started;

    private GMMediationAdSdk() {
    }

    public static synchronized void init(Context ctx, GMAdConfig cfg) {
        context = ctx;
        config = cfg;
    }

    /** Marks the SDK started once init has supplied a config. */
    public static synchronized void startUp() {
        started = config != null;
    }
}

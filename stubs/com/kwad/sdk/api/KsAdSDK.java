// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    private static Context context;
    private static boolean personalRecommend = true;
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    /** Stores the context and reports the outcome through the config's init callback. */
    public static synchronized boolean init(Context ctx, SdkConfig config) {
        boolean ok = ctx != null && config != null && !TextUtils.isEmpty(config.appId);
        if (ok) context = ctx;
        if (config != null && config.initCallback != null) {
            if (ok) config.initCallback.onSuccess();
            else config.initCallback.onFail(40001, "context or app id missing");
        }
        return ok;
    }

    public static synchronized KsLoadManager getLoadManager() {
        if (loadManager == null) loadManager = new KsLoadManager();
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static String getSDKVersion() {
        return ""; // no version of its own; callers fall back to their configured one
    }
}

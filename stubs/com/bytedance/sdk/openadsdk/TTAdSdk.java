// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static Context context;
    private static TTAdConfig config;
    private static TTAdManager manager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static synchronized void init(Context ctx, TTAdConfig cfg) {
        context = ctx;
        config = cfg;
        manager = new TTAdManager(ctx);
    }

    /** Reports success once init has stored a context and an app id. */
    public static void start(Callback callback) {
        if (callback == null) return;
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(4000, "sdk not initialised or app id empty");
        } else {
            callback.success();
        }
    }

    public static synchronized TTAdManager getAdManager() {
        if (manager == null) manager = new TTAdManager(context);
        return manager;
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final Context context;

    TTAdManager(Context context) {
        this.context = context;
    }

    public String getSDKVersion() {
        return ""; // no version of its own; callers fall back to their configured one
    }

    /** The stand-in needs no runtime permissions, so nothing is requested. */
    public void requestPermissionIfNecessary(Context ctx) {
    }

    public TTAdNative createAdNative(Context ctx) {
        return new TTAdNative(ctx != null ? ctx : context);
    }
}

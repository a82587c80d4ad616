/* Stand-in for the Sigmob SDK class WindAds: plain in-process replacement, only the members this project calls. */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    /** Error code the ad stand-ins give for an empty placement id. */
    static final int ERROR_PLACEMENT_ID = 600100;

    private static final WindAds ADS = new WindAds();

    private WindAdOptions options;

    public static WindAds sharedAds() {
        return ADS;
    }

    /** Keeps the options; starts only with an app id. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return options != null && options.appId != null && !options.appId.isEmpty();
    }

    public static String getVersion() {
        return "1.0.0";
    }
}

/*
 * The app's entry to the SDK: the settings given here go into an AdConfig, and startWithOptions
 * builds it and loads it, which starts the channels of the server's init list once per process.
 */
package com.rh.sdk.api;

import android.content.Context;

import com.symetia.sdk.config.AdConfig;

public class RHSDKManager {
    public static RHSDKManager instance;
    public boolean debug;
    public boolean personalRecommend = true;

    public static RHSDKManager initialize() {
        if (instance == null) {
            instance = new RHSDKManager();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
    }

    public void startWithOptions(Context context, String appId, String appKey) {
        new AdConfig.Builder().adSdk("RHSDK").appId(appId).appKey(appKey).debug(debug)
                .personalRecommend(personalRecommend).build().loader(context);
    }
}

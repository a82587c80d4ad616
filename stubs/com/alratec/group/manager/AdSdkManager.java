// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.manager;

import android.content.Context;
import android.util.Log;

public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private final ConfigManager configManager = new ConfigManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /** The channel SDK stand-ins need no set-up, so this only logs the id. */
    public static void initSdk(Context context, String sdkId) {
        Log.d("AdSdkManager", "initSdk:" + sdkId);
    }
}

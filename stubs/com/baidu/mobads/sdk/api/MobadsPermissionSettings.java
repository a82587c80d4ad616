/* Stand-in for the Baidu mobads SDK class MobadsPermissionSettings: plain in-process replacement, only the members this project calls. */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setLimitPersonalAds(boolean limit) {
    }
}

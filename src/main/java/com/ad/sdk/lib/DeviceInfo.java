/*
 * Device identifiers the channels hand to their SDKs, read once from the context. Identifiers the
 * platform withholds from apps (IMEI, device id, OAID) stay empty, and the default device id falls
 * back to the Android id.
 */
package com.ad.sdk.lib;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {
    public String androidId = "";
    public String appName = "";
    public String deviceId = "";
    public String imei = "";
    public String oaid = "";

    public DeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = id == null ? "" : id;
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAndroidId() { return androidId; }

    public String getAppName() { return appName; }

    public String getDeviceId() { return deviceId; }

    public String getDefaultDeviceId() { return androidId; }

    public String getImei() { return imei; }

    public String getOaid() { return oaid; }
}

/*
 * Names the wc14 channel for its Budget: channel name and number, and the SDK class its init
 * looks up and its version.
 */
package com.symetia.sdk.channel.wc14;

public class Config {
    public static String getChannelName() { return "QuMeng"; }

    public static String getChannelNumber() { return "14"; }

    public static String getPackageName() { return "com.qumeng.advlib.api.AiClkAdManager"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

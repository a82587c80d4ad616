/*
 * Names the wc11 channel for its Budget: channel name and number, the SDK's package (the wrappers
 * build their class names from it) and version, and the SDK class its init looks up.
 */
package com.symetia.sdk.channel.wc11;

public class Config {
    public static String getChannelName() { return "AlratecGroup"; }

    public static String getChannelNumber() { return "11"; }

    public static String getPackageName() { return "com.alratec.group"; }

    public static String getPackageVersion() { return "1.0.0"; }

    public static String getSdkName() { return "manager.AdSdkManager"; }
}

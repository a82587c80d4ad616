/*
 * Names the wc7 channel for its Budget: channel name and number, the SDK's package and version.
 */
package com.symetia.sdk.channel.wc7;

public class Config {
    public static String getChannelName() { return "Baidu"; }

    public static String getChannelNumber() { return "7"; }

    public static String getPackageName() { return "com.baidu.mobads.sdk.api"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

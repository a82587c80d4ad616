/*
 * Names the wc6 channel for its Budget: channel name and number, the SDK's package and version.
 */
package com.symetia.sdk.channel.wc6;

public class Config {
    public static String getChannelName() { return "Beizi"; }

    public static String getChannelNumber() { return "6"; }

    public static String getPackageName() { return "com.beizi.fusion"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

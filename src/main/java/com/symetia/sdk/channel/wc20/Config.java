/*
 * Names the wc20 channel for its Budget: channel name and number, and the SDK class its init
 * looks up and its version.
 */
package com.symetia.sdk.channel.wc20;

public class Config {
    public static String getChannelName() { return "Oneway"; }

    public static String getChannelNumber() { return "20"; }

    public static String getPackageName() { return "mobi.oneway.export.Ad.OnewaySdk"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

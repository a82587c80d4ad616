/*
 * Names the wc4 channel for its Budget: channel name and number, the SDK's package and version.
 * init builds the SDK class names it looks up from the package name.
 */
package com.symetia.sdk.channel.wc4;

public class Config {
    public static String getChannelName() { return "Sigmob"; }

    public static String getChannelNumber() { return "4"; }

    public static String getPackageName() { return "com.sigmob.windad"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

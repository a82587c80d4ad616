/*
 * Names the wc15 channel for its Budget: channel name and number, and the SDK class its init
 * looks up and its version.
 */
package com.symetia.sdk.channel.wc15;

public class Config {
    public static String getChannelName() { return "YueMeng"; }

    public static String getChannelNumber() { return "15"; }

    public static String getPackageName() { return "com.jihuoniaoym.views.YmConfig"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

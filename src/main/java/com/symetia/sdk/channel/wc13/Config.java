/*
 * Names the wc13 channel for its Budget: channel name and number, the SDK's package and version,
 * and the SDK class names its init looks up.
 */
package com.symetia.sdk.channel.wc13;

public class Config {
    public static String getChannelName() { return "GroMore"; }

    public static String getChannelNumber() { return "13"; }

    public static String getPackageName() { return "com.bytedance.msdk.api.v2.GMMediationAdSdk"; }

    public static String getPackageVersion() { return "1.0.0"; }
}

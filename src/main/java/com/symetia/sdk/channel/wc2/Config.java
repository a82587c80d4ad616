/*
 * Names the wc2 channel for its Budget: channel name and number, the SDK's package and version,
 * and the SDK class names its init looks up.
 */
package com.symetia.sdk.channel.wc2;

public class Config {
    public static String getChannelName() { return "CSJ"; }

    public static String getChannelNumber() { return "2"; }

    public static String getPackageName() { return "com.bytedance.sdk.openadsdk"; }

    public static String getPackageVersion() { return "1.0.0"; }

    public static String getBuilderName() { return "TTAdConfig$Builder"; }

    public static String getSdkName() { return "TTAdSdk"; }
}

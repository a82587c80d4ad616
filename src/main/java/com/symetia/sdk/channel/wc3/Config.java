/*
 * Names the wc3 channel for its Budget: channel name and number, the SDK's package and version,
 * and the SDK class names its init looks up.
 */
package com.symetia.sdk.channel.wc3;

public class Config {
    public static String getChannelName() { return "KS"; }

    public static String getChannelNumber() { return "3"; }

    public static String getPackageName() { return "com.kwad.sdk"; }

    public static String getPackageVersion() { return "1.0.0"; }

    public static String getBuilderName() { return "com.kwad.sdk.api.SdkConfig$Builder"; }

    public static String getSdkName() { return "com.kwad.sdk.api.KsAdSDK"; }
}

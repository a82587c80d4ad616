/*
 * Names the wc1 channel; ClassLoaderHelper matches it by getChannelNumber.
 */
package com.symetia.sdk.channel.wc1;

public class Config {
    public static String getChannelNumber() { return "1"; }
}

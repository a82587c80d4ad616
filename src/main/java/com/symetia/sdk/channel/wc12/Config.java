/*
 * Names the wc12 channel; ClassLoaderHelper matches it by getChannelNumber.
 */
package com.symetia.sdk.channel.wc12;

public class Config {
    public static String getChannelNumber() { return "12"; }
}

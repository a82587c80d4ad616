/*
 * Lists each ad kind with a string label; loaders pass the label, such as FEEDAD's, to AdManager
 * and ExecHelper.
 */
package com.ad.sdk.lib;

public enum AdType {

    INIT("init"),
    SPLASH("splashAd"),
    INTERSTITIAL("interstitialAd"),
    REWARD("rewardAd"),
    FEEDAD("feedAd"),
    CONTENTAD("contentAd"),
    CPUAD("cpuAd"),
    FULLSCREENAD("fullScreenAd"),
    BANNERAD("bannerAd"),
    DRAW("drawAd");


    public String label;

    /**
     * 初始化枚举中的成员（必须为private）
     */
    private AdType(String label) {
        this.label = label;
    }
}

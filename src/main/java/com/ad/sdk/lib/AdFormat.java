/*
 * Numeric ad-format codes; FeedAdLoader sends FEED's value 4 with its request.
 */
package com.ad.sdk.lib;

public enum AdFormat {

    SPLASH(1),
    INTERSTITIAL(2),
    REWARD(3),
    FEED(4),
    CONTENT(5),
    CPU(6),
    FULLSCREEN(7),
    BANNER(8),
    DRAW(9);

    public int value;
    AdFormat(int value) {
        this.value = value;
    }
}

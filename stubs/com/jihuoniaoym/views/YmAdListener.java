/* Stand-in for the YueMeng SDK interface YmAdListener: plain in-process replacement, only the members this project calls. */
package com.jihuoniaoym.views;

/** Callbacks of one interstitial or reward ad. */
public interface YmAdListener {
    void onAdLoaded();

    void onAdError(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onReward();
}

/* Stand-in for the QuMeng SDK interface QMAdListener: plain in-process replacement, only the members this project calls. */
package com.qumeng.advlib.api;

/** Callbacks of one splash, interstitial or reward ad. */
public interface QMAdListener {
    void onAdLoaded();

    void onAdFailed(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onReward();
}

/* Stand-in for the Beizi SDK class AdListener: plain in-process replacement, only the members this project calls. */
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdClosed();
}

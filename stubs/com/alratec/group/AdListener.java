// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group;

public interface AdListener {
    void onAdClosed();

    void onAdFailedToLoad(int error);

    void onAdLoaded();

    void onAdTick(long millisUntilFinished);

    void onAdShown();

    void onAdClicked();
}

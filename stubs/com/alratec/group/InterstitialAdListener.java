// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailed(int errorCode);

    void onAdClosed();

    void onAdClick();
}

// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group;

public interface RewardedVideoAdListener {
    void onRewarded();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdClosed();

    void onRewardedVideoClick();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdShown();
}

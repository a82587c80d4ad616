// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.ad.reward;

public interface GMRewardedAdListener {
    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(com.bytedance.msdk.api.AdError adError);

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(com.bytedance.msdk.api.reward.RewardItem rewardItem);

    void onRewardedAdClosed();
}

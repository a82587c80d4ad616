/*
 * Loads a Baidu reward video through RewardVideoAd and reports it to an SdkRewardListener. Once
 * loaded and granted by the AdTask, the video is shown at once. Errors go into adData rather than
 * being thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.baidu.mobads.sdk.api.RewardVideoAd;

/**
 * Runs one Baidu RewardVideoAd: loadAd builds rewardVideoAd and starts loading, and adListener
 * maps every SDK callback onto SdkRewardListener calls and onto adData's state, error and
 * timestamped events. The video is shown from onAdLoaded, so loadAd must already have assigned
 * rewardVideoAd when that callback arrives. The reward reaches the listener only through
 * onRewardVerify with a true flag.
 */
public class BdRewardAdLoader extends AdBase<BdRewardAdLoader> {
    public Activity activity;
    public AdInfo2 adData;
    public SdkRewardListener rewardListener;
    public RewardVideoAd rewardVideoAd;

    public BdRewardAdLoader(Activity activity, String sdkPackage, String placementId, AdInfo2 adData, SdkRewardListener rewardListener) {
        this.activity = activity;
        this.adData = adData;
        this.rewardListener = rewardListener;
    }

    /**
     * With no ad id, adData gets LOAD_ERROR and error 2002, and neither the request nor onRequest
     * happens.
     */
    public BdRewardAdLoader loadAd() {
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else {
            if (rewardListener != null) {
                rewardListener.onRequest(adData);
            }
            rewardVideoAd = new RewardVideoAd(activity, adData.getAdId(), adListener);
            rewardVideoAd.load();
        }
        return this;
    }

    public final RewardVideoAd.RewardVideoAdListener adListener = new RewardVideoAd.RewardVideoAdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.REWARD.label + " onAdLoaded");
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adData.setLoadState(LoadState.LOADED);
            // onLoaded and show happen only when tryAcquire succeeds; the LOADED state set above
            // stays either way.
            if (reporter.tryAcquire()) {
                if (rewardListener != null) {
                    rewardListener.onLoaded(adData);
                }
                rewardVideoAd.show();
            }
        }

        @Override
        public void onAdFailed(int code, String message) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdShow() {
            // One show callback produces two listener calls, onShow then onExpose, after event 2
            // has been logged.
            adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (rewardListener != null) {
                rewardListener.onShow(adData);
                rewardListener.onExpose(adData);
            }
        }

        @Override
        public void onAdClick() {
            if (rewardListener != null) {
                rewardListener.onClick(adData);
            }
        }

        @Override
        public void onRewardVerify(boolean verified) {
            // A false verification drops the reward without recording anything on adData.
            if (verified && rewardListener != null) {
                rewardListener.onReward(adData);
            }
        }

        @Override
        public void onAdClose() {
            if (rewardListener != null) {
                rewardListener.onClose(adData);
            }
        }
    };
}

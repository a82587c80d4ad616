/*
 * Loads one rewarded video ad through the Sigmob SDK and shows it as soon as it loads, the way
 * GromoreRewardAdapter does for GM reward ads.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindRewardAd;

/**
 * createAd must run before loadAd, because it builds rewardAd and attaches rewardListener, and
 * loadAd uses rewardAd without a null check. The ad id always comes from adInfo.
 */
public class SigmobRewardAdapter extends AdBase<SigmobRewardAdapter> {
    public Activity activity;
    public SdkRewardListener listener;
    public WindRewardAd rewardAd;
    public AdInfo2 adInfo;

    public SigmobRewardAdapter(Activity activity, String sdkPackage,
                               String adId, AdInfo2 adInfo, SdkRewardListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * Attached once in createAd, so every load of this rewardAd reports here rather than through a
     * listener given per request.
     */
    public final WindRewardAd.WindRewardAdListener rewardListener = new WindRewardAd.WindRewardAdListener() {
        @Override
        public void onAdLoadSuccess(String placementId) {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onLoaded is sent before the show attempt, so the listener hears of the load even
            // when tryAcquire refuses to show the ad.
            if (listener != null) listener.onLoaded(adInfo);
            if (reporter.tryAcquire()) rewardAd.show(activity);
        }

        @Override
        public void onAdLoadError(WindAdError error, String placementId) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // The code and message come from WindAdError. For example, code 3 and message
            // "timeout" give "onRewardVideoLoadFail: on ad error, 3, timeout", and the log adds
            // the channel id in front. No listener call is made.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", error.getErrorCode(), String.format("onRewardVideoLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onRewardVideoLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        @Override
        public void onAdShow(String placementId) {
            // The show event is recorded first; after that, onShow always comes before onExpose.
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onShow(adInfo);
                listener.onExpose(adInfo);
            }
        }

        @Override
        public void onAdClicked(String placementId) {
            if (listener != null) listener.onClick(adInfo);
        }

        @Override
        public void onAdRewarded(String placementId) {
            // The reward is passed on as the SDK reports it. Nothing here checks that onAdShow
            // happened first.
            if (listener != null) listener.onReward(adInfo);
        }

        @Override
        public void onAdClosed(String placementId) {
            if (listener != null) listener.onClose(adInfo);
        }
    };

    public SigmobRewardAdapter createAd() {
        if (rewardAd == null) {
            // Building the ad and attaching its listener share one null check, so the listener is
            // attached exactly once, when the ad is first built.
            rewardAd = new WindRewardAd(activity, adInfo.getAdId());
            rewardAd.setListener(rewardListener);
        }
        return this;
    }

    public SigmobRewardAdapter loadAd() {
        // Null and empty ids are both rejected. The state and error are set and logged, but
        // onRequest is not sent and no event is recorded.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onRequest(adInfo);
            // loadAd takes no listener here; its results come back through the rewardListener
            // attached in createAd.
            rewardAd.loadAd();
        }
        return this;
    }
}

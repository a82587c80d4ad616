/*
 * Loads one rewarded video ad through the GM reward SDK and shows it as soon as it loads, the way
 * FullScreenAdAdapter does for full-screen video.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

/**
 * createAd() must run before loadAd(), because loadAd calls rewardAd directly. Both return this
 * for chaining.
 */
public class GromoreRewardAdapter extends AdBase<GromoreRewardAdapter> {
    public Activity activity;
    public SdkRewardListener listener;
    public GMRewardAd rewardAd;
    public AdInfo2 adInfo;

    public GromoreRewardAdapter(Activity activity, String sdkPackage,
                                String adId, AdInfo2 adInfo, SdkRewardListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * Handles both the load result and the later show events for rewardAd. Load success records
     * event 7 and failure records event 5, each with the current time.
     */
    public final GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        @Override
        public void onRewardVideoAdLoad() {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onLoaded fires on every successful load, before reporter.tryAcquire() is consulted;
            // only the show depends on that call.
            if (listener != null) listener.onLoaded(adInfo);
            if (reporter.tryAcquire()) rewardAd.showRewardAd(activity);
        }

        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", adError.code, String.format("onRewardVideoLoadFail: on ad error, %d, %s", adError.code, adError.message)));
            // The stored error keeps the SDK code, while the log always uses 2002 with the code
            // and message in its text.
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onRewardVideoLoadFail: on ad error, %d, %s", adError.code, adError.message)));
        }

        @Override
        public void onRewardedAdShow() {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onShow(adInfo);
                // A show is reported as onShow followed by onExpose, after event 2 is recorded.
                listener.onExpose(adInfo);
            }
        }

        @Override
        public void onRewardClick() {
            if (listener != null) listener.onClick(adInfo);
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Every verify callback becomes onReward; rewardItem is not inspected.
            if (listener != null) listener.onReward(adInfo);
        }

        @Override
        public void onRewardedAdClosed() {
            if (listener != null) listener.onClose(adInfo);
        }
    };

    /**
     * Builds the ad once for the ad id in adInfo; later calls keep the same object.
     */
    public GromoreRewardAdapter createAd() {
        if (rewardAd == null) rewardAd = new GMRewardAd(activity, adInfo.getAdId());
        return this;
    }

    public GromoreRewardAdapter loadAd() {
        // A null or empty ad id records 2002 and returns without any request, and listener is not
        // told.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onRequest(adInfo);
            // The same listener object receives both the load result and the later show, click,
            // reward and close events.
            rewardAd.loadAd(rewardListener);
        }
        return this;
    }
}

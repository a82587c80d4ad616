/*
 * Wraps a Oneway rewarded video ad for the host SDK, the way OnewayInterstitialChannel wraps its
 * interstitial: createAd builds the OWRewardedAd once, load requests it, and once ready it is shown
 * at once. A finish of type COMPLETED grants the reward; closing destroys the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayRewardChannel extends AdBase<OnewayRewardChannel> {
    public OWRewardedAd rewardedAd;
    public Activity activity;
    public SdkRewardListener sdkListener;

    public AdInfo2 adInfo;

    /**
     * Only the activity, adInfo and listener are kept. The ad id used by createAd and load is read
     * from adInfo.
     */
    public OnewayRewardChannel(Activity activity, String sdkPackage, String adId, AdInfo2 adInfo, SdkRewardListener sdkListener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.sdkListener = sdkListener;
    }

    /**
     * createAd must run first. Otherwise rewardedAd is null and the request is refused with code
     * 1004.
     */
    public OnewayRewardChannel load() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (rewardedAd != null) {
            try {
                if (sdkListener != null) {
                    sdkListener.onRequest(adInfo);
                }
                // Any exception thrown by loadAd is caught and recorded as code 2001, after
                // onRequest has already fired.
                rewardedAd.loadAd();
            } catch (Exception e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " Channel interface error " + e.getMessage()));
            }
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }

    /**
     * Builds the ad at most once and gives it adListener. That field is initialized at
     * construction, so it is already set by the time createAd can run.
     */
    public OnewayRewardChannel createAd() {
        if (rewardedAd == null) {
            rewardedAd = new OWRewardedAd(activity, adInfo.getAdId(), adListener);
        }
        return this;
    }

    /**
     * One listener that receives the ready, show, click, finish, close and error events of this
     * ad.
     */
    public final OWRewardedAdListener adListener = new OWRewardedAdListener() {

        @Override
        public void onAdReady() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onAdReady");
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            if (sdkListener != null) {
                sdkListener.onLoaded(adInfo);
            }
            if (reporter.tryAcquire()) {
                // The show also needs the SDK to report the ad ready at that moment. Otherwise the
                // load is downgraded to LOAD_ERROR with event code 5 and code 2002.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.show(activity);
                } else {
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                    adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, String.format("onRewardAdLoadError: on ad error, %d, %s", 2002, "Ad is not Ready")));
                    LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onRewardAdLoadError: on ad error, %d, %s", 2002, "Ad is not Ready")));
                }
            }
        }

        @Override
        public void onAdShow(String tag) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onAdShow");
            // Event code 2 is recorded first, then both onShow and onExpose are reported.
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (sdkListener != null) {
                sdkListener.onShow(adInfo);
                sdkListener.onExpose(adInfo);
            }
        }

        @Override
        public void onAdClick(String tag) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onAdClick");
            if (sdkListener != null) {
                sdkListener.onClick(adInfo);
            }
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType type, String sessionId) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onAdFinish");
            // Only the COMPLETED close type grants the reward. Any other finish type ends without
            // onReward.
            if (type == OnewayAdCloseType.COMPLETED && sdkListener != null) {
                sdkListener.onReward(adInfo);
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType type) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onAdClose");
            if (sdkListener != null) {
                sdkListener.onClose(adInfo);
            }
            // The listener hears onClose before the ad is destroyed.
            destroy();
        }

        @Override
        public void onSdkError(OnewaySdkError error, String message) {
            // SDK errors are stored as code 2002, with the message built as "<error>: <message>".
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, error + ": " + message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + ": " + error + ": " + message));
        }
    };

    @Override
    public final OnewayRewardChannel destroy() {
        if (rewardedAd != null) {
            rewardedAd.destory();
        }
        return this;
    }
}

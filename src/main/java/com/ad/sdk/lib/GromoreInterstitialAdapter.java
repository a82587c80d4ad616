/*
 * Loads one interstitial ad through the GM full-video SDK and shows it as soon as it loads, the way
 * FullScreenAdAdapter does for full-screen video.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

/**
 * Call createAd() before loadAd(), since loadAd uses interstitialAd directly. Both return this, so
 * they can be chained.
 */
public class GromoreInterstitialAdapter extends AdBase<GromoreInterstitialAdapter> {
    public Activity activity;
    public SdkInterstitialListener listener;
    public GMFullVideoAd interstitialAd;
    public AdInfo2 adInfo;

    public GromoreInterstitialAdapter(Activity activity, String sdkPackage,
                                      String adId, AdInfo2 adInfo, SdkInterstitialListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * Passed to interstitialAd.loadAd. Success records LOADED and event 7; failure records
     * LOAD_ERROR and event 5, each with the current time.
     */
    public final GMFullVideoAdLoadCallback loadCallback = new GMFullVideoAdLoadCallback() {
        @Override
        public void onFullVideoAdLoad() {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // Unlike the reward and splash adapters, no load callback reaches listener. When
            // reporter.tryAcquire() is false, the ad stays loaded but is never shown.
            if (reporter.tryAcquire()) {
                // adListener is attached just before showing, so this ad's show, click and close
                // events reach listener.
                interstitialAd.setFullVideoAdListener(adListener);
                interstitialAd.showFullAd(activity);
            }
        }

        // Caching needs no action, because the show already starts from onFullVideoAdLoad.
        @Override
        public void onFullVideoCached() {
        }

        @Override
        public void onFullVideoLoadFail(AdError adError) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // adInfo keeps the SDK code, while the log always uses 2002 with the SDK code and
            // message in its text.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", adError.code, String.format("onInterstitialLoadFail: on ad error, %d, %s", adError.code, adError.message)));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onInterstitialLoadFail: on ad error, %d, %s", adError.code, adError.message)));
        }
    };

    public final GMFullVideoAdListener adListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onOpen(adInfo);
                listener.onExposure(adInfo);
            }
        }

        // A failed show marks LOAD_ERROR and stores the SDK code, but records no event and tells
        // listener nothing.
        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", adError.code, String.format("onInterstitialShowFail: on ad error, %d, %s", adError.code, adError.message)));
        }

        @Override
        public void onFullVideoAdClick() {
            if (listener != null) listener.onClick(adInfo);
        }

        @Override
        public void onFullVideoAdClosed() {
            if (listener != null) listener.onClose(adInfo);
            // listener hears the close before the ad is destroyed. interstitialAd still holds the
            // destroyed object afterwards, so a later createAd() keeps it.
            interstitialAd.destroy();
        }

        // Video completion, errors, skips and rewards are ignored for an interstitial.
        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
        }
    };

    /**
     * Creates the ad once for the ad id in adInfo; later calls keep the existing object.
     */
    public GromoreInterstitialAdapter createAd() {
        if (interstitialAd == null) interstitialAd = new GMFullVideoAd(activity, adInfo.getAdId());
        return this;
    }

    public GromoreInterstitialAdapter loadAd() {
        // A null or empty ad id fails at once with 2002, no request is made, and listener hears
        // nothing.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onRequest(adInfo);
            // The first argument is null; the result arrives on loadCallback.
            interstitialAd.loadAd(null, loadCallback);
        }
        return this;
    }
}

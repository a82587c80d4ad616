/*
 * Loads one interstitial ad through the QuMeng SDK and shows it as soon as it loads, the way
 * GromoreInterstitialAdapter does.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.qumeng.advlib.api.QMAdListener;
import com.qumeng.advlib.api.QMInterstitialAd;

/**
 * createAd must run before loadAd, because loadAd calls interstitialAd.loadAd without a null
 * check. The ad id always comes from adInfo; the constructor's sdkPackage and adId are ignored.
 */
public class QuMengInterstitialAdapter extends AdBase<QuMengInterstitialAdapter> {
    public Activity activity;
    public SdkInterstitialListener listener;
    public QMInterstitialAd interstitialAd;
    public AdInfo2 adInfo;

    public QuMengInterstitialAdapter(Activity activity, String sdkPackage,
                                     String adId, AdInfo2 adInfo, SdkInterstitialListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public final QMAdListener adListener = new QMAdListener() {
        @Override
        public void onAdLoaded() {
            // No loaded callback goes to the listener here. Its first news of this ad is onOpen,
            // which arrives once the SDK reports the ad as shown.
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // The ad is shown only when reporter.tryAcquire returns true. Otherwise it stays
            // loaded but unshown, and nothing tells the listener.
            if (reporter.tryAcquire()) interstitialAd.show(activity);
        }

        @Override
        public void onAdFailed(int code, String message) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // For example, code 3 with message "timeout" stores "onInterstitialLoadFail: on ad
            // error, 3, timeout". The log text puts the channel id in front of the same words. No
            // listener method is called when loading fails.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, String.format("onInterstitialLoadFail: on ad error, %d, %s", code, message)));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onInterstitialLoadFail: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdShow() {
            // The show event is recorded before the listener runs, and onOpen always comes before
            // onExposure.
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onOpen(adInfo);
                listener.onExposure(adInfo);
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onClick(adInfo);
        }

        @Override
        public void onAdClose() {
            if (listener != null) listener.onClose(adInfo);
        }

        // Interstitials pass no reward on, so this callback is left empty.
        @Override
        public void onReward() {
        }
    };

    public QuMengInterstitialAdapter createAd() {
        // Builds the ad once, without a listener. The listener is supplied again on every loadAd
        // call.
        if (interstitialAd == null) interstitialAd = new QMInterstitialAd(activity, adInfo.getAdId());
        return this;
    }

    public QuMengInterstitialAdapter loadAd() {
        // A null or empty ad id stops here: the state and error are set and logged, but no event
        // is recorded and onRequest is not sent.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onRequest(adInfo);
            interstitialAd.loadAd(adListener);
        }
        return this;
    }
}

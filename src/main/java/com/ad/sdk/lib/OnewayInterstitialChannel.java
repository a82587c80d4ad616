/*
 * Wraps a Oneway interstitial ad for the host SDK. createAd builds the OWInterstitialAd once with
 * the shared adListener, and load then requests it. Failures are not thrown; they are recorded in
 * adInfo and the log. From then on the listener drives everything: once the ad is ready it is
 * shown at once, exposure, click and close are forwarded to sdkListener, and load state, events
 * and errors are written to adInfo. Closing destroys the ad. createAd must run before load, or
 * load records a null-object error.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Instances are set up through fluent methods that each return this, so calls can be chained as
 * createAd().load().
 */
public class OnewayInterstitialChannel extends AdBase<OnewayInterstitialChannel> {
    public OWInterstitialAd interstitialAd;
    public Activity activity;
    public SdkInterstitialListener sdkListener;

    public AdInfo2 adInfo;

    /**
     * Only the activity, adInfo and listener are kept from the arguments; the activity is later
     * used both to build the ad and to show it.
     */
    public OnewayInterstitialChannel(Activity activity, String sdkPackage, String adId, AdInfo2 adInfo, SdkInterstitialListener sdkListener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.sdkListener = sdkListener;
    }

    /**
     * The empty ad id check comes first, so with no id no request is sent even if the ad object
     * exists. Errors land in adInfo with code 2002, 2001 or 1004 and go to the log, and the caller
     * reads them from adInfo after this returns.
     */
    public OnewayInterstitialChannel load() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (interstitialAd != null) {
            // onRequest fires before loadAd, so the listener hears of the request even when loadAd
            // then throws and the 2001 branch runs.
            try {
                if (sdkListener != null) {
                    sdkListener.onRequest(adInfo);
                }
                interstitialAd.loadAd();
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
     * Builds the ad object only once; later calls keep the existing one, so the ad id used is the
     * one adInfo held at the first call.
     */
    public OnewayInterstitialChannel createAd() {
        if (interstitialAd == null) {
            interstitialAd = new OWInterstitialAd(activity, adInfo.getAdId(), adListener);
        }
        return this;
    }

    /**
     * Created as a field initializer, so it already exists when createAd hands it to
     * OWInterstitialAd.
     */
    public final OWInterstitialAdListener adListener = new OWInterstitialAdListener() {

        @Override
        public void onAdShow(String tag) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdShow");
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (sdkListener != null) {
                sdkListener.onExposure(adInfo);
            }
        }

        @Override
        public void onAdReady() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdReady");
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // The ad is shown only when reporter.tryAcquire() returns true; otherwise the LOADED
            // state and event stay recorded but nothing is displayed. isReady is checked again
            // before showing, and if it is false the load is downgraded to LOAD_ERROR with code
            // 2002.
            if (reporter.tryAcquire()) {
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.show(activity);
                } else {
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                    adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 2002, "Ad is not Ready")));
                    LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", 2002, "Ad is not Ready")));
                }
            }
        }

        @Override
        public void onSdkError(OnewaySdkError error, String message) {
            // Errors here update adInfo and the log only; sdkListener is not called.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, error + ": " + message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + ": " + error + ": " + message));
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType type) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClose");
            if (sdkListener != null) {
                sdkListener.onClose(adInfo);
            }
            // Destroys the ad after notifying the listener, so onClose runs before the ad is
            // released.
            destroy();
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType type, String sessionId) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdFinish");
        }

        @Override
        public void onAdClick(String tag) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClick");
            if (sdkListener != null) {
                sdkListener.onClick(adInfo);
            }
        }
    };

    /**
     * Does nothing if createAd was never called.
     */
    public final OnewayInterstitialChannel destroy() {
        if (interstitialAd != null) {
            interstitialAd.destory();
        }
        return this;
    }

    /**
     * setTime, prepare and finish only satisfy the overridden AdBase methods; each returns this
     * with no effect.
     */
    @Override
    public OnewayInterstitialChannel setTime(int time) {
        return this;
    }

    @Override
    public OnewayInterstitialChannel prepare() {
        return this;
    }

    @Override
    public OnewayInterstitialChannel finish() {
        return this;
    }
}

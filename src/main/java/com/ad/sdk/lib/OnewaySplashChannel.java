/*
 * Wraps a Oneway splash ad for the host SDK, the way OnewayInterstitialChannel wraps its
 * interstitial: createAd builds the OWSplashAd once, load requests it, and once ready it is shown
 * in the container at once. Its finish is the close; closing destroys the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewaySplashChannel extends AdBase<OnewaySplashChannel> {
    public OWSplashAd splashAd;
    public Activity activity;
    /**
     * The view group the splash is shown into once ready.
     */
    public ViewGroup container;
    public SdkSplashListener sdkListener;

    public AdInfo2 adInfo;

    /**
     * Only the activity, container, adInfo and listener are kept. The ad id comes from adInfo.
     */
    public OnewaySplashChannel(Activity activity, String sdkPackage, ViewGroup container, String adId, AdInfo2 adInfo, SdkSplashListener sdkListener) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.sdkListener = sdkListener;
    }

    /**
     * Requires createAd first, otherwise the request is refused with code 1004. An empty ad id is
     * rejected before that check.
     */
    public OnewaySplashChannel load() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (splashAd != null) {
            try {
                if (sdkListener != null) {
                    sdkListener.onADRequest(adInfo);
                }
                // Exceptions from loadAd are recorded on adInfo as code 2001 instead of being
                // thrown.
                splashAd.loadAd();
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
     * Creates the splash ad only on the first call, bound to the activity, adInfo's ad id and
     * adListener.
     */
    public OnewaySplashChannel createAd() {
        if (splashAd == null) {
            splashAd = new OWSplashAd(activity, adInfo.getAdId(), adListener);
        }
        return this;
    }

    /**
     * Receives every event of this splash ad and keeps adInfo and the splash listener updated.
     */
    public final OWSplashAdListener adListener = new OWSplashAdListener() {

        @Override
        public void onAdReady() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.SPLASH.label + " onAdReady");
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            if (sdkListener != null) {
                sdkListener.onADLoaded(adInfo);
            }
            if (reporter.tryAcquire()) {
                splashAd.show(container);
            }
        }

        @Override
        public void onAdShow() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.SPLASH.label + " onAdShow");
            // Event code 2 is timestamped before onADExposure is reported.
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (sdkListener != null) {
                sdkListener.onADExposure(adInfo);
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.SPLASH.label + " onAdClick");
            if (sdkListener != null) {
                sdkListener.onADClicked(adInfo);
            }
        }

        @Override
        public void onAdFinish(OnewayAdCloseType type) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.SPLASH.label + " onAdFinish");
            if (sdkListener != null) {
                sdkListener.onADClose(adInfo);
            }
            destroy();
        }

        @Override
        public void onSdkError(OnewaySdkError error, String message) {
            // SDK errors become LOAD_ERROR with event code 5 and code 2002, with the message built
            // as "<error>: <message>".
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, error + ": " + message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + ": " + error + ": " + message));
        }
    };

    @Override
    public final OnewaySplashChannel destroy() {
        if (splashAd != null) {
            splashAd.destory();
        }
        return this;
    }
}

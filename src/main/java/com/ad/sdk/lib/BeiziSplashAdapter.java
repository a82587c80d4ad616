/*
 * Loads a Beizi splash ad, whose SplashAd class is found by reflection under the SDK package the
 * channel passes, and reports its lifecycle to an SdkSplashListener. createAd builds the ad once
 * and loadAd requests it; once loaded and granted by the AdTask, the ad is shown in the container.
 * Errors go into adInfo rather than being thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

/**
 * Wraps a Beizi splash ad whose class is resolved at run time as sdkPackage plus ".SplashAd", so
 * it is built under whatever package name the channel supplies. Calls must go createAd, then
 * loadAd: createAd builds splashAd once with adListener and the channel timeout, and loadAd uses
 * it or fails with 1004 if it is still null. adListener then records state and events on adInfo
 * and forwards load, show, click and close to splashListener.
 */
public class BeiziSplashAdapter extends AdBase<BeiziSplashAdapter> {
    public Activity activity;
    public String sdkPackage;
    public ViewGroup container;
    public AdInfo2 adInfo;
    public SdkSplashListener splashListener;
    public SplashAd splashAd;

    public BeiziSplashAdapter(Activity activity, String sdkPackage, ViewGroup container, String posId, AdInfo2 adInfo, SdkSplashListener splashListener) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.container = container;
        this.adInfo = adInfo;
        this.splashListener = splashListener;
    }

    /**
     * Repeated calls keep the first ad object. A failed lookup leaves splashAd null and marks
     * adInfo LOAD_ERROR with 2001 and the reflection message.
     */
    public BeiziSplashAdapter createAd() {
        if (splashAd == null) {
            try {
                // The constructor is looked up by the exact parameter types Context, String,
                // AdListener and long, and called with the activity, the ad id, adListener and
                // adInfo's timeout.
                splashAd = (SplashAd) findConstructor(String.format("%s.%s", sdkPackage, "SplashAd"), Context.class, String.class, AdListener.class, long.class)
                        .newInstance(activity, adInfo.getAdId(), adListener, adInfo.getTimeout());
            } catch (ReflectiveOperationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Checks run in order: an empty ad id first, then an ad object that createAd failed to build;
     * only when both pass does onADRequest fire and the load start.
     */
    public BeiziSplashAdapter loadAd() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (splashAd != null) {
            if (splashListener != null) {
                splashListener.onADRequest(adInfo);
            }
            // The requested size is the container's current width and height, which are 0 if the
            // container has not been laid out yet.
            splashAd.loadAd(container.getWidth(), container.getHeight());
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }

    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.SPLASH.label + " onAdLoaded");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            // onADLoaded and show(container) follow only a successful tryAcquire, while LOADED and
            // event 7 are set regardless.
            if (reporter.tryAcquire()) {
                if (splashListener != null) {
                    splashListener.onADLoaded(adInfo);
                }
                splashAd.show(container);
            }
        }

        @Override
        public void onAdShown() {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (splashListener != null) {
                splashListener.onADExposure(adInfo);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // This callback carries only a code, so the stored error message is the fixed text
            // onAdFailedToLoad.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", errorCode, "onAdFailedToLoad"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" on ad error, %d", errorCode)));
        }

        @Override
        public void onAdClicked() {
            if (splashListener != null) {
                splashListener.onADClicked(adInfo);
            }
        }

        @Override
        public void onAdClosed() {
            if (splashListener != null) {
                splashListener.onADClose(adInfo);
            }
        }
    };
}

/*
 * Loads a Baidu splash ad through SplashAd and reports it to an SdkSplashListener. Once loaded and
 * granted by the AdTask, the ad is shown at once in the container. Errors go into adData rather
 * than being thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.baidu.mobads.sdk.api.SplashAd;

/**
 * Connects one Baidu SplashAd to an SdkSplashListener: loadAd creates splashAd and requests it,
 * and adListener updates adData and forwards the callbacks. The ad is shown into viewGroup from
 * onAdLoaded, which relies on loadAd having set splashAd. Failures never reach the splash listener
 * and are kept only in adData's state, error and events.
 */
public class BdSplashAdLoader extends AdBase<BdSplashAdLoader> {
    public Activity activity;
    public ViewGroup viewGroup;
    public AdInfo2 adData;
    public SdkSplashListener splashListener;
    public SplashAd splashAd;

    public BdSplashAdLoader(Activity activity, String sdkPackage, ViewGroup viewGroup, String placementId, AdInfo2 adData, SdkSplashListener splashListener) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.adData = adData;
        this.splashListener = splashListener;
    }

    /**
     * An empty ad id sets LOAD_ERROR with error 2002 and skips both onADRequest and the SDK
     * request.
     */
    public BdSplashAdLoader loadAd() {
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else {
            if (splashListener != null) {
                splashListener.onADRequest(adData);
            }
            splashAd = new SplashAd(activity, adData.getAdId(), adListener);
            splashAd.load();
        }
        return this;
    }

    public final SplashAd.SplashAdListener adListener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.SPLASH.label + " onAdLoaded");
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adData.setLoadState(LoadState.LOADED);
            // onADLoaded and showing in viewGroup follow only a successful tryAcquire; without it
            // the splash stays unshown.
            if (reporter.tryAcquire()) {
                if (splashListener != null) {
                    splashListener.onADLoaded(adData);
                }
                splashAd.show(viewGroup);
            }
        }

        @Override
        public void onAdFailed(int code, String message) {
            // The listener gets no failure callback; the SDK's code and message are stored on
            // adData and logged under code 2002.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdShow() {
            adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (splashListener != null) {
                splashListener.onADExposure(adData);
            }
        }

        @Override
        public void onAdClick() {
            if (splashListener != null) {
                splashListener.onADClicked(adData);
            }
        }

        @Override
        public void onAdClose() {
            if (splashListener != null) {
                splashListener.onADClose(adData);
            }
        }
    };
}

/*
 * Loads one splash ad through the GM splash SDK and shows it in the container as soon as it loads,
 * the way FullScreenAdAdapter does for full-screen video.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;

/**
 * createAd() must be called before loadAd(), since loadAd uses splashAd directly. Both return
 * this, so they can be chained.
 */
public class GromoreSplashAdapter extends AdBase<GromoreSplashAdapter> {
    public Activity activity;
    public ViewGroup container;
    public SdkSplashListener listener;
    public GMSplashAd splashAd;
    public AdInfo2 adInfo;

    public GromoreSplashAdapter(Activity activity, String sdkPackage, ViewGroup container,
                                String adId, AdInfo2 adInfo, SdkSplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * A load records event 7 and LOADED, a failure records event 5 and LOAD_ERROR, each with the
     * current time; show events arrive on this same listener.
     */
    public final GMSplashAdListener splashListener = new GMSplashAdListener() {
        @Override
        public void onAdLoadSuccess() {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onADLoaded fires on every successful load. Only showing the ad in container waits on
            // reporter.tryAcquire().
            if (listener != null) listener.onADLoaded(adInfo);
            if (reporter.tryAcquire()) splashAd.showAd(container);
        }

        @Override
        public void onAdLoadFail(AdError adError) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", adError.code, String.format("onSplashAdLoadFail: on ad error, %d, %s", adError.code, adError.message)));
            // The stored error keeps the SDK code, while the log always uses 2002 with the code
            // and message in its text.
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onSplashAdLoadFail: on ad error, %d, %s", adError.code, adError.message)));
        }

        @Override
        public void onAdShow() {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) listener.onADExposure(adInfo);
        }

        @Override
        public void onAdClicked() {
            if (listener != null) listener.onADClicked(adInfo);
        }

        // Dismissal is reported to listener as onADClose.
        @Override
        public void onAdDismiss() {
            if (listener != null) listener.onADClose(adInfo);
        }
    };

    /**
     * Creates the splash ad once for the ad id in adInfo; later calls keep the existing object.
     */
    public GromoreSplashAdapter createAd() {
        if (splashAd == null) splashAd = new GMSplashAd(activity, adInfo.getAdId());
        return this;
    }

    public GromoreSplashAdapter loadAd() {
        // A null or empty ad id records 2002 and stops here; no request is made and listener hears
        // nothing.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onADRequest(adInfo);
            // onADRequest is sent before the load begins; the results arrive on splashListener.
            splashAd.loadAd(splashListener);
        }
        return this;
    }
}

/*
 * Loads one splash ad through the QuMeng SDK and shows it in the container as soon as it loads,
 * the way GromoreSplashAdapter does.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.qumeng.advlib.api.QMAdListener;
import com.qumeng.advlib.api.QMSplashAd;

/**
 * createAd must run before loadAd, because loadAd uses splashAd without a null check. The
 * container stored here is where the ad is shown once loading succeeds.
 */
public class QuMengSplashAdapter extends AdBase<QuMengSplashAdapter> {
    public Activity activity;
    public ViewGroup container;
    public SdkSplashListener listener;
    public QMSplashAd splashAd;
    public AdInfo2 adInfo;

    public QuMengSplashAdapter(Activity activity, String sdkPackage, ViewGroup container,
                               String adId, AdInfo2 adInfo, SdkSplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public final QMAdListener splashListener = new QMAdListener() {
        @Override
        public void onAdLoaded() {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onADLoaded goes out before the show attempt, so the listener hears of the load even
            // when the show is refused.
            if (listener != null) listener.onADLoaded(adInfo);
            // The show target is container, not the activity. When tryAcquire returns false, the
            // container is left untouched.
            if (reporter.tryAcquire()) splashAd.show(container);
        }

        @Override
        public void onAdFailed(int code, String message) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // For example, code 3 with message "timeout" stores "onSplashAdLoadFail: on ad error,
            // 3, timeout", and the log adds the channel id in front. No listener method is called
            // on failure.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, String.format("onSplashAdLoadFail: on ad error, %d, %s", code, message)));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onSplashAdLoadFail: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdShow() {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            // Splash listeners get only an exposure call when the ad shows; there is no separate
            // open call.
            if (listener != null) listener.onADExposure(adInfo);
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onADClicked(adInfo);
        }

        @Override
        public void onAdClose() {
            if (listener != null) listener.onADClose(adInfo);
        }

        // Splash ads pass no reward on, so this callback is left empty.
        @Override
        public void onReward() {
        }
    };

    public QuMengSplashAdapter createAd() {
        // Builds the ad once, without a listener. splashListener is supplied again on every loadAd
        // call.
        if (splashAd == null) splashAd = new QMSplashAd(activity, adInfo.getAdId());
        return this;
    }

    public QuMengSplashAdapter loadAd() {
        // A null or empty ad id stops here. The state and error are set and logged, but no event
        // is recorded and onADRequest is not sent.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            // onADRequest comes before the request starts, ahead of any callback from
            // splashAd.loadAd.
            if (listener != null) listener.onADRequest(adInfo);
            splashAd.loadAd(splashListener);
        }
        return this;
    }
}

/*
 * Loads one splash ad through the Sigmob SDK and shows it in the container as soon as it loads,
 * the way GromoreSplashAdapter does for GM splash ads.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindSplashAd;

/**
 * createAd must run before loadAd, because loadAd uses splashAd without a null check. The ad id
 * comes from adInfo, and the loaded ad is shown in container.
 */
public class SigmobSplashAdapter extends AdBase<SigmobSplashAdapter> {
    public Activity activity;
    public ViewGroup container;
    public SdkSplashListener listener;
    public WindSplashAd splashAd;
    public AdInfo2 adInfo;

    public SigmobSplashAdapter(Activity activity, String sdkPackage, ViewGroup container,
                               String adId, AdInfo2 adInfo, SdkSplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * Passed to the WindSplashAd constructor in createAd rather than set afterwards, so it is
     * fixed for that ad's life.
     */
    public final WindSplashAd.WindSplashAdListener splashListener = new WindSplashAd.WindSplashAdListener() {
        @Override
        public void onAdLoadSuccess(String placementId) {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onADLoaded is sent before the show attempt, so the listener learns of the load even
            // when tryAcquire refuses to show the ad.
            if (listener != null) listener.onADLoaded(adInfo);
            // The show target is container. When tryAcquire returns false, the container is left
            // as it was.
            if (reporter.tryAcquire()) splashAd.show(container);
        }

        @Override
        public void onAdLoadError(WindAdError error, String placementId) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // For example, code 3 with message "timeout" stores "onSplashAdLoadFail: on ad error,
            // 3, timeout", and the log adds the channel id in front. The listener is not told
            // about the failure.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", error.getErrorCode(), String.format("onSplashAdLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onSplashAdLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        @Override
        public void onAdShow(String placementId) {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            // Splash listeners get only an exposure call when the ad shows; there is no open call.
            if (listener != null) listener.onADExposure(adInfo);
        }

        @Override
        public void onAdClicked(String placementId) {
            if (listener != null) listener.onADClicked(adInfo);
        }

        @Override
        public void onAdClosed(String placementId) {
            if (listener != null) listener.onADClose(adInfo);
        }
    };

    public SigmobSplashAdapter createAd() {
        // Built once. Later calls keep this instance and its listener even if adInfo's ad id
        // changes.
        if (splashAd == null) splashAd = new WindSplashAd(activity, adInfo.getAdId(), splashListener);
        return this;
    }

    public SigmobSplashAdapter loadAd() {
        // A null or empty ad id stops here. The state and error are set and logged, but no event
        // is recorded and onADRequest is not sent.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onADRequest(adInfo);
            // Results arrive through the splashListener given to the constructor, since loadAd
            // passes no listener.
            splashAd.loadAd();
        }
        return this;
    }
}

/*
 * Loads one full-screen ad through the Sigmob SDK's interstitial ad and shows it as soon as it
 * loads, the way FullScreenAdAdapter does for GM full-screen video.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindInterstitialAd;

/**
 * The full-screen ad is built on WindInterstitialAd. createAd must run before loadAd, because
 * createAd builds the ad and attaches adListener, and loadAd uses fullScreenAd without a null
 * check. The ad id always comes from adInfo.
 */
public class SigmobFullScreenAdapter extends AdBase<SigmobFullScreenAdapter> {
    public Activity activity;
    public SdkFullScreenListener listener;
    public WindInterstitialAd fullScreenAd;
    public AdInfo2 adInfo;

    public SigmobFullScreenAdapter(Activity activity, String sdkPackage,
                                   String adId, AdInfo2 adInfo, SdkFullScreenListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * createAd attaches this listener once when the ad is built, so every later loadAd on the same
     * instance reports here.
     */
    public final WindInterstitialAd.WindInterstitialAdListener adListener = new WindInterstitialAd.WindInterstitialAdListener() {
        @Override
        public void onAdLoadSuccess(String placementId) {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onADLoaded is sent before the show attempt, so the listener learns of the load even
            // when tryAcquire refuses to show the ad.
            if (listener != null) listener.onADLoaded(adInfo);
            if (reporter.tryAcquire()) fullScreenAd.show(activity);
        }

        @Override
        public void onAdLoadError(WindAdError error, String placementId) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // The code and message come from WindAdError. For example, code 3 and message
            // "timeout" give "onFullVideoLoadFail: on ad error, 3, timeout", and the log adds the
            // channel id in front. The listener is not told about the failure.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", error.getErrorCode(), String.format("onFullVideoLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onFullVideoLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        @Override
        public void onAdShow(String placementId) {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            // The show event is recorded before onADExposure. No separate open call is made for
            // full-screen ads.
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

    public SigmobFullScreenAdapter createAd() {
        if (fullScreenAd == null) {
            // Building the ad and setting its listener sit inside the same null check, so the
            // listener is attached exactly once, when the ad is first built.
            fullScreenAd = new WindInterstitialAd(activity, adInfo.getAdId());
            fullScreenAd.setListener(adListener);
        }
        return this;
    }

    public SigmobFullScreenAdapter loadAd() {
        // TextUtils.isEmpty rejects both null and "". The state and error are set and logged, but
        // onRequest is not sent and no event is recorded.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onRequest(adInfo);
            // loadAd takes no listener here; its results arrive through the adListener attached in
            // createAd.
            fullScreenAd.loadAd();
        }
        return this;
    }
}

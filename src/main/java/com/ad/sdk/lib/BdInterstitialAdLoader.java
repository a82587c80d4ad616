/*
 * Loads a Baidu interstitial ad through ExpressInterstitialAd and reports it to an
 * SdkInterstitialListener. Once loaded and granted by the AdTask, the ad is shown at once. Errors
 * go into adData rather than being thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * Drives one Baidu ExpressInterstitialAd from request to close, with adListener turning each SDK
 * callback into an SdkInterstitialListener call and a state or event change on adData. loadAd must
 * run first, because it creates interstitialAd and the onAdLoaded callback later calls show on
 * that field. Exposure, click and close are passed straight through; load failures are only
 * written to adData.
 */
public class BdInterstitialAdLoader extends AdBase<BdInterstitialAdLoader> {
    public Activity activity;
    public AdInfo2 adData;
    public SdkInterstitialListener interstitialListener;
    public ExpressInterstitialAd interstitialAd;

    public BdInterstitialAdLoader(Activity activity, String sdkPackage, String placementId, AdInfo2 adData, SdkInterstitialListener interstitialListener) {
        this.activity = activity;
        this.adData = adData;
        this.interstitialListener = interstitialListener;
    }

    /**
     * An empty ad id stops here with LOAD_ERROR and error 2002, leaving interstitialAd null and
     * sending no onRequest.
     */
    public BdInterstitialAdLoader loadAd() {
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else {
            if (interstitialListener != null) {
                interstitialListener.onRequest(adData);
            }
            // The ad is kept in a field because onAdLoaded calls show on it later.
            interstitialAd = new ExpressInterstitialAd(activity, adData.getAdId(), adListener);
            interstitialAd.load();
        }
        return this;
    }

    public final ExpressInterstitialAd.InterstitialAdListener adListener = new ExpressInterstitialAd.InterstitialAdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdLoaded");
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adData.setLoadState(LoadState.LOADED);
            // onOpen is sent and the ad shown only when tryAcquire succeeds; otherwise the loaded
            // ad stays unshown even though adData already reads LOADED.
            if (reporter.tryAcquire()) {
                if (interstitialListener != null) {
                    interstitialListener.onOpen(adData);
                }
                interstitialAd.show();
            }
        }

        @Override
        public void onAdFailed(int code, String message) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdExposed() {
            // Event 2 is recorded even when no listener is set.
            adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (interstitialListener != null) {
                interstitialListener.onExposure(adData);
            }
        }

        @Override
        public void onAdClick() {
            if (interstitialListener != null) {
                interstitialListener.onClick(adData);
            }
        }

        @Override
        public void onAdClose() {
            if (interstitialListener != null) {
                interstitialListener.onClose(adData);
            }
        }
    };
}

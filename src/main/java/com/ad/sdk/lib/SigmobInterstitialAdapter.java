/*
 * Loads one interstitial ad through the Sigmob SDK and shows it as soon as it loads, the way
 * GromoreInterstitialAdapter does for GM interstitial ads.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindInterstitialAd;

/**
 * createAd must run before loadAd, because it builds the ad and attaches adListener, and loadAd
 * uses interstitialAd without a null check. The ad id always comes from adInfo.
 */
public class SigmobInterstitialAdapter extends AdBase<SigmobInterstitialAdapter> {
    public Activity activity;
    public SdkInterstitialListener listener;
    public WindInterstitialAd interstitialAd;
    /**
     * Supplies the ad id read by createAd and loadAd, and it is the object every callback updates
     * and passes on to the listener.
     */
    public AdInfo2 adInfo;

    public SigmobInterstitialAdapter(Activity activity, String sdkPackage,
                                     String adId, AdInfo2 adInfo, SdkInterstitialListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * Attached once in createAd, so every load of this interstitialAd reports here rather than
     * through a listener passed per call.
     */
    public final WindInterstitialAd.WindInterstitialAdListener adListener = new WindInterstitialAd.WindInterstitialAdListener() {
        @Override
        public void onAdLoadSuccess(String placementId) {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // No loaded callback goes to the listener. The ad is shown only when
            // reporter.tryAcquire returns true; otherwise it stays loaded but unshown, with no
            // listener call.
            if (reporter.tryAcquire()) interstitialAd.show(activity);
        }

        @Override
        public void onAdLoadError(WindAdError error, String placementId) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // For example, code 3 with message "timeout" stores "onInterstitialLoadFail: on ad
            // error, 3, timeout", and the log adds the channel id in front. The listener hears
            // nothing of the failure.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", error.getErrorCode(), String.format("onInterstitialLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onInterstitialLoadFail: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        @Override
        public void onAdShow(String placementId) {
            // The show event is recorded first; after that, onOpen always comes before onExposure.
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onOpen(adInfo);
                listener.onExposure(adInfo);
            }
        }

        @Override
        public void onAdClicked(String placementId) {
            if (listener != null) listener.onClick(adInfo);
        }

        @Override
        public void onAdClosed(String placementId) {
            if (listener != null) listener.onClose(adInfo);
        }
    };

    public SigmobInterstitialAdapter createAd() {
        if (interstitialAd == null) {
            // Building the ad and setting its listener share one null check, so a second createAd
            // neither rebuilds the ad nor attaches the listener again.
            interstitialAd = new WindInterstitialAd(activity, adInfo.getAdId());
            interstitialAd.setListener(adListener);
        }
        return this;
    }

    public SigmobInterstitialAdapter loadAd() {
        // A null or empty ad id stops here. The state and error are set and logged, but onRequest
        // is not sent and no event is recorded.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            if (listener != null) listener.onRequest(adInfo);
            // Results arrive through the adListener attached in createAd, since loadAd passes no
            // listener.
            interstitialAd.loadAd();
        }
        return this;
    }
}

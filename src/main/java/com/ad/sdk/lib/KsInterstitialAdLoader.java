/*
 * Loads an interstitial ad through the KsAdSDK library, shows it once loaded and reports to an optional SdkInterstitialListener,
 * recording state and timed events on an AdInfo2. initLoadManager() obtains the KsLoadManager
 * reflectively under sdkPackage; load() builds a KsScene from the numeric ad id and requests the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsInterstitialAdLoader extends AdBase<KsInterstitialAdLoader> {
    public Activity activity;
    /**
     * Package prefix for the reflective KsAdSDK lookup; an empty value makes the class name start
     * with ".".
     */
    public String sdkPackage = "";
    public AdInfo2 adInfo;
    public SdkInterstitialListener callback;
    /**
     * Null until initLoadManager succeeds, and load refuses to request while it is null.
     */
    public KsLoadManager loadManager;

    public KsInterstitialAdLoader(Activity activity, String sdkPackage, String position, AdInfo2 adInfo, SdkInterstitialListener callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    /**
     * Receives the outcome of every load request and keeps adInfo's load state and event timeline
     * up to date.
     */
    public final KsLoadManager.InterstitialAdListener adListener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            // The failure is recorded on adInfo (LOAD_ERROR, event code 5 and the channel's code
            // and message) and logged. No callback method is invoked.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, msg));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInterstitialAdLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            KsInterstitialAd ad = ads.get(0);
            // Interaction events are wired before the show call, so an immediate onAdShow is not
            // missed.
            ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (callback != null) {
                        callback.onClick(adInfo);
                    }
                }

                @Override
                public void onAdShow() {
                    // Event code 2 is timestamped before onExposure is delivered.
                    adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onExposure(adInfo);
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (callback != null) {
                        callback.onClose(adInfo);
                    }
                }
            });
            // Showing is gated by reporter.tryAcquire(). If it is refused, neither onOpen nor the
            // show happens and the ad remains loaded.
            if (reporter.tryAcquire()) {
                if (callback != null) {
                    callback.onOpen(adInfo);
                }
                ad.showInterstitialAd(activity);
            }
        }
    };

    /**
     * Needs to be called before load. A successful lookup is kept, so repeat calls do nothing, and
     * a failed lookup leaves loadManager null for another try.
     */
    public KsInterstitialAdLoader initLoadManager() {
        if (loadManager == null) {
            try {
                // The full class name is sdkPackage plus ".api.KsAdSDK", and its getLoadManager is
                // invoked statically.
                loadManager = (KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
            } catch (ReflectiveOperationException e) {
                // A reflective failure is reported as code 2001 on adInfo and in the log instead
                // of propagating.
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * An empty ad id is rejected first. Without a load manager the request is refused with 1004.
     * Either way the loader is returned for chaining.
     */
    public KsInterstitialAdLoader load() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (loadManager != null) {
            if (callback != null) {
                callback.onRequest(adInfo);
            }
            // Long.parseLong needs a numeric ad id, for example "5001" gives scene 5001. A
            // non-numeric id throws out of load after onRequest has already fired.
            loadManager.loadInterstitialAd(new KsScene.Builder(Long.parseLong(adInfo.getAdId())).build(), adListener);
        } else {
            // Covers initLoadManager being skipped or having failed.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }
}

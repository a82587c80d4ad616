/*
 * Loads a full-screen video ad through the KsAdSDK library, shows it once loaded and reports to an optional SdkFullScreenListener,
 * recording state and timed events on an AdInfo2. initLoadManager() obtains the KsLoadManager
 * reflectively under sdkPackage; load() builds a KsScene from the numeric ad id and requests the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsFullScreenAdLoader extends AdBase<KsFullScreenAdLoader> {
    public Activity activity;
    /**
     * Package prefix under which api.KsAdSDK is looked up. With "com.kwad.sdk", initLoadManager
     * resolves "com.kwad.sdk.api.KsAdSDK".
     */
    public String sdkPackage = "";
    public AdInfo2 adInfo;
    public SdkFullScreenListener callback;
    /**
     * Stays null until initLoadManager succeeds. While it is null, load records error 1004 instead
     * of requesting.
     */
    public KsLoadManager loadManager;

    public KsFullScreenAdLoader(Activity activity, String sdkPackage, String position, AdInfo2 adInfo, SdkFullScreenListener callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    /**
     * Shared with load as the result listener for every request this loader makes. All outcomes
     * are written onto adInfo so the caller can read state, events and error after the fact.
     */
    public final KsLoadManager.FullScreenVideoAdListener adListener = new KsLoadManager.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            // Marks the load failed, records event code 5 with the current time and stores the
            // channel's error code and message. The callback receives no failure notification
            // here.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, msg));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoAdLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            KsFullScreenVideoAd ad = ads.get(0);
            // The interaction listener is attached before showing, so playback, click, skip and
            // dismiss events from this ad reach the callback.
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (callback != null) {
                        callback.onADClicked(adInfo);
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (callback != null) {
                        callback.onADClose(adInfo);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // The exposure timestamp (event code 2) is recorded before onADExposure, so
                    // adInfo already holds it when the callback runs.
                    adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onADExposure(adInfo);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (callback != null) {
                        callback.onADSkipped(adInfo);
                    }
                }
            });
            // The ad is shown only when reporter.tryAcquire() grants it. Otherwise it stays loaded
            // but unshown, and onADLoaded is not fired.
            if (reporter.tryAcquire()) {
                if (callback != null) {
                    callback.onADLoaded(adInfo);
                }
                ad.showFullScreenVideoAd(activity);
            }
        }
    };

    /**
     * Must run before load. It is idempotent once a manager has been obtained, and a failed lookup
     * can be retried by calling it again.
     */
    public KsFullScreenAdLoader initLoadManager() {
        if (loadManager == null) {
            try {
                // getLoadManager is looked up reflectively and invoked with a null receiver, as
                // for a static method.
                loadManager = (KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
            } catch (ReflectiveOperationException e) {
                // A missing SDK class or method is reported as code 2001 on adInfo rather than
                // thrown to the caller.
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Checks run in order: empty ad id, then the load manager, then the request. It returns this
     * so it can be chained after initLoadManager().
     */
    public KsFullScreenAdLoader load() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (loadManager != null) {
            if (callback != null) {
                callback.onRequest(adInfo);
            }
            // The ad id must be decimal digits: "8001" becomes scene 8001, while a non-numeric id
            // throws NumberFormatException out of load. onRequest has already fired by then.
            loadManager.loadFullScreenVideoAd(new KsScene.Builder(Long.parseLong(adInfo.getAdId())).build(), adListener);
        } else {
            // Reached when initLoadManager was not called or failed, so no request is sent.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }
}

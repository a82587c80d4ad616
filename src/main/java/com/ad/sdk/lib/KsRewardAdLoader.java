/*
 * Loads a reward video ad through the KsAdSDK library, shows it once loaded and reports to an optional SdkRewardListener,
 * recording state and timed events on an AdInfo2. initLoadManager() obtains the KsLoadManager
 * reflectively under sdkPackage; load() builds a KsScene from the numeric ad id and requests the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class KsRewardAdLoader extends AdBase<KsRewardAdLoader> {
    public Activity activity;
    /**
     * Package prefix that initLoadManager joins with "api.KsAdSDK" to find the load manager class.
     */
    public String sdkPackage = "";
    public AdInfo2 adInfo;
    public SdkRewardListener callback;
    /**
     * Set only by initLoadManager, and load checks it before requesting.
     */
    public KsLoadManager loadManager;

    public KsRewardAdLoader(Activity activity, String sdkPackage, String position, AdInfo2 adInfo, SdkRewardListener callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    /**
     * Single listener for all reward requests from this loader, writing results onto adInfo.
     */
    public final KsLoadManager.RewardVideoAdListener adListener = new KsLoadManager.RewardVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            // On failure adInfo gets LOAD_ERROR, event code 5 with a timestamp and the channel's
            // code and message. The callback is not notified.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, msg));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onError: on ad error, %d, %s", code, msg)));
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onRewardVideoAdLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            KsRewardVideoAd ad = ads.get(0);
            // The reward listener is attached before showing, so start, reward, click and dismiss
            // all reach the callback.
            ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (callback != null) {
                        callback.onClick(adInfo);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // Playback start records event code 2, then reports both onShow and onExpose
                    // to the callback.
                    adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onShow(adInfo);
                        callback.onExpose(adInfo);
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (callback != null) {
                        callback.onReward(adInfo);
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (callback != null) {
                        callback.onClose(adInfo);
                    }
                }
            });
            // Showing and onLoaded both depend on reporter.tryAcquire(). A refusal leaves the ad
            // loaded but never shown.
            if (reporter.tryAcquire()) {
                if (callback != null) {
                    callback.onLoaded(adInfo);
                }
                ad.showRewardVideoAd(activity);
            }
        }
    };

    /**
     * Call before load. Once a manager is obtained, further calls change nothing.
     */
    public KsRewardAdLoader initLoadManager() {
        if (loadManager == null) {
            try {
                // The KsAdSDK class is resolved under sdkPackage and its getLoadManager is invoked
                // statically.
                loadManager = (KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
            } catch (ReflectiveOperationException e) {
                // The missing class or method is recorded as code 2001 rather than thrown.
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * The empty-id check comes before the manager check, so an empty id is reported even when no
     * manager exists.
     */
    public KsRewardAdLoader load() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (loadManager != null) {
            if (callback != null) {
                callback.onRequest(adInfo);
            }
            // The ad id is parsed as a long for the scene, so "9001" becomes 9001, while a
            // non-numeric id throws NumberFormatException.
            loadManager.loadRewardVideoAd(new KsScene.Builder(Long.parseLong(adInfo.getAdId())).build(), adListener);
        } else {
            // No load manager, because initLoadManager was never called or failed, so the request
            // is not sent.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }
}

/*
 * Loads a reward video ad through the openadsdk library (TTAdSdk), shows it once loaded and
 * reports to an optional SdkRewardListener, recording state and timed events on an AdInfo2.
 * initSdk() obtains the TTAdNative reflectively under sdkPackage; loadAd() requests the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Each instance serves one request. Call initSdk() and then loadAd(); both return this, so they
 * can be chained. adInfo is the shared record that both methods and the listener below update.
 */
public class CsjRewardAdLoader extends AdBase<CsjRewardAdLoader> {
    public Activity activity;
    public String sdkPackage = "";
    public AdInfo2 adInfo;
    public SdkRewardListener callback;
    /**
     * Stays null until initSdk() succeeds. loadAd() checks it and records error 1004 while it is
     * still null.
     */
    public TTAdNative adNative;

    public CsjRewardAdLoader(Activity activity, String sdkPackage, String adId, AdInfo2 adInfo, SdkRewardListener callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    /**
     * Handed to loadRewardVideoAd in loadAd(), so these methods run when the SDK reports the
     * result of that request. Each path writes a load state and an event stamped with the current
     * time into adInfo: event 7 on load, event 5 on error.
     */
    public final TTAdNative.RewardVideoAdListener rewardListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // adInfo keeps the SDK's own code. The logged exception always uses 2002 and puts the
            // SDK code and message in its text, e.g. code 3 logs "<channel> onError: on ad error,
            // 3, <message>".
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.REWARD.label + " onRewardVideoAdLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            // The interaction listener is attached before the ad can be shown below, so this ad's
            // show, click, close and reward events reach callback. Each one is forwarded only when
            // callback is not null.
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (callback != null) {
                        // A show is reported twice, first as onShow and then as onExpose, after
                        // event 2 is recorded.
                        callback.onShow(adInfo);
                        callback.onExpose(adInfo);
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (callback != null) {
                        callback.onClick(adInfo);
                    }
                }

                @Override
                public void onAdClose() {
                    if (callback != null) {
                        callback.onClose(adInfo);
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    // The reward is passed on only when the SDK marks it verified; the amount and
                    // name are not forwarded.
                    if (rewardVerify && callback != null) {
                        callback.onReward(adInfo);
                    }
                }
            });
            // onLoaded and the show happen only when reporter.tryAcquire() returns true. Otherwise
            // adInfo still says LOADED, but the ad is neither reported as loaded nor shown.
            if (reporter.tryAcquire()) {
                if (callback != null) {
                    callback.onLoaded(adInfo);
                }
                ad.showRewardVideoAd(activity);
            }
        }
    };

    /**
     * Does nothing once adNative is set, so repeated calls keep the first instance. On a
     * reflection failure adNative stays null and adInfo is marked LOAD_ERROR with 2001; a
     * following loadAd() then records 1004 as well.
     */
    public CsjRewardAdLoader initSdk() {
        if (adNative == null) {
            try {
                // Both class names are built from sdkPackage, e.g. "com.bytedance.sdk.openadsdk"
                // gives "com.bytedance.sdk.openadsdk.TTAdSdk". getAdManager is invoked with a null
                // receiver, as a static method.
                Object manager = findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
                // createAdNative is looked up by its single Context parameter and invoked on the
                // returned manager with the activity.
                adNative = (TTAdNative) findMethod(String.format("%s.%s", sdkPackage, "TTAdManager"), "createAdNative", Context.class).invoke(manager, activity);
            } catch (ReflectiveOperationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Needs a prior initSdk(). callback hears onRequest before the request goes out, and the slot
     * carries only the code id read from adInfo.
     */
    public CsjRewardAdLoader loadAd() {
        if (adNative != null) {
            if (callback != null) {
                callback.onRequest(adInfo);
            }
            adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(adInfo.getAdId()).build(), rewardListener);
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }
}

/*
 * Loads a full-screen video ad through the openadsdk library (TTAdSdk) and shows it as soon as it
 * is cached, reporting to an optional SdkInterstitialListener and recording state and timed events
 * on an AdInfo2. initSdk() must run first: it obtains the ad manager reflectively, creates the
 * TTAdNative and builds the AdSlot from the ad id. loadAd() then passes that slot and
 * fullScreenListener to the SDK. Display starts from the cache callback, gated by
 * reporter.tryAcquire(); show() returns this and takes no action.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.reflect.InvocationTargetException;

public class InterstitialAdLoader extends AdBase<InterstitialAdLoader> {
    public Activity activity;
    public AdInfo2 adData;
    public String sdkPackage = "";
    /**
     * Built in initSdk with the ad id as its code id; loadAd needs both this and adNative.
     */
    public AdSlot adSlot;
    /**
     * Once this is set, later initSdk calls skip all setup and reuse the existing objects.
     */
    public TTAdNative adNative;
    public SdkInterstitialListener interstitialListener;

    /**
     * Only stores references; initSdk must be called before loadAd.
     */
    public InterstitialAdLoader(Activity activity, String sdkPackage, String placementId, AdInfo2 adData, SdkInterstitialListener interstitialListener) {
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.adData = adData;
        this.interstitialListener = interstitialListener;
    }

    public InterstitialAdLoader loadAd() {
        // A null or empty ad id marks the load failed before any SDK call or listener callback.
        if (TextUtils.isEmpty(this.adData.getAdId())) {
            this.adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else {
            // Both objects come only from initSdk; if either is missing, the load is reported as
            // 1004 and no request callback fires.
            if (adNative != null && adSlot != null) {
                // onRequest is sent before the asynchronous load starts, so it always comes before
                // any result callback.
                if (this.interstitialListener != null) {
                    this.interstitialListener.onRequest(adData);
                }
                adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);


            } else {
                this.adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 1004, "ad api object null"));
                LogUtils.e(new CommonException(1004, adData.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    @Override
    public InterstitialAdLoader show() {
        return this;
    }

    @Override
    public InterstitialAdLoader destroy() {
        return this;
    }


    @Override
    public InterstitialAdLoader setTimeout(int timeout) {
        return this;
    }


    /**
     * One listener instance serves every load from this loader, and all its callbacks write into
     * the shared adData.
     */
    public final TTAdNative.FullScreenVideoAdListener fullScreenListener = new TTAdNative.FullScreenVideoAdListener() {
        public void onError(int code, String errorInfo) {

            // SDK load failure: marks LOAD_ERROR, records event 5 with the current time, stores
            // the SDK's code and message, and logs under 2002.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, errorInfo));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" onError: on ad error, %d, %s", code, errorInfo)));
        }

        // Load success marks LOADED and records event 7, then attaches the interaction and
        // download listeners to the ad before the cache callback can show it.
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onFullScreenVideoAdLoad");
            //广告加载成功
            adData.setLoadState(LoadState.LOADED);
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // Exposure records event 2 before notifying the caller, so the event list holds
                // the exposure even when no listener is set.
                public void onAdShow() {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdShow");
                    //广告曝光
                    adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (interstitialListener != null) {
                        interstitialListener.onExposure(adData);
                    }
                }

                // Closing the ad is forwarded as onClose; onVideoComplete and onSkippedVideo below
                // only log.
                public void onAdClose() {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdSkip");
                    //点击跳过广告
                    if (interstitialListener != null) {
                        interstitialListener.onClose(adData);
                    }
                }

                public void onVideoComplete() {

                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onVideoComplete");
                }

                // A tap on the video bar is the only interaction forwarded as onClick.
                public void onAdVideoBarClick() {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClicked");
                    //广告点击
                    if (interstitialListener != null) {
                        interstitialListener.onClick(adData);
                    }

                }

                @Override
                public void onSkippedVideo() {

                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onSkippedVideo");
                }
            });
            // The download callbacks only log; none of them changes adData or calls the listener.
            ad.setDownloadListener(new TTAppDownloadListener() {
                public void onIdle() {
                }

                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadActive");
                }

                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadPaused");
                }

                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadFailed");
                }

                public void onInstalled(String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onInstalled");
                }

                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onDownloadFinished");
                }
            });
        }

        public void onFullScreenVideoCached() {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onFullScreenVideoCached");
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // This callback and onFullScreenVideoAdLoad both set LOADED; event 7 is added here only
            // when onFullScreenVideoAdLoad has not, so a load records one such entry.
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onRenderSuccess");
            //广告加载成功
            if (adData.getLoadState() != LoadState.LOADED) {
                adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            }
            adData.setLoadState(LoadState.LOADED);

            // Showing and onOpen happen only when reporter.tryAcquire() returns true; onOpen is
            // sent even when the ad object is null and nothing is shown.
            if (reporter.tryAcquire()) {
                // Shows on the stored activity with the GAME_GIFT_BONUS scene and a null scene
                // description.
                if (ttFullScreenVideoAd != null) {
                    //缓存成功后展示
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
                if (interstitialListener != null) {
                    interstitialListener.onOpen(adData);
                }

            }

        }
    };

    public InterstitialAdLoader initSdk() {
        if (adNative == null) {
            try {
                // getAdManager is invoked statically on the class named from sdkPackage; for
                // example "com.bytedance.sdk.openadsdk" gives
                // "com.bytedance.sdk.openadsdk.TTAdSdk".
                Object adManager = findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
                // The manager's methods are looked up on the fixed TTAdManager class name, not on
                // sdkPackage. The permission request runs before createAdNative, and both receive
                // the activity as their Context.
                findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "requestPermissionIfNecessary", Context.class).invoke(adManager, activity);
                adNative = (TTAdNative) findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "createAdNative", Context.class).invoke(adManager, activity);
                // AdSlot.Builder is constructed reflectively with no arguments; the slot uses load
                // type LOAD and the ad id as its code id.
                AdSlot.Builder builder = (AdSlot.Builder) findConstructor(String.format("%s.%s", sdkPackage, "AdSlot$Builder")).newInstance();
                adSlot = builder.setAdLoadType(TTAdLoadType.LOAD)
                        .setCodeId(this.adData.getAdId())
                        .build();
            } catch (NoSuchMethodException e) {
                // Each reflection failure maps to code 2001 with a message specific to its kind,
                // and the load state is set to LOAD_ERROR.
                adData.setLoadState(LoadState.LOAD_ERROR);
                this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                this.adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

}

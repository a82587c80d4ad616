/*
 * Requests a full-screen video ad from an ad SDK whose manager is reached by reflection, shows the
 * ad once its video is cached, and reports its lifecycle to an SdkFullScreenListener. Callers
 * construct the loader, call initAdNative to build the native loader and the ad slot, then call
 * load, which passes fullScreenAdListener to the SDK. The SDK callbacks write load state, errors
 * and event records into the shared AdInfo2. Once an ad arrives, its interaction callbacks forward
 * show, click, skip and close to the listener, while download callbacks are only logged.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkFullScreenListener;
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
import java.lang.reflect.Method;

public class CsjFullScreenAdLoader extends AdBase<CsjFullScreenAdLoader> {
    /**
     * Serves as the context for the permission request, for native loader creation and for showing
     * the cached ad.
     */
    public Activity activity;
    public TTAdNative adNative;
    public AdInfo2 adData;
    public AdSlot adSlot;
    public String sdkPackage = "";
    public SdkFullScreenListener fullScreenListener;
    /**
     * Callbacks for the request made by load; they update adData and may display the ad.
     */
    public final TTAdNative.FullScreenVideoAdListener fullScreenAdListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            // The SDK's own code and message are stored in adData. The logged exception instead
            // carries code 2002, with the SDK code and message appended to its text.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoAdLoad");
            // Marks the ad as loaded and records event 7; the cache callback below adds event 7
            // only when this callback has not.
            adData.setLoadState(LoadState.LOADED);
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // The interaction listener is attached here, before the ad can be shown, since showing
            // only happens in onFullScreenVideoCached.
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClose() {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onAdClose");
                    if (fullScreenListener != null) {
                        fullScreenListener.onADClose(adData);
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onAdShow");
                    // Exposure is the only interaction that adds an event record, with code 2.
                    adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (fullScreenListener != null) {
                        fullScreenListener.onADExposure(adData);
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    // A click on the video bar is what the listener receives as a click.
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onAdClicked");
                    if (fullScreenListener != null) {
                        fullScreenListener.onADClicked(adData);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onSkippedVideo");
                    if (fullScreenListener != null) {
                        fullScreenListener.onADSkipped(adData);
                    }
                }

                @Override
                public void onVideoComplete() {
                    // Completion is only logged and is not forwarded to the listener.
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onVideoComplete");
                }
            });
            // Download and install callbacks only log and change no state.
            ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onDownloadActive");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onDownloadPaused");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onDownloadFailed");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onDownloadFinished");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onInstalled");
                }

                @Override
                public void onIdle() {
                }

            });
        }

        @Override
        public void onFullScreenVideoCached() {
            // This overload only logs; the overload that receives the ad does the loading and
            // showing.
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onFullScreenVideoCached");
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FULLSCREENAD.label + " onRenderSuccess");
            if (adData.getLoadState() != LoadState.LOADED) {
                adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            }
            adData.setLoadState(LoadState.LOADED);
            // The ad is shown and onADLoaded is fired only when tryAcquire returns true. Otherwise
            // the ad is marked loaded but is neither shown nor reported to the listener.
            if (reporter.tryAcquire()) {
                if (ttFullScreenVideoAd != null) {
                    // Shown right away on the stored activity with the RitScenes.GAME_GIFT_BONUS
                    // scene and a null third argument.
                    ttFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
                if (fullScreenListener != null) {
                    fullScreenListener.onADLoaded(adData);
                }
            }
        }
    };

    /**
     * Only stores its arguments; nothing is requested until initAdNative and load run.
     */
    public CsjFullScreenAdLoader(Activity activity, String sdkPackage, String adId, AdInfo2 adData, SdkFullScreenListener fullScreenListener) {
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.adData = adData;
        this.fullScreenListener = fullScreenListener;
    }

    public CsjFullScreenAdLoader initAdNative() {
        // Guarded by adNative alone, so once adNative is set, a later call does not rebuild
        // adSlot.
        if (adNative == null) {
            try {
                // TTAdSdk is looked up under sdkPackage, while TTAdManager below uses a fixed
                // name. With sdkPackage "p", the entry class is "p.TTAdSdk".
                Method getAdManager = findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager");
                Object ttAdManager = getAdManager.invoke(null);
                Method requestPermissionIfNecessary = findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "requestPermissionIfNecessary", Context.class);
                // The permission request is issued on the manager before the native loader is
                // created, and both use the activity as context.
                requestPermissionIfNecessary.invoke(ttAdManager, activity);
                Method createAdNative = findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "createAdNative", Context.class);
                // The reflected result is cast to the compile-time TTAdNative type. The runtime
                // SDK must supply that same interface; otherwise a ClassCastException is thrown,
                // which none of the catches below handles.
                adNative = (TTAdNative) createAdNative.invoke(ttAdManager, activity);

                // The slot is built through the builder's no-argument constructor with LOAD type
                // and the ad id as code id. An empty id is not rejected here; load checks it.
                adSlot = ((AdSlot.Builder) findConstructor(String.format("%s.%s", sdkPackage, "AdSlot$Builder")).newInstance())
                        .setAdLoadType(TTAdLoadType.LOAD).setCodeId(adData.getAdId()).build();
            } catch (NoSuchMethodException e) {
                // Every failure uses code 2001 and leaves adNative or adSlot null, which load then
                // reports as error 1004.
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adData.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    public CsjFullScreenAdLoader load() {
        // An empty or null ad id fails before any SDK call. The stored error has code 2001, while
        // the logged exception uses 2002.
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else if (adNative != null && adSlot != null) {
            if (fullScreenListener != null) {
                // onRequest fires before the request is sent; the result arrives later through
                // fullScreenAdListener.
                fullScreenListener.onRequest(adData);
            }
            adNative.loadFullScreenVideoAd(adSlot, fullScreenAdListener);
        } else {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adData.getChannelId() + " ad api object null"));
        }
        return this;
    }

    @Override
    public CsjFullScreenAdLoader setOption(int option) {
        return this;
    }

    /**
     * Only returns this; the ad is shown from the cache callback instead.
     */
    @Override
    public CsjFullScreenAdLoader show() {
        return this;
    }

    @Override
    public CsjFullScreenAdLoader destroy() {
        return this;
    }
}

/*
 * Loads an express banner ad through the openadsdk library (TTAdSdk) into the given container and
 * reports to an optional SdkBannerListener, recording state and timed events on an AdInfo2.
 * initSdk() obtains the TTAdNative reflectively under sdkPackage; loadAd() requests the ad.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads one express banner through a TTAdNative found at run time under sdkPackage, so initSdk
 * must run before loadAd or loadAd fails with 1004. bannerListener takes the load result and wires
 * the first ad's interaction listener to adInfo and callback. Only if tryAcquire succeeds does it
 * add the ad's view to container and render it. Load and render failures go through the same
 * onError, which sets LOAD_ERROR, records event 5 and stores the error on adInfo.
 */
public class CsjBannerAdLoader extends AdBase<CsjBannerAdLoader> {
    public Activity activity;
    public String sdkPackage = "";
    public ViewGroup container;
    public AdInfo2 adInfo;
    public SdkBannerListener callback;
    public TTAdNative adNative;

    public CsjBannerAdLoader(Activity activity, String sdkPackage, ViewGroup container, String adId, AdInfo2 adInfo, SdkBannerListener callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.container = container;
        this.adInfo = adInfo;
        this.callback = callback;
    }

    public final TTAdNative.NativeExpressAdListener bannerListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            // A failure is only stored and logged; callback receives no error call.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.BANNERAD.label + " onNativeExpressAdLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            // Only the first ad in the list is used; any further ads are not shown.
            TTNativeExpressAd ad = ads.get(0);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (callback != null) {
                        callback.onADClicked(adInfo);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onADExposure(adInfo);
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure is handled as a load error, so adInfo moves from LOADED to
                    // LOAD_ERROR at this point.
                    onError(code, msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.BANNERAD.label + " onRenderSuccess");
                }
            });
            if (reporter.tryAcquire()) {
                if (callback != null) {
                    callback.onADLoaded(adInfo);
                }
                // The view is attached before render is called, so the rendered banner appears
                // inside container. When tryAcquire fails, neither step happens.
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        }
    };

    /**
     * Does nothing once adNative is set. A reflection failure leaves adNative null and marks
     * adInfo LOAD_ERROR with 2001 and the exception message.
     */
    public CsjBannerAdLoader initSdk() {
        if (adNative == null) {
            try {
                // getAdManager is static, hence the null receiver; its result is then the receiver
                // for createAdNative on the next line.
                Object manager = findMethod(String.format("%s.%s", sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
                adNative = (TTAdNative) findMethod(String.format("%s.%s", sdkPackage, "TTAdManager"), "createAdNative", Context.class).invoke(manager, activity);
            } catch (ReflectiveOperationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            }
        }
        return this;
    }

    public CsjBannerAdLoader loadAd() {
        if (adNative != null) {
            if (callback != null) {
                callback.onADRequest(adInfo);
            }
            // The slot carries only the ad id, as its code id.
            adNative.loadBannerExpressAd(new AdSlot.Builder().setCodeId(adInfo.getAdId()).build(), bannerListener);
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }
}

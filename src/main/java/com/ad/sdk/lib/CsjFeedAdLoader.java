/*
 * Loads express feed ads through the openadsdk library (TTAdSdk) and hands each one to an optional
 * SdkFeedListener as a FeedData holding its view, recording state and timed events on an AdInfo2.
 * initSdk() obtains the TTAdNative reflectively under sdkPackage; loadAd() requests adCount ads.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rh.sdk.model.FeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests up to three express feed ads through a TTAdNative found at run time under sdkPackage,
 * so initSdk has to come before loadAd. feedListener turns the returned ads into FeedData items,
 * hands the whole list to callback and only then renders them. As a result, each item's click,
 * show and render callbacks refer to an item that callback already holds. Failures, including a
 * render failure for one item, land in adInfo's state, error and events instead of reaching
 * callback.
 */
public class CsjFeedAdLoader extends AdBase<CsjFeedAdLoader> {
    public Activity activity;
    public String sdkPackage = "";
    public AdInfo2 adInfo;
    /**
     * The default of 1 is replaced by the constructor, and loadAd clamps whatever is stored to the
     * range 1 to 3.
     */
    public int adCount = 1;
    public SdkFeedListener callback;
    public TTAdNative adNative;

    public CsjFeedAdLoader(Activity activity, String sdkPackage, String adId, AdInfo2 adInfo, int adCount, SdkFeedListener callback) {
        this.activity = activity;
        this.sdkPackage = sdkPackage;
        this.adInfo = adInfo;
        this.adCount = adCount;
        this.callback = callback;
    }

    public final TTAdNative.NativeExpressAdListener feedListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            // Failures are recorded on adInfo and logged; callback gets no error call.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onError: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onNativeExpressAdLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            // LOADED and event 7 above stay set even if tryAcquire fails; in that case no items
            // are built and nothing is rendered.
            if (reporter.tryAcquire()) {
                List<FeedData> feedList = new ArrayList<>();
                for (TTNativeExpressAd ad : ads) {
                    FeedData<TTNativeExpressAd> feedData = new FeedData<>(2);
                    feedData.setNativeAd(ad);
                    feedData.setViews(ad.getExpressAdView());
                    feedList.add(feedData);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (callback != null) {
                                callback.onADClicked(adInfo, feedData);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // Exposure is forwarded without recording any event on adInfo.
                            if (callback != null) {
                                callback.onADExposure(adInfo, feedData);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure for any single item marks the whole adInfo
                            // LOAD_ERROR through the outer onError.
                            onError(code, msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (callback != null) {
                                callback.onRenderSuccess(adInfo, feedData);
                            }
                        }
                    });
                }
                if (callback != null) {
                    callback.onADLoaded(adInfo, feedList);
                }
                // Rendering starts only after every listener is set and onADLoaded has the list,
                // so render callbacks always name an item that callback has already received.
                for (TTNativeExpressAd ad : ads) {
                    ad.render();
                }
            }
        }
    };

    /**
     * Runs the reflective lookup only while adNative is null. On failure adNative stays null and
     * adInfo gets LOAD_ERROR with 2001 and the exception message.
     */
    public CsjFeedAdLoader initSdk() {
        if (adNative == null) {
            try {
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

    /**
     * Without adNative nothing is requested, and error 1004 is stored on adInfo instead.
     */
    public CsjFeedAdLoader loadAd() {
        if (adNative != null) {
            if (callback != null) {
                callback.onADRequest(adInfo);
            }
            // The count is clamped to the range 1 to 3: an adCount of 5 asks for 3 ads, and 0 or a
            // negative value asks for 1.
            adNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId(adInfo.getAdId()).setAdCount(Math.max(1, Math.min(adCount, 3))).build(), feedListener);
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }
}

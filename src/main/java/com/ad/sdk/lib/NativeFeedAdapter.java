/*
 * Adapts a native feed ad whose NativeAd class is found by reflection under the package that
 * Config names, and reports its lifecycle to an SdkFeedListener. createNativeAd builds the ad
 * once, and loadFeedAd requests it at a width in dp. Both do their work through runOnUiThread, so
 * calling create and then load keeps that order. When the channel loads an ad, nativeAdListener
 * wraps the returned view in a one-item feedData list, and later show, click and close callbacks
 * pass that item, or null before any load, to the listener. Errors go into adInfo rather than
 * being thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.symetia.sdk.channel.wc6.Config;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.rh.sdk.model.FeedData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public step returns this, so the caller can chain createNativeAd().loadFeedAd().
 */
public class NativeFeedAdapter extends AdBase<NativeFeedAdapter> {

    public Activity activity;
    public AdInfo2 adInfo;
    public NativeAd nativeAd;
    public SdkFeedListener feedListener;
    public List<FeedData> feedData;


    public NativeFeedAdapter(Activity activity, String sdkPackage, String adId, AdInfo2 adInfo, int adCount, SdkFeedListener feedListener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.feedListener = feedListener;
    }


    /**
     * Nothing is built synchronously when called off the UI thread: the constructor call is
     * posted, so nativeAd may still be null on return and any failure shows up later in adInfo.
     */
    public NativeFeedAdapter createNativeAd() {
        if (nativeAd == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The channel's NativeAd class is looked up and built through reflection
                        String className = String.format("%s.%s", Config.getPackageName(), "NativeAd");
                        // The constructor looked up must take exactly (Context, String,
                        // NativeAdListener, long, int); a class without it ends in the
                        // NoSuchMethodException branch.
                        Constructor<?> constructor = findConstructor(className, Context.class, String.class, NativeAdListener.class, long.class, int.class);
                        // Reflection unboxes the Long and Integer values to the long and int
                        // parameters. The timeout comes from adInfo, and the listener passed in is
                        // this adapter's nativeAdListener.
                        nativeAd = (NativeAd) constructor.newInstance(activity, adInfo.getAdId(), nativeAdListener, adInfo.getTimeout(), 4);
                    } catch (NoSuchMethodException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
                    } catch (ClassNotFoundException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " unknown error " + e.getMessage()));
                    }
                }
            });
        }
        return this;
    }

    public NativeFeedAdapter loadFeedAd() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error("" + adInfo.getChannelId(), 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, "adId empty error"), true);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // nativeAd is read inside the posted task, which runs after a createNativeAd
                    // task posted earlier, so the create-then-load order sees the built ad.
                    if (nativeAd != null) {
                        if (feedListener != null) {
                            feedListener.onADRequest(adInfo);
                        }
                        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                        float density = dm.density;
                        // Converts pixel width to dp: 1080 px at density 3.0 gives 360. An adInfo
                        // width above 100 replaces it, so 340 is used as is, while 100 or less
                        // keeps the screen width.
                        int expressViewWidth = (int) (dm.widthPixels / density);
                        if (adInfo.getWidth() > 100) {
                            expressViewWidth = adInfo.getWidth();
                        }
                        nativeAd.loadAd(expressViewWidth, 0.0F);
                    } else {
                        // This branch also appends an event record, which the empty-id branch does
                        // not.
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                        adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
                        LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
                    }
                }
            });

        }
        return this;
    }

    public final NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onAdLoaded(View view) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onNativeLoad");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            // The listener hears of the load only when reporter.tryAcquire() returns true; load
            // state and event are recorded either way.
            if (reporter.tryAcquire()) {
                // feedData is replaced rather than appended to, so it holds only the latest ad,
                // wrapping both its view and the nativeAd.
                feedData = new ArrayList<>();
                FeedData item = new FeedData<>(5);
                item.setViews(view);
                item.setNativeAd(nativeAd);
                feedData.add(item);
                if (feedListener != null)
                    feedListener.onADLoaded(adInfo, feedData);
            }
        }

        @Override
        public void onAdShown() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onADExposed");
            if (feedListener != null) {
                // Exposure is reported as two listener calls, render success then exposure. Each
                // passes the first item, or null when no load has filled feedData.
                feedListener.onRenderSuccess(adInfo, (feedData != null && feedData.size() > 0) ? feedData.get(0) : null);
            }
            if (feedListener != null) {
                feedListener.onADExposure(adInfo, (feedData != null && feedData.size() > 0) ? feedData.get(0) : null);
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // The channel's own errorCode is stored in adInfo, while the log uses 2002 and carries
            // errorCode only in its message text.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", errorCode, "onAdFailed"));

            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(",[%s]on ad error, %d, %s", adInfo.getChannelId() + "", errorCode, "onAdFailed")));
            adInfo.setLoadState(LoadState.LOAD_ERROR);
        }

        @Override
        public void onAdClick() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onAdClick");
            if (feedListener != null)
                feedListener.onADClicked(adInfo, (feedData != null && feedData.size() > 0) ? feedData.get(0) : null);
        }

        @Override
        public void onAdClosed() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onAdClosed");
            if (feedListener != null)
                feedListener.onADClose(adInfo, (feedData != null && feedData.size() > 0) ? feedData.get(0) : null);
        }

        // Both close overloads forward the same way and ignore the view argument, so either
        // callback from the channel reaches onADClose.
        @Override
        public void onAdClosed(View view) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onAdClosed");
            if (feedListener != null)
                feedListener.onADClose(adInfo, (feedData != null && feedData.size() > 0) ? feedData.get(0) : null);
        }

    };

    /**
     * The AdBase overrides below do nothing here and just return this.
     */
    @Override
    public NativeFeedAdapter setTime(int time) {
        return this;
    }

    @Override
    public NativeFeedAdapter prepare() {
        return this;
    }

    @Override
    public NativeFeedAdapter finish() {
        return this;
    }
}

/*
 * Loads a banner through the WindMill SDK's WMBannerView and places the view into a
 * caller-supplied container once it has loaded. Lifecycle events go to an optional
 * SdkBannerListener, and state and timed events are recorded on an AdInfo2. createBannerView()
 * must run before loadAd(), which otherwise reports 1004; it creates the view once and attaches
 * bannerListener. loadAd() requests the ad id, and the listener does the rest: it attaches the
 * view on success, clears the container on close and marks errors for failed loads or failed
 * auto-refreshes.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

public class BannerAdLoader extends AdBase<BannerAdLoader> {

    public Activity activity;
    /**
     * Target layout: on load success its children are replaced by the banner, and on close it is
     * emptied.
     */
    public ViewGroup container;
    public AdInfo2 adData;
    public WMBannerView bannerView;
    public SdkBannerListener bannerCallback;

    /**
     * Stores references only and creates no view; createBannerView must be called before loadAd.
     */
    public BannerAdLoader(Activity activity, String sdkPackage, ViewGroup container, String placementId, AdInfo2 adData, SdkBannerListener bannerCallback) {
        this.activity = activity;
        this.container = container;
        this.adData = adData;
        this.bannerCallback = bannerCallback;
    }


    public BannerAdLoader loadAd() {
        if (TextUtils.isEmpty(this.adData.getAdId())) {
            this.adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
            adData.setLoadState(LoadState.LOAD_ERROR);
        } else {
            if (bannerView != null) {
                // onADRequest fires before the asynchronous request, so it always comes before any
                // bannerListener result.
                if (this.bannerCallback != null) {
                    this.bannerCallback.onADRequest(this.adData);
                }
                bannerView.loadAd(new WMBannerAdRequest(this.adData.getAdId(), "0", null));
            } else {
                this.adData.setLoadState(LoadState.LOAD_ERROR);
                adData.setError(ErrorString.error(adData.getChannelId() + "", 1004, "ad api object null"));
                LogUtils.e(new CommonException(1004, adData.getChannelId() + " ad api object null"));
            }
        }
        return this;
    }

    @Override
    public BannerAdLoader setTimeout(int timeout) {
        return this;
    }

    @Override
    public BannerAdLoader show() {
        return this;
    }

    @Override
    public BannerAdLoader destroy() {
        return this;
    }

    public BannerAdLoader createBannerView() {
        // A second call keeps the existing view and its listener rather than creating another.
        if (bannerView == null) {
            bannerView = new WMBannerView(activity);
            bannerView.setAdListener(bannerListener);
            bannerView.setAutoAnimation(true);
        }
        return this;
    }


    public final WMBannerAdListener bannerListener = new WMBannerAdListener() {
        /**
         * 广告加载成功回调
         */
        @Override
        public void onAdLoadSuccess(String placementId) {
            // The callback and view placement happen only when reporter.tryAcquire() returns true,
            // but event 7 and LOADED below are recorded either way.
            if (reporter.tryAcquire()) {
                if (bannerCallback != null) {
                    bannerCallback.onADLoaded(adData);
                }
                if (bannerView != null && container != null) {
                    // Clearing first leaves the container with exactly one child, the banner, even
                    // if it held other views before.
                    container.removeAllViews();
                    container.addView(bannerView);
                }
            }
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adData.setLoadState(LoadState.LOADED);

        }

        /**
         * 广告加载失败回调
         */
        @Override
        public void onAdLoadError(WindMillError error, String placementId) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // The stored error uses the WindMill error's own code and message, while the log uses
            // the fixed code 2002.
            adData.setError(ErrorString.error(adData.getChannelId() + "", error.getErrorCode(), error.getMessage()));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" onAdShowError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }

        /**
         * 广告展示回调
         */
        @Override
        public void onAdShown(AdInfo info) {
            // Exposure records event 2 before the optional callback, so the record is kept even
            // when no listener is set.
            adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            LogUtils.d("[" + adData.getChannelId() + "] onSplashAdShow");
            if (bannerCallback != null) {
                bannerCallback.onADExposure(adData);
            }
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onAdClicked(AdInfo info) {
            LogUtils.d(adData.getChannelId() + " onAdClicked");

            if (bannerCallback != null) {
                bannerCallback.onADClicked(adData);
            }
        }

        /**
         * 广告关闭回调，移除展示广告的 View
         */
        @Override
        public void onAdClosed(AdInfo info) {
            LogUtils.d(adData.getChannelId() + " onSplashAdClose");
            // The view is detached before the caller is notified, so the callback sees an empty
            // container.
            if (container != null) {
                container.removeAllViews();
            }
            if (bannerCallback != null) {
                bannerCallback.onADClose(adData);
            }
        }

        /**
         * 广告自动刷新成功回调
         */
        @Override
        public void onAdAutoRefreshed(AdInfo info) {
            LogUtils.d(adData.getChannelId() + " onAdAutoRefreshed");
        }

        /**
         * 广告自动刷新失败回调
         */
        @Override
        public void onAdAutoRefreshFail(WindMillError error, String placementId) {
            // A failed auto-refresh is handled like a load failure, moving adData back to
            // LOAD_ERROR even after an earlier success.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", error.getErrorCode(), error.getMessage()));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" onAdShowError: on ad error, %d, %s", error.getErrorCode(), error.getMessage())));
        }
    };
}

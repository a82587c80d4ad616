/*
 * Drives a splash ad from KsLoadManager and reports its life cycle to an SdkSplashListener.
 * initLoadManager must run before loadAd, because it obtains the load manager reflectively from a
 * class under packagePrefix. loadAd then builds a KsScene reflectively and starts the request. On
 * success, splashListener builds the ad view and either enters bidding through the inherited
 * reporter or, if reporter.tryAcquire grants it, shows the view at once. Later, sendWinBid,
 * setBidPrice, showAd and attachAd push prices and mount the view. adInfo carries the load state,
 * the event records and the last error across all steps.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KsSplashAdLoader extends AdBase<KsSplashAdLoader> implements AdOperations<KsSplashAdLoader> {
    /**
     * Stays null until initLoadManager succeeds. loadAd reports error 1004 while it is still null.
     */
    public KsLoadManager loadManager;
    /**
     * Prefix for the reflective class names. For example, prefix "a.b" makes initLoadManager look
     * up "a.b.api.KsAdSDK".
     */
    public String packagePrefix = "";
    public Activity activity;
    public ViewGroup container;
    public String slotId = "";
    public AdInfo2 adInfo;
    public SdkSplashListener callback;
    /**
     * Assigned on every load result, even a null or disabled ad. showAd, sendWinBid and
     * setBidPrice null-check it, but attachAd does not.
     */
    public KsSplashScreenAd splashAd;
    /**
     * Set only when the loaded ad is non-null and enabled.
     */
    public View adView;

    /**
     * Only stores its arguments. Call initLoadManager before loadAd.
     */
    public KsSplashAdLoader(Activity activity, String packagePrefix, ViewGroup container, String slotId, AdInfo2 info, SdkSplashListener listener) {
        this.packagePrefix = packagePrefix;
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.adInfo = info;
        this.callback = listener;


    }


    /**
     * Passed to loadSplashScreenAd by loadAd, and receives the load result.
     */
    public final KsLoadManager.SplashScreenAdListener splashListener = new KsLoadManager.SplashScreenAdListener() {
        @Override
        public void onError(int code, String message) {

            // Marks the load as failed, records event 5 with the current time, and stores a
            // formatted error. The callback is not told.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(",[%s]on ad error, %d, %s", adInfo.getChannelId() + "", code, message)));
            adInfo.setLoadState(LoadState.LOAD_ERROR);
        }

        @Override
        public void onRequestResult(int adNumber) {
            LogUtils.d(adInfo.getChannelId() + " onRequestResult:adNumber=" + adNumber);

        }

        @Override
        public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
            LogUtils.e(adInfo.getChannelId() + " onSplashScreenAdLoad");
            // Kept before the enable check, so a disabled ad still replaces any earlier splashAd.
            splashAd = ad;
            if (ad != null && ad.isAdEnable()) {

                // The interaction listener forwards clicks, exposure and closing to callback, and
                // records events and errors in adInfo.
                adView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.d(adInfo.getChannelId() + " onAdClicked");
                        if (callback != null) {
                            callback.onADClicked(adInfo);
                        }

                    }

                    @Override
                    public void onAdShowEnd() {
                        LogUtils.e("[" + adInfo.getChannelId() + "] onAdShowEnd");
                        if (callback != null) {
                            callback.onADClose(adInfo);
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String message) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                        adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, message));
                        LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onAdShowError: on ad error, %d, %s", code, message)));
                    }

                    @Override
                    public void onAdShowStart() {
                        // Event 2 is recorded before the exposure callback fires.
                        adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                        LogUtils.d("[" + adInfo.getChannelId() + "] onAdShowStart");
                        if (callback != null) {
                            callback.onADExposure(adInfo);
                        }

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                        LogUtils.d("[" + adInfo.getChannelId() + "] onDownloadTipsDialogCancel");
                    }


                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        LogUtils.d("[" + adInfo.getChannelId() + "]onDownloadTipsDialogDismiss");
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        LogUtils.d("[" + adInfo.getChannelId() + "] onDownloadTipsDialogShow");
                    }


                    @Override
                    public void onSkippedAd() {
                        LogUtils.d("[" + adInfo.getChannelId() + "] onSkippedAd");
                        if (callback != null) {
                            callback.onADClose(adInfo);
                        }
                    }
                });


                // A bidding ad stores its ECPM as both the adInfo ECPM and the price, then joins
                // the reporter's auction. It is not shown here but later through showAd or
                // attachAd.
                if (adInfo.getBiddingType() == biddingType) {
                    int price = splashAd.getECPM();
                    adInfo.setEcpm(price);
                    setPrice(price);
                    reporter.addChannel(KsSplashAdLoader.this);
                } else {
                    // A non-bidding ad is shown only if tryAcquire grants it. Otherwise neither
                    // onADLoaded nor the view happens, yet the state below still becomes LOADED.
                    if (reporter.tryAcquire()) {
                        if (null != callback) {
                            callback.onADLoaded(adInfo);
                        }
                        // A timed ad is handed to reportFailure in TIME mode with 0L instead of
                        // being added to the container.
                        if (adInfo.isTimed()) {
                            reporter.reportFailure(KsSplashAdLoader.this, AdRequestParams.ShowTimeType.TIME, 0L
                                    , adInfo.getChannelId() + "", slotId, adInfo.getAppId(), adInfo.getAdId());
                        } else {
                            container.addView(adView);
                        }
                    }
                }

                // Event 7 and LOADED are recorded on both paths, but only for an enabled ad. A
                // null or disabled ad fails the load.
                adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
                adInfo.setLoadState(LoadState.LOADED);
            } else {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 20003, "拉取失败"));
            }


        }
    };

    /**
     * 竞标回传
     */
    @Override
    public KsSplashAdLoader sendWinBid() {
        // Sends the reporter's top and second prices to the ad.
        if (splashAd != null) {
            splashAd.setBidEcpm(reporter.getTopPrice(), reporter.getSecondPrice());
        }
        return this;
    }

    /**
     * 展示广告
     */
    @Override
    public KsSplashAdLoader showAd() {
        // Repeats the non-bidding show path for an ad held back by bidding. Before the view is
        // added, the bid ECPM is set to the ad's own ECPM together with the second price.
        if (splashAd != null) {
            if (null != callback) {
                callback.onADLoaded(adInfo);
            }
            if (adInfo.isTimed()) {
                reporter.reportFailure(KsSplashAdLoader.this, AdRequestParams.ShowTimeType.TIME, 0L
                        , adInfo.getChannelId() + "", slotId, adInfo.getAppId(), adInfo.getAdId());
            } else {
                splashAd.setBidEcpm(splashAd.getECPM(), reporter.getSecondPrice());
                container.addView(adView);
            }

        }
        return this;
    }

    /**
     * 加载广告
     */
    public KsSplashAdLoader loadAd() {
        // An empty adId fails immediately with code 2001, before any reflection.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            return this;
        }
        if (loadManager != null) {
            try {
                // Finds the long-taking constructor of the nested KsScene$Builder class under
                // packagePrefix.
                Constructor<?> builderConstructor = findConstructor(String.format("%s.%s", packagePrefix, "api.KsScene$Builder"), long.class);
                // The adId must be numeric. Long.parseLong throws NumberFormatException for
                // anything else, which is recorded as an unknown error.
                KsScene scene = ((KsScene.Builder) builderConstructor.newInstance(Long.parseLong(adInfo.getAdId()))).build();
                if (null != callback) {
                    // onADRequest fires only after the scene was built, just before the load call.
                    callback.onADRequest(adInfo);
                }
                loadManager.loadSplashScreenAd(scene, splashListener);
            } catch (NoSuchMethodException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " unknown error " + e.getMessage()));
            } catch (InstantiationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "api init error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " class init error " + e.getMessage()));
            }
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }

    /**
     * 初始化
     */
    public KsSplashAdLoader initLoadManager() {
        // Repeated calls do nothing once loadManager is set. After a failure, loadManager stays
        // null, so a later loadAd reports 1004.
        if (loadManager == null) {
            try {
                Method method = findMethod(String.format("%s.%s", packagePrefix, "api.KsAdSDK"), "getLoadManager");
                // Invoked with a null receiver, so getLoadManager is called as a static method.
                loadManager = (KsLoadManager) method.invoke(null);
            } catch (NoSuchMethodException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " unknown error " + e.getMessage()));
            }
        }

        return this;

    }

    /**
     * 挂载广告
     */
    @Override
    public KsSplashAdLoader attachAd() {
        // Requires a finished load, because splashAd and adView are used without null checks. A
        // bidding ad reports its own ECPM with the second price before being mounted.
        if (adInfo.getBiddingType() == biddingType) {
            splashAd.setBidEcpm(splashAd.getECPM(), reporter.getSecondPrice());
        }
        container.addView(adView);
        return this;
    }


    /**
     * 设置竞标金额
     *
     * @param price 竞标金额
     */
    @Override
    public KsSplashAdLoader setBidPrice(int price) {
        // Reports the given price together with the reporter's top price.
        if (splashAd != null) {
            splashAd.setBidEcpm(price, reporter.getTopPrice());
        }
        return this;
    }
}

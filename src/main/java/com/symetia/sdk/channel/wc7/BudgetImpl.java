/*
 * Adapts the Baidu mobads SDK to the ad library's ChannelAdapter. init builds and starts the SDK
 * configuration from the app id in adInfo, and each format method then hands the request to the
 * library loader for that format. The volatile isInit flag is the only state shared between the
 * two steps, so init must succeed before any format call. Otherwise the format call marks adInfo
 * with LOAD_ERROR and code 1002 and creates no loader. Channel number, name, version and package
 * name all come from Config.
 */
package com.symetia.sdk.channel.wc7;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.sdk.corelistener.SdkCpuListener;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.BannerAdLoader;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.CpuAdLoader;
import com.ad.sdk.lib.BdFeedAdLoader;
import com.ad.sdk.lib.BdInterstitialAdLoader;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.BdRewardAdLoader;
import com.ad.sdk.lib.BdSplashAdLoader;

import java.lang.reflect.InvocationTargetException;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements BdInterface {
    /**
     * Written by init and read by each format method, possibly on other threads; volatile makes
     * the latest write visible. It starts false, so formats fail until an init succeeds, and a
     * later failed init turns it back off.
     */
    private volatile boolean isInit = false;
    private static final String TAG = "com.symetia.sdk.channel.wc7.BudgetImpl";

    @Override
    public BudgetImpl init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo) {
        // A null adInfo or an empty app id takes the else branch, which only logs. adInfo is not
        // marked LOAD_ERROR there, and with a null adInfo there is nothing to mark.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getAppId())) {
            try {
                // The reflective lookup and newInstance are what raise the checked exceptions
                // caught below.
                BDAdConfig.Builder builder = (BDAdConfig.Builder) getInstanceConstructor("com.baidu.mobads.sdk.api.BDAdConfig$Builder").newInstance();
                builder.setAppsid(adInfo.getAppId());
                BDAdConfig bdAdConfig = builder.build(activity);
                bdAdConfig.init();
                // Personal ads are limited exactly when personal recommendation is off. AdConfig
                // must have been built first, because config() returns null otherwise and the
                // resulting NullPointerException is not one of the caught types.
                MobadsPermissionSettings.setLimitPersonalAds(!AdConfig.config().isPersonalRecommend());
                adInfo.setSdkVersion(Config.getPackageVersion());
                // Set only after every step above has returned, so a partly configured SDK never
                // counts as ready.
                isInit = true;
            } catch (ClassNotFoundException e) {
                // Each catch records the failure on adInfo with code 2001 and clears isInit.
                // Appending an empty string turns the ad id into text, which reads "null" when the
                // id is absent.
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " No channel package at present " + e.getMessage()));
                isInit = false;
            } catch (NoSuchMethodException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " Channel interface error " + e.getMessage()));
                isInit = false;
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException exception) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "unknown error " + exception.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " unknown error " + exception.getMessage()));
                isInit = false;
            }
        } else {
            // Unlike the catches, this path leaves adInfo's load state and error untouched.
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        }
        // Returned on every path so callers can chain, and so that Budget's cast to its own type
        // holds.
        return this;
    }

    @Override
    public void bannerAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        // The callback is cast to the banner listener type, so a callback of any other type throws
        // ClassCastException here; a null callback becomes a null listener.
        SdkBannerListener bannerListener = callback != null ? (SdkBannerListener) callback : null;
        if (!isInit) {
            // adInfo must be non-null here. No listener method is invoked on this path, so the
            // failure is reported only through adInfo and the log.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // Banner, like splash, needs the parent view; the other formats ignore adsParent.
            BannerAdLoader bannerAdLoader = new BannerAdLoader(activity, getPackageName(), adsParent, adId, adInfo, bannerListener);
            bannerAdLoader.setAdTask(adTask);
            // The task is attached before createBannerView().loadAd() starts the load.
            bannerAdLoader.createBannerView().loadAd();
        }
    }

    @Override
    public void cpuAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        SdkCpuListener cpuListener = callback != null ? (SdkCpuListener) callback : null;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // The cpu and feed loaders also receive the result of
            // adTask.getStrategy().getAdCount(), taken once per call, so adTask must be non-null
            // and have a strategy. The interstitial and reward methods do not call it.
            CpuAdLoader cpuAdLoader = new CpuAdLoader(activity, getPackageName(), adId, adInfo, adTask.getStrategy().getAdCount(), cpuListener);
            cpuAdLoader.setAdTask(adTask);
            cpuAdLoader.loadAd();
        }
    }

    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        SdkFeedListener feedListener = callback != null ? (SdkFeedListener) callback : null;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            BdFeedAdLoader feedAdLoader = new BdFeedAdLoader(activity, getPackageName(), adId, adInfo, adTask.getStrategy().getAdCount(), feedListener);
            feedAdLoader.setAdTask(adTask);
            feedAdLoader.loadAd();
        }
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        SdkInterstitialListener interstitialListener = callback != null ? (SdkInterstitialListener) callback : null;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            // The interstitial and reward loaders take no parent view and no strategy value.
            BdInterstitialAdLoader interstitialAdLoader = new BdInterstitialAdLoader(activity, getPackageName(), adId, adInfo, interstitialListener);
            interstitialAdLoader.setAdTask(adTask);
            interstitialAdLoader.loadAd();
        }
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        SdkRewardListener rewardListener = callback != null ? (SdkRewardListener) callback : null;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format("sdk init error [%s]", getChannel())));
        } else {
            BdRewardAdLoader rewardAdLoader = new BdRewardAdLoader(activity, getPackageName(), adId, adInfo, rewardListener);
            rewardAdLoader.setAdTask(adTask);
            rewardAdLoader.loadAd();
        }
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        SdkSplashListener splashListener = callback != null ? (SdkSplashListener) callback : null;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        } else {
            BdSplashAdLoader splashAdLoader = new BdSplashAdLoader(activity, getPackageName(), adsParent, adId, adInfo, splashListener);
            splashAdLoader.setAdTask(adTask);
            splashAdLoader.loadAd();
        }
    }

    @Override
    public String getChannel() {
        // These getters supply the channel number and name used in the log and error messages
        // above. getPackageName is passed to every loader, and getVersion returns the same value
        // init stores on adInfo as the SDK version.
        return Config.getChannelNumber();
    }

    @Override
    public String getSdkName() {
        return Config.getChannelName();
    }

    @Override
    public String getVersion() {
        return Config.getPackageVersion();
    }

    @Override
    public String getPackageName() {
        return Config.getPackageName();
    }
}

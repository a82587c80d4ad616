/*
 * Adapts the wc11 channel to ChannelAdapter for splash, interstitial and reward ads, served by the
 * SplashAdLoader, InterstitialAdWrapper and RewardVideoAdWrapper wrappers. init starts the SDK
 * through reflection with the app id in adInfo and sets isInit; each ad method builds its wrapper
 * when isInit is set, or marks adInfo LOAD_ERROR with code 1002.
 */
package com.symetia.sdk.channel.wc11;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.InterstitialAdWrapper;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.RewardVideoAdWrapper;
import com.ad.sdk.lib.SplashAdLoader;

import java.lang.reflect.InvocationTargetException;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> {

    /**
     * Only init sets this flag, and each ad method reads it. It is volatile, so a value written on
     * one thread is seen on others. Any failed init resets it to false, even after an earlier
     * success.
     */
    private volatile boolean isInit = false;

    public void splashAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        // A null listener stays null. A non-null listener that is not an SdkSplashListener throws
        // ClassCastException here, before isInit is checked.
        SdkSplashListener sdkListener = listener != null ? (SdkSplashListener) listener : null;
        if (isInit) {
            // The splash loader gets the package name as its second argument, while the
            // interstitial and reward wrappers get adInfo's app id.
            SplashAdLoader splashAdLoader = new SplashAdLoader(activity, getPackageName(), container,
                    adId, adInfo, sdkListener);
            splashAdLoader.setAdTask(apiTask);
            // initSplashAd must run before loadSplash. Its result reaches sdkListener.
            splashAdLoader.initSplashAd().loadSplash();
        } else {
            // Without a successful init no loader is built, and adInfo is marked failed instead.
            initError(adInfo);
        }
    }

    public void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkInterstitialListener sdkListener = listener != null ? (SdkInterstitialListener) listener : null;
        if (isInit) {
            InterstitialAdWrapper interstitialAdWrapper = new InterstitialAdWrapper(activity, adInfo.getAppId(),
                    adId, adInfo, sdkListener);
            interstitialAdWrapper.setAdTask(apiTask);
            // createAd must come before load. Load and show events reach sdkListener.
            interstitialAdWrapper.createAd().load();
        } else {
            initError(adInfo);
        }
    }

    public void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkRewardListener sdkListener = listener != null ? (SdkRewardListener) listener : null;
        if (isInit) {
            RewardVideoAdWrapper rewardVideoAdWrapper = new RewardVideoAdWrapper(activity, adInfo.getAppId(),
                    adId, adInfo, sdkListener);
            rewardVideoAdWrapper.setAdTask(apiTask);
            // Same order as the interstitial path: create, then load.
            rewardVideoAdWrapper.createAd().load();
        } else {
            initError(adInfo);
        }
    }

    /**
     * Marks adInfo failed with code 1002. The stored error names the ad id, while the log names
     * the SDK and the channel number.
     */
    private void initError(AdInfo2 adInfo) {
        adInfo.setLoadState(LoadState.LOAD_ERROR);
        adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
        LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
    }

    @Override
    public String getSdkName() {
        return Config.getChannelName();
    }

    @Override
    public String getChannel() {
        return Config.getChannelNumber();
    }

    @Override
    public String getVersion() {
        return Config.getPackageVersion();
    }

    @Override
    public String getPackageName() {
        return Config.getPackageName();
    }

    @Override
    public BudgetImpl init(AdTask apiTask, Activity activity, String adType, AdInfo2 adInfo) {
        // A null adInfo or an empty app id only logs code 2001 and clears isInit. adInfo itself is
        // left unchanged.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        } else {
            try {
                // The SDK's static initSdk(Context, String) is found by the name Config gives.
                String sdkClassName = String.format("%s.%s", getPackageName(), Config.getSdkName());
                // With package a.b and SDK name c.D, the class looked up is a.b.c.D. invoke gets
                // null as its target because initSdk is static, and the activity serves as the
                // Context.
                findMethod(sdkClassName, "initSdk", Context.class, String.class).invoke(null, activity, adInfo.getAppId());
                // The version is recorded and isInit is set only after initSdk returns without
                // throwing.
                adInfo.setSdkVersion(Config.getPackageVersion());
                isInit = true;
            } catch (ClassNotFoundException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " No channel package at present " + e.getMessage()));
                isInit = false;
            } catch (NoSuchMethodException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " Channel interface error " + e.getMessage()));
                isInit = false;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Access failures and exceptions thrown inside initSdk share this branch.
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " unknown error " + e.getMessage()));
                isInit = false;
            }
        }
        return this;
    }
}

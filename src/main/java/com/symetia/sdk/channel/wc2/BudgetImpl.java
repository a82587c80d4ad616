/*
 * Adapts a second ad channel to ChannelAdapter for six ad formats: splash, banner, full screen,
 * interstitial, reward and feed. init builds the channel's global config and starts its SDK
 * entirely through reflection, using class names assembled from Config, then reads the SDK version
 * and sets the isInit flag. Every ad method follows one pattern: it casts the generic listener to
 * its format-specific type, and if isInit is set it creates the matching loader, attaches the task
 * and calls initSdk then loadAd. If isInit is not set, the method marks adInfo as LOAD_ERROR with
 * code 1002 and logs. init must succeed before any ad call can load.
 */
package com.symetia.sdk.channel.wc2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.corelistener.SdkBannerListener;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.CsjBannerAdLoader;
import com.ad.sdk.lib.CsjFeedAdLoader;
import com.ad.sdk.lib.CsjRewardAdLoader;
import com.ad.sdk.lib.CsjSplashAdLoader;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.CsjFullScreenAdLoader;
import com.ad.sdk.lib.InterstitialAdLoader;
import com.ad.sdk.lib.LoadState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements OpenInterface {

    private static final String TAG = BudgetImpl.class.getName();

    /**
     * Volatile so the result of init written on one thread is visible to ad calls on another; it
     * stays false after any caught init failure, which routes every ad call to the 1002 branch.
     */
    private volatile boolean isInit = false;

    @Override
    public void splashAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        // A null listener is passed to the loader as null; a listener that is not a
        // SdkSplashListener throws ClassCastException at this cast.
        SdkSplashListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkSplashListener) listener;
        }
        if (isInit) {
            // Splash and banner loaders receive the container to place the ad in; the full screen,
            // interstitial, reward and feed loaders are built without it.
            CsjSplashAdLoader splashAdLoader = new CsjSplashAdLoader(activity, getPackageName(), container,
                    adId, adInfo, sdkListener);
            splashAdLoader.setAdTask(apiTask);
            // loadAd runs on whatever initSdk returns; results come back through sdkListener and
            // adInfo, not through a return value.
            splashAdLoader.initSdk().loadAd();
        } else {
            // adInfo is dereferenced here, so it must be non-null even on this path; no loader is
            // created and the caller sees LOAD_ERROR with code 1002.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        }
    }

    @Override
    public void bannerAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkBannerListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkBannerListener) listener;
        }
        if (isInit) {
            CsjBannerAdLoader bannerAdLoader = new CsjBannerAdLoader(activity, getPackageName(), container,
                    adId, adInfo, sdkListener);
            bannerAdLoader.setAdTask(apiTask);
            bannerAdLoader.initSdk().loadAd();
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        }
    }

    @Override
    public void fullScreenAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkFullScreenListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkFullScreenListener) listener;
        }
        if (isInit) {
            // Takes the same argument order as the other loaders that have no container: activity,
            // package name, ad id, adInfo, listener.
            CsjFullScreenAdLoader fullScreenAdLoader = new CsjFullScreenAdLoader(activity, getPackageName(),
                    adId, adInfo, sdkListener);
            fullScreenAdLoader.setAdTask(apiTask);
            fullScreenAdLoader.initAdNative().load();
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        }
    }

    @Override
    public void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkInterstitialListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkInterstitialListener) listener;
        }
        if (isInit) {
            InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity, getPackageName(),
                    adId, adInfo, sdkListener);
            interstitialAdLoader.setAdTask(apiTask);
            interstitialAdLoader.initSdk().loadAd();
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format(" sdk init error [%s]", getChannel())));
        }
    }

    @Override
    public void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkRewardListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkRewardListener) listener;
        }
        if (isInit) {
            CsjRewardAdLoader rewardAdLoader = new CsjRewardAdLoader(activity, getPackageName(),
                    adId, adInfo, sdkListener);
            rewardAdLoader.setAdTask(apiTask);
            rewardAdLoader.initSdk().loadAd();
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format("sdk init error [%s]", getChannel())));
        }
    }

    @Override
    public void feedAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkFeedListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkFeedListener) listener;
        }
        if (isInit) {
            CsjFeedAdLoader feedAdLoader = new CsjFeedAdLoader(activity, getPackageName(),
                    adId, adInfo, apiTask.getStrategy().getAdCount(), sdkListener);
            feedAdLoader.setAdTask(apiTask);
            feedAdLoader.initSdk().loadAd();
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + String.format("sdk init error [%s]", getChannel())));
        }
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
        // TextUtils.isEmpty treats null and empty alike; adInfo may be null on this path, so the
        // failure is only logged, and the adType parameter is never consulted because the app id
        // comes from adInfo.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        } else {
            try {
                // Builds the SDK config and starts the SDK through reflection
                String builderClassName = String.format("%s.%s", getPackageName(), Config.getBuilderName());
                // The builder class name is the Config package name joined to
                // Config.getBuilderName() by a dot, so package p and builder B give p.B; a missing
                // class raises ClassNotFoundException, which is caught below.
                Object globalConfigBuilder = getInstanceConstructor(builderClassName).newInstance();
                // Methods are looked up with exact parameter types, String for appId and primitive
                // boolean for debug, so a signature taking a Boolean wrapper would not match and
                // would raise NoSuchMethodException.
                Method appIdMethod = findMethod(builderClassName, "appId", String.class);
                Method debugMethod = findMethod(builderClassName, "debug", boolean.class);
                Method buildMethod = findMethod(builderClassName, "build");
                // Each builder call's return value is reassigned to globalConfigBuilder, so the
                // steps chain in the order appId, debug, build, and build runs on the result of
                // the last step.
                globalConfigBuilder = appIdMethod.invoke(globalConfigBuilder, adInfo.getAppId());
                // The debug flag comes from AdConfig.config().sdkDebug(), so SDK debugging follows
                // the host configuration.
                globalConfigBuilder = debugMethod.invoke(globalConfigBuilder, AdConfig.config().sdkDebug());
                Object globalConfig = buildMethod.invoke(globalConfigBuilder);
                String sdkClassName = String.format("%s.%s", getPackageName(), Config.getSdkName());
                // init is found by the exact runtime class of the built config and invoked with a
                // null receiver because it is static; the Activity itself is passed as the
                // Context.
                findMethod(sdkClassName, "init", Context.class, globalConfig.getClass()).invoke(null, activity, globalConfig);
                // start is called after init with a callback that only logs; its outcome does not
                // feed isInit, which is set once these reflective calls return.
                findMethod(sdkClassName, "start", TTAdSdk.Callback.class).invoke(null, new TTAdSdk.Callback() {
                    @Override
                    public void fail(int code, String msg) { //初始化失败
                        Log.d(TAG, "code:" + code + "fail: init fail:" + msg);
                    }

                    @Override
                    public void success() { //初始化成功
                        Log.d(TAG, "success:  init success");

                    }
                });
                // getAdManager is invoked statically, and its result then serves as the receiver
                // for getSDKVersion, which is looked up on the TTAdManager class by name.
                Object adManager = findMethod(sdkClassName, "getAdManager").invoke(null);
                String sdkVersion = (String) findMethod("com.bytedance.sdk.openadsdk.TTAdManager", "getSDKVersion").invoke(adManager);
                // Falls back to the configured package version when the SDK reports null or an
                // empty string.
                adInfo.setSdkVersion(TextUtils.isEmpty(sdkVersion) ? Config.getPackageVersion() : sdkVersion);
                // Reached only when every reflective step returned without throwing.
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
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " unknown error " + e.getMessage()));
                isInit = false;
            }
        }
        return this;
    }
}

/*
 * Connects one ad channel to the GMMediationAdSdk library: init validates the app id, checks that
 * the channel's package is loadable, builds a GMAdConfig and starts the library, recording success
 * in a shared flag. The splash, reward, interstitial and full-screen methods each read that flag.
 * When it is false they mark the AdInfo2 as LOAD_ERROR with code 1002; otherwise they wrap the
 * inputs in the matching adapter from com.ad.sdk.lib and start a load. init must succeed before
 * any ad call, or every request fails fast.
 */
package com.symetia.sdk.channel.wc13;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMGdtOption;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.FullScreenAdAdapter;
import com.ad.sdk.lib.GromoreInterstitialAdapter;
import com.ad.sdk.lib.GromoreRewardAdapter;
import com.ad.sdk.lib.GromoreSplashAdapter;
import com.ad.sdk.lib.LoadState;

/**
 * adv 主体内容
 */
public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements GromoreInterface {
    private static final String TAG = BudgetImpl.class.getName();
    /**
     * Written by init and read by every ad method, possibly on different threads, hence volatile.
     * It starts false, so ad calls made before init fail with code 1002, and a later failed init
     * turns it back off.
     */
    private volatile boolean isInit = false; //是否初始化



    @Override
    public BudgetImpl init(AdTask adTask, Activity context, String adType, AdInfo2 adInfo) {
        // A null adInfo or an empty app id skips setup entirely. adInfo is not updated here
        // because it may be null, so the failure shows only in the log and in isInit.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        } else {
            try {
                // Only probes that the class named by Config.getPackageName() can be loaded; if
                // not, ClassNotFoundException jumps to the catch before the library is touched.
                // Other exceptions thrown by init or startUp are not caught here and reach the
                // caller.
                Class.forName(Config.getPackageName());
                GMMediationAdSdk.init(context, buildV2Config(adInfo));
                GMMediationAdSdk.startUp();

                // The version is recorded only after startUp returns, so a set version implies the
                // library was started.
                adInfo.setSdkVersion(Config.getPackageVersion());
                isInit = true;
            } catch (ClassNotFoundException e) {
                isInit = false;
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }


    @Override
    public void splashAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkSplashListener splashListener = null;
        // The cast throws ClassCastException when the listener is of another type; a null listener
        // is passed on to the adapter as null.
        if (listener != null) splashListener = (SdkSplashListener) listener;
        // adInfo must be non-null on this path, since the error is written into it rather than
        // thrown.
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {

            // Only the splash adapter receives adContainer; the other formats build adapters
            // without it. loadAd runs on the object that createAd returns.
            GromoreSplashAdapter adapter = new GromoreSplashAdapter(context, getPackageName(), adContainer, adId, adInfo, splashListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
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
    public String getPackageName() {
        return Config.getPackageName();
    }

    @Override
    public String getVersion() {
        return Config.getPackageVersion();
    }



    @Override
    public void rewardAd(AdTask adTask, Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkRewardListener rewardListener = null;
        if (listener != null) rewardListener = (SdkRewardListener) listener;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            GromoreRewardAdapter adapter = new GromoreRewardAdapter(context, getPackageName(), adId, adInfo, rewardListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }

    @Override
    public void interstitialAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkInterstitialListener interstitialListener = null;
        if (listener != null) interstitialListener = (SdkInterstitialListener) listener;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {
            GromoreInterstitialAdapter adapter = new GromoreInterstitialAdapter(context, getPackageName(), adId, adInfo, interstitialListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }

    @Override
    public void fullScreenAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkFullScreenListener fullScreenListener = null;
        if (listener != null) fullScreenListener = (SdkFullScreenListener) listener;
        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            FullScreenAdAdapter adapter = new FullScreenAdAdapter(context, getPackageName(), adId, adInfo, fullScreenListener);
            adapter.setAdTask(adTask);
            adapter.createAd().loadAd();
        }
    }


    /**
     * 构建 GroMore 初始化配置
     */
    private GMAdConfig buildV2Config(AdInfo2 adInfo) {
        // Builds the startup config from the app id in adInfo and from the app name and Android ID
        // in AdConfig.deviceInfo, which is dereferenced without a null check and so must be set
        // before init.
        GMAdConfig.Builder builder = new GMAdConfig.Builder()
                .setAppId(adInfo.getAppId())
                .setAppName(AdConfig.deviceInfo.getAppName())
                .setDebug(true)
                .setPublisherDid(AdConfig.deviceInfo.getAndroidId())
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(null);

        // Per-network options with fixed values that do not depend on adInfo.
        GMPangleOption pangleOption = new GMPangleOption.Builder()
                .setIsPaid(false)
                .setTitleBarTheme(1)
                .setAllowShowNotify(true)
                .setAllowShowPageWhenScreenLock(true)
                .setDirectDownloadNetworkType(new int[]{4, 3})
                .setIsUseTextureView(true)
                .setNeedClearTaskReset(new String[]{})
                .setKeywords("")
                .build();
        builder.setPangleOption(pangleOption);

        GMGdtOption gdtOption = new GMGdtOption.Builder()
                .setWxInstalled(false)
                .setOpensdkVer(null)
                .setSupportH265(false)
                .setSupportSplashZoomout(false)
                .build();
        builder.setGdtOption(gdtOption);

        // Answers each privacy query with a fixed value: an empty MAC address, phone state
        // allowed, and an adult age group.
        builder.setPrivacyConfig(new GMPrivacyConfig() {
            public String getMacAddress() {
                return "";
            }


            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            public GMAdConstant.ADULT_STATE getAgeGroup() {
                return GMAdConstant.ADULT_STATE.AGE_ADULT;
            }
        });

        return builder.build();
    }
}

/*
 * Adapts one ad channel to the shared ChannelAdapter contract for interstitial and reward ads.
 * init checks that the class named by Config.getPackageName() can be loaded, calls
 * YmConfig.initNovel with the app id held in adInfo, and records the outcome in the isInit flag.
 * Each ad method reads that flag: when it is set, the method builds a loader, attaches the task
 * and starts it; otherwise it marks adInfo as failed with code 1002. init must therefore run
 * before any ad request.
 */
package com.symetia.sdk.channel.wc15;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.YueMengInterstitialAdLoader;
import com.ad.sdk.lib.YueMengRewardAdLoader;
import com.jihuoniaoym.views.YmConfig;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements YueMengInterface {

    private static final String TAG = BudgetImpl.class.getName();

    /**
     * Volatile so a value written by init on one thread is seen by ad requests made on another; it
     * stays false until init succeeds, so earlier requests take the 1002 path.
     */
    private volatile boolean isInit = false;

    @Override
    public void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        // A null listener stays null and is handed to the loader as is; a non-null listener that
        // is not a SdkInterstitialListener throws ClassCastException at this cast.
        SdkInterstitialListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkInterstitialListener) listener;
        }
        if (isInit) {
            YueMengInterstitialAdLoader interstitialAdLoader = new YueMengInterstitialAdLoader(activity, getPackageName(),
                    adId, adInfo, sdkListener);
            interstitialAdLoader.setAdTask(apiTask);
            // loadAd is called on whatever initSdk returns; the result reaches the caller through
            // sdkListener and adInfo, not through a return value.
            interstitialAdLoader.initSdk().loadAd();
        } else {
            // adInfo is dereferenced on this path, so it must not be null; no loader is created
            // and the failure is recorded on adInfo with code 1002.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        }
    }

    @Override
    public void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        SdkRewardListener sdkListener = null;
        if (null != listener) {
            sdkListener = (SdkRewardListener) listener;
        }
        // Same flow as interstitialAd, but with a YueMengRewardAdLoader and a SdkRewardListener cast.
        if (isInit) {
            YueMengRewardAdLoader rewardAdLoader = new YueMengRewardAdLoader(activity, getPackageName(),
                    adId, adInfo, sdkListener);
            rewardAdLoader.setAdTask(apiTask);
            rewardAdLoader.initSdk().loadAd();
        } else {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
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
        // TextUtils.isEmpty is true for both null and an empty string, so a missing app id is
        // handled like a missing adInfo; the adType argument itself is never read, because the app
        // id comes from adInfo.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        } else {
            try {
                // Throws ClassNotFoundException when that class is absent, which skips initNovel
                // and sends control to the catch block with code 2001.
                Class.forName(Config.getPackageName());
                YmConfig.initNovel(activity.getApplicationContext(), adInfo.getAppId());
                adInfo.setSdkVersion(Config.getPackageVersion());
                // Set only after initNovel returns, so the flag turns true only when both the
                // class lookup and the initialization call completed.
                isInit = true;
            } catch (ClassNotFoundException e) {
                isInit = false;
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getAdId() + " unknown error " + e.getMessage()));
            }
        }
        return this;
    }
}

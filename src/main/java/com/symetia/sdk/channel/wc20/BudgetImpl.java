/*
 * Adapts the wc20 ad channel to the ChannelAdapter contract, with Config supplying the channel
 * number, names, package and version. init configures OnewaySdk on the UI thread and sets a shared
 * volatile flag. Each ad method first waits briefly for that flag. It then either records an init
 * error on the ad info or posts a channel loader to the UI thread. init must be called before any
 * ad method, or each request waits its full timeout and then fails with code 1002.
 */
package com.symetia.sdk.channel.wc20;

import android.app.Activity;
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
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.OnewayInterstitialChannel;
import com.ad.sdk.lib.OnewayRewardChannel;
import com.ad.sdk.lib.OnewaySplashChannel;

import mobi.oneway.export.Ad.OnewaySdk;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements OneWayInterface {

    private static final String TAG = BudgetImpl.class.getName();

    /**
     * Written inside the UI-thread runnable posted by init and read on whatever thread calls the
     * ad methods, hence volatile; stays false until configure has returned without a
     * ClassNotFoundException.
     */
    private volatile boolean isInit = false;

    /**
     * Blocks the caller while init's runnable may still be pending, polling every 10 ms for at
     * most about 2000 ms; it reports nothing, so each caller rechecks isInit afterwards. Because
     * it is synchronized, parallel ad requests wait one after another. An interrupt is only
     * printed and the loop keeps polling.
     */
    private synchronized void awaitInit(){
        if(! isInit){
            long t1 = System.currentTimeMillis();
            long t2 = System.currentTimeMillis();
            // 等两秒钟
            while(!isInit && ( t2 - t1 ) <= 2000){
                try {
                    Thread.sleep(10);
                    t2 = System.currentTimeMillis();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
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
    public String getSdkName() {
        return Config.getChannelName();
    }

    @Override
    public String getVersion() {
        return Config.getPackageVersion();
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        awaitInit();
        // A null handler stays null; a non-null handler of another listener type throws
        // ClassCastException here, before adInfo is touched.
        final SdkInterstitialListener sdkListener = handler != null ? (SdkInterstitialListener) handler : null;
        // On timeout the failure is only recorded on adInfo (LOAD_ERROR, code 1002) and logged;
        // the listener is not called from this path, and adInfo must be non-null.
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {
            // Loader construction and loading are posted to the UI thread, so this method returns
            // before loading starts.
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    OnewayInterstitialChannel interstitialChannel = new OnewayInterstitialChannel(activity, getPackageName(), position, adInfo, sdkListener);
                    interstitialChannel.setAdTask(adTask);
                    interstitialChannel.createAd().load();
                }
            });
        }
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        awaitInit();
        final SdkRewardListener sdkListener = handler != null ? (SdkRewardListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    OnewayRewardChannel rewardChannel = new OnewayRewardChannel(activity, getPackageName(), position, adInfo, sdkListener);
                    rewardChannel.setAdTask(adTask);
                    rewardChannel.createAd().load();
                }
            });
        }
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        awaitInit();
        final SdkSplashListener sdkListener = handler != null ? (SdkSplashListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // Splash differs from the other two formats in passing the container to its
                    // loader.
                    OnewaySplashChannel splashChannel = new OnewaySplashChannel(activity, getPackageName(), container, position, adInfo, sdkListener);
                    splashChannel.setAdTask(adTask);
                    splashChannel.createAd().load();
                }
            });
        }
    }

    @Override
    public BudgetImpl init(AdTask adTask, final Activity activity, String adType, final AdInfo2 adInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adInfo != null && !TextUtils.isEmpty(adInfo.getAppId())){
                    try {
                        // Throws ClassNotFoundException when the class named by
                        // Config.getPackageName is absent, skipping configure and leaving isInit
                        // false.
                        Class.forName(Config.getPackageName());
                        OnewaySdk.configure(activity.getApplicationContext(), adInfo.getAppId());
                        OnewaySdk.setDebugMode(false);
                        adInfo.setSdkVersion(Config.getPackageVersion());
                        // Set last, so the flag turns true only after configure, setDebugMode and
                        // the version update have all run.
                        isInit = true;
                    } catch (ClassNotFoundException e) {
                        isInit = false;
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " unknown error " + e.getMessage()));
                    }
                } else {
                    // A null adInfo or empty appId is only logged; unlike the missing-class path,
                    // no load state or error is written to adInfo.
                    LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
                    isInit = false;
                }
            }
        });
        return this;
    }
}

/*
 * Connects the wc6 channel to the host ad library. init posts the SDK startup to the activity's UI
 * thread and may return before it finishes. The runnable sets isInit when startup succeeds, or
 * records a 2001 error on adInfo when it fails. feedAd and splashAd first call awaitInit to wait
 * briefly for that flag, then either load through a library adapter or record error 1002.
 */
package com.symetia.sdk.channel.wc6;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.BeiziSplashAdapter;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.DeviceInfo;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.NativeFeedAdapter;

import java.lang.reflect.InvocationTargetException;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements AdscopeInterface {


    private static final String TAG = "com.symetia.sdk.channel.wc6.BudgetImpl";


    /**
     * Written from the UI-thread runnable and polled by awaitInit on the caller's thread. volatile
     * makes the polling loop see the write.
     */
    private volatile boolean isInit = false;

    // 初始化在 UI 线程异步进行，这里最多等待 2 秒
    private synchronized void awaitInit(){
        // Polls every 10 ms and stops once isInit is true or more than 2000 ms have passed. If
        // init finishes after 300 ms, the loop exits after about 30 sleeps. If init never
        // finishes, the method returns with isInit still false after just over 2 s. Because the
        // method is synchronized, concurrent ad calls wait one after another.
        if(!isInit){
            long t = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            while (!isInit && now - t <= 2000){
                try {
                    Thread.sleep(10);
                    now = System.currentTimeMillis();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        awaitInit();
        SdkFeedListener sdkFeedListener = null;
        if (adListener != null) {
            sdkFeedListener = (SdkFeedListener) adListener;
        }

        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
            return;
        }

        // adTask must be non-null here, because its strategy is queried for tryAcquire() before
        // the adapter is created. The result is passed to the adapter as a constructor argument.
        NativeFeedAdapter nativeFeedAdapter = new NativeFeedAdapter(activity, getPackageName(), posId, adInfo, adTask.getStrategy().getAdCount(), sdkFeedListener);
        nativeFeedAdapter.setAdTask(adTask);
        // Feed ads use createNativeAd instead of createAd before loading.
        nativeFeedAdapter.createNativeAd().loadFeedAd();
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
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        awaitInit();
        SdkSplashListener sdkSplashListener = null;
        if (adListener != null) {
            sdkSplashListener = (SdkSplashListener) adListener;
        }

        if (!isInit) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
            return;
        }

        BeiziSplashAdapter splashAdapter = new BeiziSplashAdapter(activity, getPackageName(), container, posId, adInfo, sdkSplashListener);
        splashAdapter.setAdTask(adTask);
        splashAdapter.createAd().loadAd();
    }


    /**
     * Returns this on every path. When the runnable is posted rather than run inline, the result
     * of init is not known yet. runOnUiThread runs the body immediately only when init is already
     * on the UI thread.
     */
    @Override
    public BudgetImpl init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo) {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
            return this;
        }


        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {


                    String beiZisClass = String.format("%s.%s", Config.getPackageName(), "BeiZis");
                    // If AdConfig.deviceInfo is null, imei stays null and is passed to the SDK as
                    // null.
                    DeviceInfo deviceInfo = AdConfig.deviceInfo;
                    String imei = null;

                    // 优先取 getDeviceId()，为空时退回 getDefaultDeviceId()
                    if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceId())) {
                        imei = deviceInfo.getDeviceId();
                    } else if (deviceInfo != null) {
                        imei = deviceInfo.getDefaultDeviceId();
                    }
                    // The SDK init is looked up and invoked reflectively with a null receiver. It
                    // receives the application context rather than the activity, the appId, a
                    // controller, a null fourth argument and the chosen device id.
                    findMethod(beiZisClass, "init", Context.class, String.class,
                            BeiZiCustomController.class, String.class, String.class)
                            .invoke(null, activity.getApplicationContext(), adInfo.getAppId(), new BeiZiCustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            return super.isCanUseLocation();
                        }
                    }, null, imei);
                    // Called directly rather than through reflection. If it throws, isInit is not
                    // set.
                    BeiZis.setOaidVersion("1.0.30");

                    // The version comes from Config, not from the SDK.
                    adInfo.setSdkVersion(Config.getPackageVersion());
                    isInit = true;
                } catch (ClassNotFoundException e) {

                    // Errors are written to adInfo from the UI thread, possibly after the caller
                    // has already gone on. isInit is cleared so waiting ad calls fail with code
                    // 1002.
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "No channel package at present " + e.getMessage()));

                    LogUtils.e(new CommonException(2001, getSdkName() + " No channel package at present " + e.getMessage()));
                    isInit = false;
                } catch (NoSuchMethodException e) {
                    // This is the only branch that also prints the stack trace.
                    e.printStackTrace();
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "Channel interface error " + e.getMessage()));

                    LogUtils.e(new CommonException(2001, getSdkName() + " Channel interface error " + e.getMessage()));
                    isInit = false;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.setError(ErrorString.error(adInfo.getAdId() + "", 2001, "unknown error " + e.getMessage()));

                    LogUtils.e(new CommonException(2001, getSdkName() + " unknown error " + e.getMessage()));
                    isInit = false;
                }
            }
        });


        return this;
    }
}

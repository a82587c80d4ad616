/*
 * Connects the wc4 channel to the host ad library. init starts the channel SDK through reflection,
 * using class names built from Config's package name, and records success in isInit. Each ad
 * method then checks that flag. If it is set, the method builds the matching library adapter,
 * attaches the AdTask and starts loading. If it is not set, the method marks the AdInfo2 as
 * LOAD_ERROR with code 1002 and returns. init must therefore run and succeed before any ad call
 * can load anything.
 */
package com.symetia.sdk.channel.wc4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.corelistener.SdkFullScreenListener;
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
import com.ad.sdk.lib.SigmobFullScreenAdapter;
import com.ad.sdk.lib.SigmobInterstitialAdapter;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.SigmobRewardAdapter;
import com.ad.sdk.lib.SigmobSplashAdapter;
import com.sigmob.windad.WindAdOptions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements SigInterface {


    private static final String TAG = "com.symetia.sdk.channel.wc4.BudgetImpl";


    /**
     * Set only by init and read by every ad method. It is volatile so that a value written by one
     * thread is visible to callers on another.
     */
    private volatile boolean isInit = false;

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


    /**
     * Loads a full-screen ad. The listener, if present, must be an SdkFullScreenListener, or the
     * cast throws ClassCastException. A null listener is passed through to the adapter as null.
     */
    @Override
    public void fullScreenAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        SdkFullScreenListener  sdkFullScreenListener = null;
        if (adListener != null) {
            sdkFullScreenListener = (SdkFullScreenListener) adListener;
        }
        // When init has not succeeded, the failure is only recorded on adInfo and logged. No
        // listener callback is made, so callers must read adInfo's load state.
        if(!isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002,getSdkName()+ " sdk init error [%s]"));
            return;
        }

        // The adapter receives the channel package name rather than a class. createAd must run
        // before loadAd in the chained call.
        SigmobFullScreenAdapter fullScreenAdapter = new SigmobFullScreenAdapter(activity, getPackageName(), posId, adInfo, sdkFullScreenListener);
        fullScreenAdapter.setAdTask(adTask);
        fullScreenAdapter.createAd().loadAd();
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        SdkInterstitialListener  sdkInterstitialListener = null;
        if (adListener != null) {
            sdkInterstitialListener = (SdkInterstitialListener) adListener;
        }
        if(!isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002,getSdkName()+ " sdk init error"));
            return;
        }

        SigmobInterstitialAdapter interstitialAdapter = new SigmobInterstitialAdapter(activity, getPackageName(), posId, adInfo, sdkInterstitialListener);
        interstitialAdapter.setAdTask(adTask);
        interstitialAdapter.createAd().loadAd();
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        SdkRewardListener  sdkRewardListener = null;
        if (adListener != null) {
            sdkRewardListener = (SdkRewardListener) adListener;
        }
        if(!isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002,getSdkName()+ " sdk init error [%s]"));
            return;
        }

        SigmobRewardAdapter rewardAdapter = new SigmobRewardAdapter(activity, getPackageName(), posId, adInfo, sdkRewardListener);
        rewardAdapter.setAdTask(adTask);
        rewardAdapter.createAd().loadAd();
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        SdkSplashListener sdkSplashListener = null;
        if (adListener != null) {
            sdkSplashListener = (SdkSplashListener) adListener;
        }

        if(!isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002,getSdkName()+ " sdk init error"));
            return;
        }

        // Splash is the only wc4 format that hands the container to its adapter. The other three
        // ignore it.
        SigmobSplashAdapter splashAdapter = new SigmobSplashAdapter(activity, getPackageName(), container, posId, adInfo, sdkSplashListener);
        splashAdapter.setAdTask(adTask);
        splashAdapter.createAd().loadAd();
    }



    /**
     * Starts the channel SDK once per call and returns this on every path, whether it succeeded or
     * failed. A missing adInfo or an empty appId stops it early with code 2001. It does not touch
     * adInfo's load state, because adInfo may be null.
     */
    @Override
    public BudgetImpl init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo ) {
        if(adInfo == null || TextUtils.isEmpty(adInfo.getAppId())){
            LogUtils.e(new CommonException(2001,getChannel()+" appId empty error"),true);
            isInit = false;
            return this;
        }

        try {

            // The class name is derived from getPackageName(). If that package name is wrong, the
            // lookup fails with ClassNotFoundException.
            String sigMobClass = String.format("%s.%s",getPackageName(),"WindAds");
            Method sharedAdsMethod = findMethod(sigMobClass, "sharedAds");
            // sharedAds is invoked with a null receiver, so it is treated as static. The object it
            // returns is the receiver for startWithOptions below.
            Object sigMob = sharedAdsMethod.invoke(null);

            String windAdOptionsClass = String.format("%s.%s",getPackageName(),"WindAdOptions");
            Constructor windAdOptionsConstructor = getInstanceConstructor(windAdOptionsClass, String.class, String.class);
            // The options are built from the appId, which was checked above, and the appKey, which
            // is passed as is, even if null.
            WindAdOptions windAdOptionsObject = (WindAdOptions) windAdOptionsConstructor.newInstance(adInfo.getAppId(), adInfo.getAppKey());

            Method startMethod = findMethod(sigMobClass, "startWithOptions", Context.class, WindAdOptions.class);
            startMethod.invoke(sigMob, activity, windAdOptionsObject);


            // If the SDK reports an empty or null version, the packaged Config version is recorded
            // instead. For example, a return value of "" makes adInfo carry
            // Config.getPackageVersion().
            Method versionMethod = findMethod(sigMobClass, "getVersion");
            String version = (String) versionMethod.invoke(null);
            if(TextUtils.isEmpty(version)){
                version = Config.getPackageVersion();
            }
            adInfo.setSdkVersion(version);
            // Set only after start and the version lookup have both returned, so a throw from any
            // earlier step leaves the flag false.
            isInit = true;
        } catch (ClassNotFoundException e) {

            // Each catch marks adInfo with LOAD_ERROR and code 2001 and clears isInit. A later
            // failed init therefore undoes an earlier success. Runtime exceptions are not caught
            // and leave isInit unchanged.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 2001, "No channel package at present " + e.getMessage()));

            LogUtils.e( new CommonException(2001,getSdkName()+ " No channel package at present "+ e.getMessage()));
            isInit = false;
        } catch (NoSuchMethodException e) {

            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 2001, "Channel interface error " + e.getMessage()));

            LogUtils.e( new CommonException(2001,getSdkName()+ " Channel interface error "+ e.getMessage()));
            isInit = false;
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"", 2001, "unknown error "+e.getMessage()));

            LogUtils.e( new CommonException(2001,getSdkName()+ " unknown error "+ e.getMessage()));
            isInit = false;
        }

        return this;
    }
}

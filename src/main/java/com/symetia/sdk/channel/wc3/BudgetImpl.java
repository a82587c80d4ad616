/*
 * Adapts the wc3 ad channel to the ChannelAdapter contract across seven ad formats. init runs
 * synchronously on the caller's thread: it builds the SDK config through a reflectively created
 * builder and invokes the SDK's static init by reflection. It then applies the personal-recommend
 * setting, records the SDK version and sets the shared isInit flag. Each ad method reads that flag
 * once, without waiting; when it is false the method marks the ad info LOAD_ERROR with code 1002.
 * Otherwise it builds the matching loader, attaches the task and starts loading on the calling
 * thread, so init has to finish before any ad request.
 */
package com.symetia.sdk.channel.wc3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.config.AdConfig;
import com.symetia.sdk.corelistener.SdkContentListener;
import com.symetia.sdk.corelistener.SdkDrawListener;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.ChannelAdapter;
import com.ad.sdk.lib.ContentAdLoader;
import com.ad.sdk.lib.DrawAdLoader;
import com.ad.sdk.lib.FeedAdAdapter;
import com.ad.sdk.lib.KsFullScreenAdLoader;
import com.ad.sdk.lib.KsInterstitialAdLoader;
import com.ad.sdk.lib.KsRewardAdLoader;
import com.ad.sdk.lib.LoadState;
import com.ad.sdk.lib.KsSplashAdLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BudgetImpl extends ChannelAdapter<BudgetImpl> implements KsInterface {

    private static final String TAG = BudgetImpl.class.getName();

    /**
     * Set only by init and read once at the start of every ad method; a later failed init sets it
     * back to false even after an earlier success.
     */
    private volatile boolean isInit = false;

    @Override
    public void contentAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        // A null handler passes through as null; a handler of another listener type throws
        // ClassCastException before adInfo is touched. The same pattern repeats in every ad method
        // below.
        final SdkContentListener sdkListener = handler != null ? (SdkContentListener) handler : null;
        // Without a completed init the request fails immediately: adInfo gets LOAD_ERROR and code
        // 1002, the failure is logged, and the listener is not called here.
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            // Content, full-screen, interstitial, reward and splash all use
            // initLoadManager().load(); draw and feed use other call chains below.
            ContentAdLoader contentAdLoader = new ContentAdLoader(activity, getPackageName(), position, adInfo, sdkListener);
            contentAdLoader.setAdTask(adTask);
            contentAdLoader.initLoadManager().load();
        }
    }

    @Override
    public void drawAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        final SdkDrawListener sdkListener = handler != null ? (SdkDrawListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            // Draw and feed also take the ad count from the task's strategy, so adTask and its
            // strategy must be non-null on this path.
            DrawAdLoader drawAdLoader = new DrawAdLoader(activity, getPackageName(), position, adInfo, adTask.getStrategy().getAdCount(), sdkListener);
            drawAdLoader.setAdTask(adTask);
            // Draw is the only format started with initSdk() rather than initLoadManager().
            drawAdLoader.initSdk().loadAd();
        }
    }

    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        final SdkFeedListener sdkListener = handler != null ? (SdkFeedListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            FeedAdAdapter feedAdAdapter = new FeedAdAdapter(activity, getPackageName(), position, adInfo, adTask.getStrategy().getAdCount(), sdkListener);
            feedAdAdapter.setAdTask(adTask);
            feedAdAdapter.initLoadManager().loadAd();
        }
    }

    @Override
    public void fullScreenAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        final SdkFullScreenListener sdkListener = handler != null ? (SdkFullScreenListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            KsFullScreenAdLoader fullScreenAdLoader = new KsFullScreenAdLoader(activity, getPackageName(), position, adInfo, sdkListener);
            fullScreenAdLoader.setAdTask(adTask);
            fullScreenAdLoader.initLoadManager().load();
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
        final SdkInterstitialListener sdkListener = handler != null ? (SdkInterstitialListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {
            KsInterstitialAdLoader interstitialAdLoader = new KsInterstitialAdLoader(activity, getPackageName(), position, adInfo, sdkListener);
            interstitialAdLoader.setAdTask(adTask);
            interstitialAdLoader.initLoadManager().load();
        }
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        final SdkRewardListener sdkListener = handler != null ? (SdkRewardListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error [%s]"));
        } else {
            KsRewardAdLoader rewardAdLoader = new KsRewardAdLoader(activity, getPackageName(), position, adInfo, sdkListener);
            rewardAdLoader.setAdTask(adTask);
            rewardAdLoader.initLoadManager().load();
        }
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, final String position, final AdInfo2 adInfo, final AdListener handler) {
        final SdkSplashListener sdkListener = handler != null ? (SdkSplashListener) handler : null;
        if(! isInit){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 1002, "sdk init error"));
            LogUtils.e(new CommonException(1002, getSdkName() + " sdk init error"));
        } else {
            KsSplashAdLoader splashAdLoader = new KsSplashAdLoader(activity, getPackageName(), container, position, adInfo, sdkListener);
            splashAdLoader.setAdTask(adTask);
            splashAdLoader.initLoadManager().loadAd();
        }
    }

    @Override
    public BudgetImpl init(AdTask adTask, final Activity activity, String adType, final AdInfo2 adInfo) {
        if(adInfo != null && !TextUtils.isEmpty(adInfo.getAppId())){
            try {
                // A builder is created through the constructor that getInstanceConstructor returns
                // for the name from Config.getBuilderName, then cast to SdkConfig.Builder; a wrong
                // type throws ClassCastException, which none of the catches below handle.
                SdkConfig.Builder sdkConfigBuilder = (SdkConfig.Builder) getInstanceConstructor(Config.getBuilderName()).newInstance();

                sdkConfigBuilder.appId(adInfo.getAppId());
                sdkConfigBuilder.showNotification(false);
                sdkConfigBuilder.debug(false);

                // The SDK's static init(Context, SdkConfig) is looked up by name and invoked with
                // a null receiver; an exception thrown inside it arrives wrapped in
                // InvocationTargetException and ends in the unknown-error branch.
                Method initMethod = findMethod(Config.getSdkName(),"init", Context.class, SdkConfig.class);
                initMethod.invoke(null, activity, sdkConfigBuilder.build());
                // Applied only after init has returned, taking the flag from the global AdConfig.
                KsAdSDK.setPersonalRecommend(AdConfig.config().isPersonalRecommend());
                Method getSdkVersion = findMethod(Config.getSdkName(), "getSDKVersion");
                String sdkVersion = (String) getSdkVersion.invoke(null);
                // An empty or null version falls back to the configured one: getSDKVersion
                // returning "" stores Config.getPackageVersion() instead.
                adInfo.setSdkVersion(TextUtils.isEmpty(sdkVersion)? Config.getPackageVersion() : sdkVersion);
                // Reached only when every reflective step succeeded; each catch below writes
                // LOAD_ERROR and code 2001 to adInfo, logs, and clears the flag.
                isInit = true;
            } catch (ClassNotFoundException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "No channel package at present " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " No channel package at present " + e.getMessage()));
                isInit = false;
            } catch (NoSuchMethodException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "Channel interface error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " Channel interface error " + e.getMessage()));
                isInit = false;
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2001, "unknown error " + e.getMessage()));
                LogUtils.e(new CommonException(2001, getSdkName() + " unknown error " + e.getMessage()));
                isInit = false;
            }
        } else {
            // A null adInfo or empty appId is only logged and clears the flag; adInfo gets no
            // error, since it may be null.
            LogUtils.e(new CommonException(2001, getChannel() + " appId empty error"), true);
            isInit = false;
        }
        return this;
    }
}

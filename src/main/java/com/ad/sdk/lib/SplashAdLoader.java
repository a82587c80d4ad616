/*
 * Wraps one channel splash ad for a single AdInfo. initSplashAd builds the channel's SplashAd by
 * reflection, and loadSplash then requests it on the UI thread, sized to the container. adListener
 * turns the channel's callbacks into AdInfo state changes, event records and SdkSplashListener
 * calls. When a load completes, the loader either stores its eCPM and adds itself to the reporter,
 * or shows or defers the ad at once; showAd repeats that show-or-defer step on demand. initSplashAd
 * must run before loadSplash, or loadSplash records a 1004 error.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.channel.wc11.Config;
import com.symetia.sdk.corelistener.SdkSplashListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.symetia.utils.ViewUtil;
import com.alratec.group.AdListener;
import com.alratec.group.SplashAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SplashAdLoader extends AdBase<SplashAdLoader> implements AdOperations<SplashAdLoader> {
    public Activity activity;
    public ViewGroup viewGroup;
    /**
     * Only passed to reporter.reportFailure; channel calls use adInfo.getPosId() instead.
     */
    public String posId = "";
    public AdInfo2 adInfo;
    public SdkSplashListener splashListener;

    /**
     * Stays null until initSplashAd succeeds; loadSplash, showAd, attachAd and setBidPrice check it
     * before use.
     */
    public SplashAd splashAd;

    /**
     * Stores references only; no channel object exists until initSplashAd is called.
     */
    public SplashAdLoader(Activity activity,String sdkPackage,ViewGroup viewGroup,String posId,AdInfo2 adInfo,SdkSplashListener splashListener) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.posId = posId;
        this.adInfo = adInfo;
        this.splashListener = splashListener;
    }

    public SplashAdLoader initSplashAd(){

        // Once an instance exists, repeat calls do nothing; after a failure the field stays null,
        // so a later call tries again.
        if (null == splashAd) {
            try {
                @SuppressWarnings("rawtypes")
                Constructor constructor = findConstructor(String.format("%s.%s", Config.getPackageName(), "SplashAd"),Context.class,String.class,AdListener.class,long.class);
                // Passing adListener routes every callback of this channel object into the
                // listener below; the timeout comes from adInfo.
                splashAd = (SplashAd) constructor.newInstance(activity,adInfo.getPosId(),adListener,adInfo.getTimeout());
            } catch (NoSuchMethodException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId()+"",
                        2001,"No channel package at present "+e.getMessage()));
                LogUtils.e(new CommonException(2001,adInfo.getAdId() + " No channel package at present "+e.getMessage()));
            } catch (ClassNotFoundException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId()+"",
                        2001,"Channel interface error "+e.getMessage()));
                LogUtils.e(new CommonException(2001,adInfo.getAdId() + " Channel interface error "+e.getMessage()));
            }  catch (IllegalAccessException|InvocationTargetException|InstantiationException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getAdId()+"",
                        2001,"unknown error "+e.getMessage()));
                LogUtils.e(new CommonException(2001,adInfo.getAdId() + " unknown error "+e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Reads adInfo, splashListener and splashAd when each callback fires, so the constructor and
     * initSplashAd must have run first.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            LogUtils.d("["+adInfo.getAdId()+"] onAdDismiss");

            if (splashListener != null){
                splashListener.onADClose(adInfo);
            }
        }

        @Override
        public void onAdFailedToLoad(int error) {

            // Event code 5 is timestamped first, then any channel load failure is stored as
            // LOAD_TIME_OUT with code 2002.
            adInfo.getEvents().add(new EventRecord(5,System.currentTimeMillis()));

            adInfo.setLoadState(LoadState.LOAD_TIME_OUT);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"",
                    2002,"onAdFailedToLoad"));
            LogUtils.e(new CommonException(2002,adInfo.getAdId() + " onAdFailedToLoad"));
        }

        @Override
        public void onAdLoaded() {
            LogUtils.d("["+adInfo.getAdId()+"] onADLoaded");

            adInfo.getEvents().add(new EventRecord(7,System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);

            // When the ad type equals biddingType, the loader stores the eCPM price and adds itself to
            // the reporter instead of showing; otherwise it reports the load to the caller and
            // shows or defers the ad.
            if (adInfo.getBiddingType() == biddingType){
                int price = splashAd.getECPM();
                adInfo.setEcpm(price);
                setPrice(price);
                reporter.addChannel(SplashAdLoader.this);
            }else{
                // If the reporter isn't registered, this branch does nothing and the ad just stays
                // LOADED.
                if (reporter.tryAcquire()) {

                    if (splashListener != null){
                        splashListener.onADLoaded(adInfo);
                    }

                    // With the time strategy the ad goes to reporter.reportFailure with type TIME
                    // and 0L instead of being shown; otherwise it is shown right away in
                    // viewGroup.
                    if (adInfo.isTimed()){
                        reporter.reportFailure(SplashAdLoader.this, AdRequestParams.ShowTimeType.TIME,0L,adInfo.getAdId()+"",posId,adInfo.getAppId(),adInfo.getPosId());
                    }else{
                        splashAd.show(viewGroup);
                    }

                }
            }
        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }

        @Override
        public void onAdShown() {
            LogUtils.d("["+adInfo.getAdId()+"] onAdShow");

            adInfo.getEvents().add(new EventRecord(2,System.currentTimeMillis()));

            if (splashListener != null) {
                splashListener.onADExposure(adInfo);
            }
        }

        @Override
        public void onAdClicked() {
            LogUtils.d("["+adInfo.getAdId()+"] onAdClick");
            if (splashListener != null) {
                splashListener.onADClicked(adInfo);
            }
        }
    };

    public SplashAdLoader loadSplash(){

        // Checks adInfo's posId, not this.posId; an empty one stops the request before any
        // UI-thread work.
        if (TextUtils.isEmpty(adInfo.getPosId())){
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getAdId()+"",2001,
                    "adId empty error"));
            LogUtils.e(new CommonException(2002,adInfo.getAdId() + " adId empty error"));
            return this;
        }

        // The splashAd check runs inside the Runnable, so it sees the field as it is when the UI
        // thread runs it; the method itself returns at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(splashAd != null) {

                    if (splashListener != null){
                        splashListener.onADRequest(adInfo);
                    }

                    // Width comes from the screen and height from the container's current pixel
                    // height, which is 0 if the container hasn't been laid out yet.
                    float screenWidth =  ViewUtil.getScreenWidthDp(activity);
                    int height = viewGroup.getHeight();
                    float containerHeight =  ViewUtil.px2dip(activity,height);
                    // The int casts truncate the float sizes, so 411.4 becomes 411.
                    splashAd.loadAd((int)screenWidth,(int)containerHeight);
                }else{
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.setError(ErrorString.error(adInfo.getAdId()+"",
                            1004,"ad api object null"));
                    LogUtils.e(new CommonException(1004,adInfo.getAdId() + " ad api object null"));
                }
            }
        });

        return this;
    }

    @Override
    public SplashAdLoader showAd() {
        if(splashAd != null) {
            if (splashListener != null){
                splashListener.onADLoaded(adInfo);
            }

            if (adInfo.isTimed()){
                reporter.reportFailure(this, AdRequestParams.ShowTimeType.TIME,0L,adInfo.getAdId()+"",posId,adInfo.getAppId(),adInfo.getPosId());
            }else{
                splashAd.show(viewGroup);
            }
        }
        return this;
    }

    @Override
    public SplashAdLoader sendWinBid() {
        return this;
    }

    @Override
    public SplashAdLoader attachAd() {
        if (splashAd != null) {
            splashAd.reportNotShow();
        }
        return this;
    }

    @Override
    public SplashAdLoader setBidPrice(int price) {
        if (splashAd != null) {
            splashAd.reportNotShow();
        }
        return this;
    }
}

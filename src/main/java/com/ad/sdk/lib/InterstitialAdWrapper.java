/*
 * Wraps one interstitial ad from a channel SDK class that is found by name at run time and built
 * by reflection. It forwards the ad's callbacks to an SdkInterstitialListener and records state,
 * events and errors on the shared AdInfo. createAd must come before load, because load's UI-thread
 * task reports error 1004 when no ad object exists. Both methods post work through runOnUiThread,
 * so calling them in order from one thread keeps that order. When a load completes, the ad either
 * joins the reporter with its eCPM as its price or, once reporter.tryAcquire succeeds, is shown at
 * once.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.symetia.sdk.channel.wc11.Config;
import com.symetia.sdk.corelistener.SdkInterstitialListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.alratec.group.InterstitialAd;
import com.alratec.group.InterstitialAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

//插屏广告
public class InterstitialAdWrapper extends AdBase<InterstitialAdWrapper> implements AdOperations<InterstitialAdWrapper> {
    public SdkInterstitialListener sdkListener;
    public Activity activity;
    public InterstitialAd ad;
    public AdInfo2 adInfo;

    /**
     * Callbacks from the channel ad. Each one reads adInfo, which the constructor sets before
     * createAd can hand this listener to the ad.
     */
    public InterstitialAdListener listener=new InterstitialAdListener() {


        @Override
        public void onAdLoaded() {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7,
                System.currentTimeMillis()));
            // There are two paths. When adInfo's channel type equals adType, the ad is not shown
            // here: its eCPM becomes this wrapper's price and the wrapper is added to reporter,
            // whose top price sendWinBid later reads. Otherwise the ad is shown right away,
            // but only if tryAcquire returns true; a false result leaves it loaded and unshown.
            if (adInfo.getBiddingType() == adType) {
                int ecpm = ad.getECPM();
                adInfo.setEcpm(ecpm);
                setPrice(ecpm);
                reporter.addChannel(InterstitialAdWrapper.this);
            } else {
                if (reporter.tryAcquire()){
                    ad.showAd(activity);
                }
            }
        }

        @Override
        public void onAdShown() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onADExposed");
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (sdkListener != null) {
                sdkListener.onExposure(adInfo);
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            // A failed load is recorded on adInfo and logged with code 2002 and the channel's
            // error code. sdkListener gets no callback for it.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5,
                    System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2002,
                    errorCode+" "+"onAdFailed"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId()
                    + String.format(" onError: on onAdFailed, %d, %s",errorCode, "onAdFailed")));
        }

        @Override
        public void onAdClosed() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + " onAdClosed");
            if (sdkListener != null) {
                sdkListener.onClose(adInfo);
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.INTERSTITIAL.label + "onAdClick");
            if (sdkListener != null) {
                sdkListener.onClick(adInfo);
            }
        }

    };


    public InterstitialAdWrapper(Activity activity, String appid, String adId, AdInfo2 adInfo,
                          SdkInterstitialListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        sdkListener = listener;
    }


    public InterstitialAdWrapper createAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This guard makes a repeated createAd call keep the first ad object rather than
                // build another.
                if (ad == null) {
                    String className = String.format("%s.%s", Config.getPackageName(), "InterstitialAd");
                    try {
                        // The channel class must offer a (Context, String, InterstitialAdListener,
                        // long) constructor. It receives the activity, adInfo's position id, the
                        // listener above and adInfo's timeout.
                        Constructor<?> constructor = findConstructor(className, Context.class, String.class,
                                InterstitialAdListener.class, long.class);
                        ad = (InterstitialAd) constructor.newInstance(activity, adInfo.getPosId(),
                                listener, adInfo.getTimeout());
                    } catch (NoSuchMethodException e) {
                        // Every failure branch leaves ad null and sets LOAD_ERROR with code 2001,
                        // so a later load ends in error 1004.
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                                "No channel package at present " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId()
                            + " No channel package at present " + e.getMessage()));
                    } catch (ClassNotFoundException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                                "Channel interface error " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId()
                                + " Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                                "unknown error " + e.getMessage()));
                        LogUtils.e(new CommonException(2001, adInfo.getChannelId()
                                + " unknown error " + e.getMessage()));
                    }
                }
            }
        });

        return this;
    }

    @Override
    public InterstitialAdWrapper sendWinBid() {
        if (ad != null) {
            // Reports a loss using the reporter's top price. It does nothing if createAd never
            // produced an ad.
            ad.sendLossNotice(reporter.getTopPrice(), "", "");
        }
        return this;
    }

    @Override
    public InterstitialAdWrapper attachAd() {
        return this;
    }

    @Override
    public InterstitialAdWrapper showAd() {
        if (ad != null) {
            ad.showAd(activity);
        }
        return this;
    }


    public InterstitialAdWrapper load() {
        // TextUtils.isEmpty treats null and an empty string alike, and either one fails fast
        // without posting to the UI thread.
        if (TextUtils.isEmpty(adInfo.getPosId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                    "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId()
                    + " adId empty error"));
            return this;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    // onRequest fires before loadAd, so listeners see the request before any load
                    // callback.
                    if (sdkListener != null) {
                        sdkListener.onRequest(adInfo);
                    }
                    ad.loadAd();
                } else {
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 1004,
                            "ad api object null"));
                    LogUtils.e(new CommonException(1004, adInfo.getChannelId()
                            + " ad api object null"));
                }
            }
        });
        return this;
    }

    @Override
    public InterstitialAdWrapper setBidPrice(int price) {
        if (ad != null) {
            ad.sendLossNotice(price, "", "");
        }
        return this;
    }


}

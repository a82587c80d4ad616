/*
 * Wraps one rewarded video ad from a channel SDK class that is found by name at run time and built
 * by reflection. It passes the ad's callbacks to an SdkRewardListener and records state, events
 * and errors on the shared AdInfo. createAd must come before load, because load's UI-thread task
 * reports error 1004 when no ad object exists. Both post through runOnUiThread, so calls made in
 * order from one thread run in that order. A completed load either joins the reporter with its
 * eCPM as its price or, once reporter.tryAcquire succeeds, is reported as ready or shown at once.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.symetia.sdk.channel.wc11.Config;
import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.alratec.group.RewardedVideoAd;
import com.alratec.group.RewardedVideoAdListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RewardVideoAdWrapper extends AdBase<RewardVideoAdWrapper> implements AdOperations<RewardVideoAdWrapper>{
    public SdkRewardListener rewardListener;
    public Activity activity;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Holds the constructor's posid argument, which is passed to reportSuccess alongside adInfo's
     * own position id.
     */
    public String posId = "";
    public AdInfo2 adInfo;
    /**
     * Set to this in the constructor so that the anonymous listener can hand this wrapper to the
     * reporter.
     */
    public RewardVideoAdWrapper self;

    public RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewarded() {
            // Reward delivery is recorded as event 4 before onReward is called.
            adInfo.getEvents().add(new EventRecord(4, System.currentTimeMillis()));
            LogUtils.d("[" + adInfo.getChannelId() + "] onRewardVerify");
            if (rewardListener != null) {
                rewardListener.onReward(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            LogUtils.d("[" + adInfo.getChannelId() + "] onRewardedVideoAdLoaded");
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // When the channel type equals adType, the ad is only priced by its eCPM and added to
            // reporter; it is not shown here.
            if (adInfo.getBiddingType() == adType) {
                int ecpm=rewardedVideoAd.getECPM();
                adInfo.setEcpm(ecpm);
                setPrice(ecpm);
                reporter.addChannel(self);
            } else {
                // Only a true tryAcquire goes on. A false one leaves the ad loaded with no
                // onLoaded call.
                if (reporter.tryAcquire()) {
                    // With isNeedReport, the ad is reported as IS_READ and the listener is told it
                    // is loaded, but the ad is not shown here. Without it, onLoaded fires and the
                    // ad is shown immediately.
                    if (adInfo.isNeedReport()){
                        reporter.reportSuccess(self, AdRequestParams.ShowTimeType.IS_READ, 0L, adInfo.getChannelId() + "", posId,adInfo.getRequestId(),adInfo.getPosId());
                        if (rewardListener != null) {
                            rewardListener.onLoaded(adInfo);
                        }
                    }else{
                        if (rewardListener!=null){
                            rewardListener.onLoaded(adInfo);
                        }
                        rewardedVideoAd.showAd(activity);
                    }

                }
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            LogUtils.d("[" + adInfo.getChannelId() + "] onRewardedVideoAdClosed");
            if (rewardListener!=null){
                rewardListener.onClose(adInfo);
            }
        }

        @Override
        public void onRewardedVideoClick() {
            LogUtils.d("[" + adInfo.getChannelId() + "] onRewardedVideoClick");
            if (rewardListener!=null){
                rewardListener.onClick(adInfo);
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            LogUtils.d("[" + adInfo.getChannelId() + "] onRewardedVideoAdFailed");
            // A failed load is recorded on adInfo and logged with code 2002. The listener receives
            // no callback.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002,
                    errorCode+"" + "onRewardedVideoAdFailedToLoad"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId()
                    + String.format("[%s] onNoAD: on ad error, %s, %s", adInfo.getChannelId(), errorCode, "onRewardedVideoAdFailedToLoad")));
        }

        @Override
        public void onRewardedVideoAdShown() {
            LogUtils.d("[" + adInfo.getChannelId() + "] onRewardedVideoAdShown");
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            // Each show fires two listener calls, onShow and then onExpose, after event 2 is
            // recorded.
            if (rewardListener != null) {
                rewardListener.onShow(adInfo);
            }
            if (rewardListener != null) {
                rewardListener.onExpose(adInfo);
            }
        }

    };




    public RewardVideoAdWrapper(Activity activity, String appid, String posid, AdInfo2 adInfo,
                                SdkRewardListener listener) {
        this.activity = activity;
        posId = posid;
        this.adInfo = adInfo;
        this.rewardListener = listener;
        self = this;
    }


    public RewardVideoAdWrapper createAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This guard keeps the first ad object if createAd runs again.
                if (rewardedVideoAd == null) {
                    String className = String.format("%s.%s", Config.getPackageName(), "RewardedVideoAd");
                    try {
                        // The channel class needs a (Context, String, RewardedVideoAdListener,
                        // long) constructor. It is given the activity, adInfo's position id, the
                        // listener above and adInfo's timeout.
                        Constructor<?> constructor = findConstructor(className, Context.class, String.class,
                                RewardedVideoAdListener.class, long.class);
                        rewardedVideoAd = (RewardedVideoAd) constructor.newInstance(activity, adInfo.getPosId(),
                                rewardedVideoAdListener, adInfo.getTimeout());
                    } catch (ClassNotFoundException e) {
                        // Failures here set LOAD_ERROR and code 2001 without logging.
                        // rewardedVideoAd stays null, so a later load reports 1004.
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                                "No channel package at present " + e.getMessage()));
                    } catch (NoSuchMethodException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                                "Channel interface error " + e.getMessage()));
                    } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                        adInfo.setLoadState(LoadState.LOAD_ERROR);
                        adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001,
                                "unknown error " + e.getMessage()));
                    }
                }
            }
        });
        return this;
    }


    @Override
    public RewardVideoAdWrapper showAd() {
        if (rewardedVideoAd!=null){
            rewardedVideoAd.showAd(activity);
        }
        return this;
    }

    @Override
    public RewardVideoAdWrapper attachAd() {
        // Unlike showAd, this also requires isLoaded to be true, so calling it early does nothing.
        if (rewardedVideoAd!=null && rewardedVideoAd.isLoaded()){
            rewardedVideoAd.showAd(activity);
        }
        return this;
    }

    @Override
    public RewardVideoAdWrapper sendWinBid() {
        if (rewardedVideoAd!=null){
            // Reports a loss at the reporter's top price when an ad exists.
            rewardedVideoAd.sendLossNotice(reporter.getTopPrice(),"","");
        }
        return this;
    }

    @Override
    public RewardVideoAdWrapper setBidPrice(int price) {
        if (rewardedVideoAd!=null){
            rewardedVideoAd.sendLossNotice(price,"","");
        }
        return this;
    }

    public RewardVideoAdWrapper load() {
        // An empty or null position id fails with code 2002 without posting to the UI thread; with
        // no ad info there is nothing to record it on, so it is only logged.
        if (adInfo == null) {
            LogUtils.e(new CommonException(2002, "adInfo null"));
            return this;
        }
        if (TextUtils.isEmpty(adInfo.getPosId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2002,
                    "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId()
                    + " adId empty error"));
            return this;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoAd != null) {
                    // onRequest fires before loadAd, so it comes before every load callback.
                    if (rewardListener != null) {
                        rewardListener.onRequest(adInfo);
                    }
                    rewardedVideoAd.loadAd();
                } else {
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 1004,
                            "ad api object null"));
                    LogUtils.e(new CommonException(1004, adInfo.getChannelId()
                            + "ad api object null"));
                }
            }
        });
        return this;
    }


}

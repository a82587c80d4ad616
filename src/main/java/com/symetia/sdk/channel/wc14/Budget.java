/*
 * Exposes this channel's splash, reward, interstitial and feed calls by inheriting from
 * BudgetImpl. Each override passes its arguments through unchanged, so init checks, loading and
 * error reporting all live in the superclass.
 */
package com.symetia.sdk.channel.wc14;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

/**
 * 获取已实现的广告方法
 */
public class Budget extends BudgetImpl {
    public Budget() {
    }

    @Override
    public void splashAd(AdTask adTask, Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.splashAd(adTask, context, adContainer, adId, adInfo, listener);
    }

    /**
     * Returns Budget rather than BudgetImpl so chained calls keep the subclass type; the
     * superclass result is dropped because it is this same object.
     */
    @Override
    public Budget init(AdTask adTask, Activity context, String adType, AdInfo2 adInfo) {
        super.init(adTask, context, adType, adInfo);
        return this;
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.rewardAd(adTask, activity,adContainer, adId,adInfo, listener);
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.interstitialAd(adTask, activity, adContainer, adId, adInfo, listener);
    }

    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.feedAd(adTask,activity, adContainer, adId,adInfo, listener);
    }
}

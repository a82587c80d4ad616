/*
 * Exposes the channel's ad calls by inheriting every behaviour from BudgetImpl. Each override
 * forwards its arguments unchanged to the superclass, so init checks, loading and error reporting
 * all happen there.
 */
package com.symetia.sdk.channel.wc13;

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
    public void splashAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.splashAd(adTask, activity, adContainer, adId, adInfo, listener);
    }

    /**
     * Narrows the return type to Budget so a caller chaining off init keeps this subclass type;
     * the superclass result is discarded because it is this same object.
     */
    @Override
    public Budget init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo) {
        super.init(adTask, activity, adType, adInfo);
        return this;
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.rewardAd(adTask,activity, adContainer, adId,adInfo, listener);
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.interstitialAd(adTask,activity, adContainer, adId,  adInfo, listener);
    }

    @Override
    public void fullScreenAd(AdTask adTask, Activity activity, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener) {
        super.fullScreenAd(adTask,activity, adContainer, adId, adInfo, listener);
    }
}

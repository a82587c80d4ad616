/*
 * Concrete adapter type for the wc7 channel. Every format method forwards its arguments unchanged
 * to BudgetImpl, where the init check and loader setup live. init narrows the return type so a
 * caller gets a Budget back and can chain onto it.
 */
package com.symetia.sdk.channel.wc7;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl {

    /**
     * None of these overrides adds behaviour, so a call made before a successful init still
     * records a 1002 error on adInfo in BudgetImpl instead of loading.
     */
    @Override
    public void bannerAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        super.bannerAd(adTask, activity, adsParent, adId, adInfo, callback);
    }

    @Override
    public void cpuAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        super.cpuAd(adTask, activity, adsParent, adId, adInfo, callback);
    }

    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        super.feedAd(adTask, activity, adsParent, adId, adInfo, callback);
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        super.interstitialAd(adTask, activity, adsParent, adId, adInfo, callback);
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        super.rewardAd(adTask, activity, adsParent, adId, adInfo, callback);
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback) {
        super.splashAd(adTask, activity, adsParent, adId, adInfo, callback);
    }

    @Override
    public Budget init(AdTask task, Activity activity, String adType, AdInfo2 adInfo) {
        // The cast holds because BudgetImpl.init returns this on every path, and this is a Budget
        // here.
        return (Budget) super.init(task, activity, adType, adInfo);
    }
}

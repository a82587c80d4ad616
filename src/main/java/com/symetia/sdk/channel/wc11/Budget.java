/*
 * Channel entry class for wc11, listed in ChannelBudgetClasses; its ad methods forward unchanged
 * to BudgetImpl.
 */
package com.symetia.sdk.channel.wc11;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

/**
 * Each override calls the matching BudgetImpl method with unchanged arguments, so all ad behaviour
 * lives in BudgetImpl.
 */
public class Budget extends BudgetImpl {
    @Override
    public void splashAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.splashAd(apiTask, activity, container, adId, adInfo, listener);
    }

    @Override
    public void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.interstitialAd(apiTask, activity, container, adId, adInfo, listener);
    }

    @Override
    public void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.rewardAd(apiTask, activity, container, adId, adInfo, listener);
    }

    @Override
    public Budget init(AdTask apiTask, Activity activity, String adType, AdInfo2 adInfo) {
        // Runs BudgetImpl.init for its effect on isInit and adInfo, then returns this typed as
        // Budget. Callers chaining from init therefore keep the subclass type.
        super.init(apiTask, activity, adType, adInfo);
        return this;
    }
}

/*
 * Serves as the concrete wc4 channel entry point. Every ad call and init forward unchanged to
 * BudgetImpl, which holds all of the initialization and loading logic.
 */
package com.symetia.sdk.channel.wc4;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl {

    @Override
    public void fullScreenAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        super.fullScreenAd(adTask, activity, container, posId, adInfo, adListener);
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        super.interstitialAd(adTask, activity, container, posId, adInfo, adListener);
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        super.rewardAd(adTask, activity, container, posId, adInfo, adListener);
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        super.splashAd(adTask, activity, container, posId, adInfo, adListener);
    }

    /**
     * Narrows the return type to Budget so chained calls keep the subclass type. The superclass
     * result can be ignored because BudgetImpl.init always returns this same object.
     */
    @Override
    public Budget init(AdTask adTask, Activity activity, String adType, AdInfo2  adInfo) {
        super.init(adTask, activity, adType, adInfo);
        return this;
    }
}

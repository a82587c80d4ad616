/*
 * Channel entry class for wc2 that overrides all six ad calls of OpenInterface and forwards each
 * one unchanged to BudgetImpl. As a result, the loading logic and the isInit check live only in
 * the parent.
 */
package com.symetia.sdk.channel.wc2;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl {

    /**
     * Passes every argument through, including container; in the parent, only the splash and
     * banner loaders use container.
     */
    @Override
    public void splashAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.splashAd(apiTask, activity, container, adId, adInfo, listener);
    }

    @Override
    public void bannerAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.bannerAd(apiTask, activity, container, adId, adInfo, listener);
    }

    @Override
    public void fullScreenAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.fullScreenAd(apiTask, activity, container, adId, adInfo, listener);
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
    public void feedAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.feedAd(apiTask, activity, container, adId, adInfo, listener);
    }

    /**
     * Covariant override: the parent init sets up the SDK and its flag, and returning this as
     * Budget lets callers chain ad calls on the subclass type.
     */
    @Override
    public Budget init(AdTask apiTask, Activity activity, String adType, AdInfo2 adInfo) {
        super.init(apiTask, activity, adType, adInfo);
        return this;
    }
}

/*
 * Exposes the wc3 channel adapter as a subclass in which each of the seven ad overrides hands its
 * arguments unchanged to BudgetImpl. Content, draw, feed, full-screen, interstitial, reward and
 * splash requests therefore all follow the parent's init check and loader setup.
 */
package com.symetia.sdk.channel.wc3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl{
    @Override
    public void contentAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.contentAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void drawAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.drawAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.feedAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void fullScreenAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.fullScreenAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.interstitialAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.rewardAd(adTask, activity, container, position, adInfo, handler);
    }

    /**
     * Splash is the one format whose container argument the parent forwards to its loader.
     */
    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.splashAd(adTask, activity, container, position, adInfo, handler);
    }

    /**
     * Re-declares init with a Budget return type for chaining; the parent's result is ignored and
     * this same instance is returned, while the parent's setup still runs.
     */
    @Override
    public Budget init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo) {
        super.init(adTask, activity, adType, adInfo);
        return this;
    }
}

/*
 * Defines the six ad formats a channel adapter must serve: banner, cpu, feed, interstitial, reward
 * and splash. All six share one parameter list, so a caller can dispatch any format the same way.
 */
package com.symetia.sdk.channel.wc7;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdTask;

public interface BdInterface {
    /**
     * adsParent is the view an ad is placed into; in BudgetImpl only banner and splash pass it on
     * to their loaders.
     */
    void bannerAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback);

    void cpuAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback);

    void feedAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback);

    void interstitialAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback);

    void rewardAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback);

    void splashAd(AdTask adTask, Activity activity, ViewGroup adsParent, String adId, AdInfo2 adInfo, AdListener callback);

     }

/*
 * Declares the four ad requests (splash, reward, interstitial and full-screen) that BudgetImpl in
 * this package implements. All four share one parameter list, so a caller can switch format
 * without changing what it passes, even where a format leaves adContainer unused.
 */
package com.symetia.sdk.channel.wc13;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

/**
 * 接口广告方法
 */
public interface GromoreInterface {


    void splashAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener);

    void rewardAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener);

    void interstitialAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener);

    void fullScreenAd(AdTask adTask,Activity context, ViewGroup adContainer, String adId, AdInfo2 adInfo, AdListener listener);
}

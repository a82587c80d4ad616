/*
 * Declares the six ad calls the wc2 adapter supports (splash, banner, full screen, interstitial,
 * reward and feed), all with one shared signature of task, activity, container, ad id, ad info and
 * listener. Results are reported through the listener and ad info, since every method returns
 * void.
 */
package com.symetia.sdk.channel.wc2;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public interface OpenInterface {

    void splashAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

    void bannerAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

    void fullScreenAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

    void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

    void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

    void feedAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

}

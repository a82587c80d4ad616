/*
 * Declares the two ad calls the wc15 adapter implements, interstitial and reward, each taking the
 * task, activity, container, ad id, ad info and listener.
 */
package com.symetia.sdk.channel.wc15;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public interface YueMengInterface {

    void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

    void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener);

}

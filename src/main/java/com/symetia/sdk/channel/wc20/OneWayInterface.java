/*
 * Declares the interstitial, reward and splash entry points that the wc20 BudgetImpl implements;
 * each returns nothing, so outcomes are reported through the ad info and the listener.
 */
package com.symetia.sdk.channel.wc20;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public interface OneWayInterface {

    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);

}

/*
 * Declares the seven ad entry points the wc3 BudgetImpl implements, one per format. All share one
 * signature: the task, the host activity, a container, the position, the ad info that receives
 * load state and errors, and a listener the implementation casts to a format-specific type. None
 * returns a value.
 */
package com.symetia.sdk.channel.wc3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public interface KsInterface {

    public void contentAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void drawAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void feedAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void fullScreenAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler);

}

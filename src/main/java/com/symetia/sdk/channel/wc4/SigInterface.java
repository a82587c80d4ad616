/*
 * Declares the four ad formats the wc4 channel serves. Each call receives the task, the host
 * activity, a container, the placement id, the AdInfo2 used to report state, and a listener.
 */
package com.symetia.sdk.channel.wc4;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public interface SigInterface {
    void fullScreenAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener);

    void interstitialAd(AdTask adTask,Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener);

    void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener);

    void splashAd(AdTask adTask,Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener);
}

/*
 * Declares the two formats the wc6 channel serves, feed and splash, with the same argument set as
 * the other channel interfaces.
 */
package com.symetia.sdk.channel.wc6;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public interface AdscopeInterface {
    void feedAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener);

    void splashAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener);
}

/*
 * Exposes the wc20 channel adapter as a subclass whose overrides each pass their arguments
 * unchanged to BudgetImpl. Interstitial, reward and splash requests and initialization therefore
 * behave exactly as the parent defines them.
 */
package com.symetia.sdk.channel.wc20;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl{
    @Override
    public void interstitialAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.interstitialAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void rewardAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.rewardAd(adTask, activity, container, position, adInfo, handler);
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String position, AdInfo2 adInfo, AdListener handler) {
        super.splashAd(adTask, activity, container, position, adInfo, handler);
    }

    /**
     * Re-declares init with a Budget return type for callers that chain on it; the parent's result
     * is ignored and this same instance is returned.
     */
    @Override
    public Budget init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo) {
        super.init(adTask, activity, adType, adInfo);
        return this;
    }
}

/*
 * Channel entry class whose interstitial and reward methods only forward to BudgetImpl, adding no
 * behavior of their own.
 */
package com.symetia.sdk.channel.wc15;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl {
    @Override
    public void interstitialAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.interstitialAd(apiTask, activity, container, adId, adInfo, listener);
    }

    @Override
    public void rewardAd(AdTask apiTask, Activity activity, ViewGroup container, String adId, AdInfo2 adInfo, AdListener listener) {
        super.rewardAd(apiTask, activity, container, adId, adInfo, listener);
    }

    /**
     * Runs the parent initialization, then returns this instance typed as Budget (a covariant
     * return) so a caller can chain straight into the ad methods without a cast.
     */
    @Override
    public Budget init(AdTask apiTask, Activity activity, String adType, AdInfo2 adInfo) {
        super.init(apiTask, activity, adType, adInfo);
        return this;
    }
}

/*
 * Serves as the concrete wc6 channel entry point. feedAd, splashAd and init all forward unchanged
 * to BudgetImpl.
 */
package com.symetia.sdk.channel.wc6;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.ad.sdk.lib.AdTask;

public class Budget extends BudgetImpl {



    @Override
    public void feedAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        super.feedAd(adTask, activity, container, posId, adInfo, adListener);
    }

    @Override
    public void splashAd(AdTask adTask, Activity activity, ViewGroup container, String posId, AdInfo2 adInfo, AdListener adListener) {
        super.splashAd(adTask, activity, container, posId, adInfo, adListener);
    }


    /**
     * Returns this typed as Budget. The superclass also returns this, so nothing is lost by
     * discarding its result.
     */
    @Override
    public Budget init(AdTask adTask, Activity activity, String adType, AdInfo2 adInfo ) {
        super.init(adTask, activity, adType, adInfo);
        return this;
    }
}

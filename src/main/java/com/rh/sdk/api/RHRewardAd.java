/*
 * Loads a reward ad for a slot through RewardAdManager; the channel shows it once loaded, and the
 * RewardAdListener hears each event. The user id and extra info are kept for the caller.
 */
package com.rh.sdk.api;

import android.app.Activity;

import com.ad.sdk.lib.RewardAdManager;
import com.symetia.sdk.adlistener.RewardAdListener;

public class RHRewardAd {
    public static RHRewardAd instance;
    public String userId;
    public String extraInfo;

    public static RHRewardAd getInstance() {
        if (instance == null) {
            instance = new RHRewardAd();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadShowRewardAd(Activity activity, String slotId, RewardAdListener listener) {
        RewardAdManager.getInstance().loadRewardAd(activity, slotId, listener);
    }
}

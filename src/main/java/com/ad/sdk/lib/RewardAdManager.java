/*
 * Holds one lazily created manager whose AdApi is reused across loads. appId and posId are set
 * through chained setters and copied to the AdApi on each load only when non-empty, so an empty
 * value leaves the AdApi's earlier value in place. The two load methods differ only in the
 * SwitchState flag: false for the plain reward ad and true for the full-screen one. isReady
 * reports the shared AdApi's state.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.adlistener.RewardAdListener;

public class RewardAdManager {
    public static RewardAdManager instance;
    public AdApi adApi=new AdApi();
    public String appId;
    public String posId;




    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }



    public RewardAdManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public RewardAdManager setPosId(String posId) {
        this.posId = posId;
        return this;
    }




    /**
     * 获取激励广告
     */
    public void loadRewardAd(Activity activity, String slotId,
                             RewardAdListener listener) {
        if (adApi==null){
            adApi=new AdApi();
        }
        // Each call creates a fresh SwitchState, which replaces the one set by an earlier load.
        SwitchState switchState=new SwitchState();
        switchState.setEnabled(false);
        adApi.setSwitchState(switchState);
        if (!TextUtils.isEmpty(appId)) {
            adApi.setAppId(appId);
        }
        if (!TextUtils.isEmpty(posId)) {
            adApi.setPosId(posId);
        }
        adApi.loadAd(activity, null, slotId, listener);
    }

    public void loadFullScreenRewardAd(Activity activity, String slotId,
                             RewardAdListener listener) {
        if (adApi==null){
            adApi=new AdApi();
        }
        SwitchState switchState=new SwitchState();
        switchState.setEnabled(true);
        adApi.setSwitchState(switchState);
        if (!TextUtils.isEmpty(appId)) {
            adApi.setAppId(appId);
        }
        if (!TextUtils.isEmpty(posId)) {
            adApi.setPosId(posId);
        }
        adApi.loadAd(activity, null, slotId, listener);
    }




    /**
     * Returns false rather than failing when adApi has been set to null.
     */
    public boolean isReady() {
        if (adApi!=null){
            return adApi.isReady();
        }else{
            return false;
        }
    }
}

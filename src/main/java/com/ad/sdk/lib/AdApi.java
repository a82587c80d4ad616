/*
 * Loads one reward ad for RewardAdManager, for the slot it is given or else the one set. The SwitchState picks the strategy the server is asked
 * for: off is the reward format, on the full-screen one; either way the channels run their reward
 * ad and the caller's RewardAdListener hears each event on the main thread. isReady is true from
 * a channel's load until the ad closes.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.adlistener.RewardAdListener;
import com.symetia.sdk.corelistener.SdkRewardListener;

import java.util.List;

public class AdApi extends BaseLoader<RewardAdListener> {
    public SwitchState switchState = new SwitchState();
    public String appId;
    public String posId;
    public boolean ready;

    public void setSwitchState(SwitchState switchState) {
        this.switchState = switchState;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd(Activity activity, ViewGroup container, String slotId, RewardAdListener listener) {
        ready = false;
        AdFormat format = switchState.isEnabled() ? AdFormat.FULLSCREEN : AdFormat.REWARD;
        String slot = TextUtils.isEmpty(slotId) ? posId : slotId;
        run(activity, container, slot, format, AdType.REWARD.label, new SdkRewardListener() {
            @Override
            public void onRequest(AdInfo2 adInfo) {
            }

            @Override
            public void onLoaded(AdInfo2 adInfo) {
                ready = true;
                post(listener::onADLoaded);
            }

            @Override
            public void onShow(AdInfo2 adInfo) {
                post(listener::onADShow);
            }

            @Override
            public void onExpose(AdInfo2 adInfo) {
                post(listener::onADExpose);
            }

            @Override
            public void onClick(AdInfo2 adInfo) {
                post(listener::onADClick);
            }

            @Override
            public void onReward(AdInfo2 adInfo) {
                post(() -> listener.onADReward(adInfo.getRequestId()));
            }

            @Override
            public void onClose(AdInfo2 adInfo) {
                ready = false;
                post(listener::onADClose);
            }

            @Override
            public void onExec(AdTask task, AdInfo2 adInfo) {
                exec(task, adInfo, activity, container, AdType.REWARD.label, this);
            }

            @Override
            public void onError(String tradeNumber, int code, String message, List<AdInfo2> adInfoList) {
                post(() -> listener.onADError(code, "广告获取失败！ (" + code + ")", message));
            }

            @Override
            public void onTimeOut(String tradeNumber, int time, String message) {
                post(() -> listener.onADError(time, "广告获取失败！ (" + time + ")", message));
            }

            @Override
            public void onReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
                report(type, adInfoList);
            }

            @Override
            public void onBiddingReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
            }
        });
    }
}

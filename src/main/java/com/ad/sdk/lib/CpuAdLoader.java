/*
 * Opens CpuH5Activity for a content placement without any SDK request. loadAd() marks the AdInfo2
 * as loaded at once and, when reporter.tryAcquire() allows, launches the activity with the ad data
 * and reward flag, then passes cpuListener to CpuH5Activity.setRewardListener.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.content.Intent;

import com.symetia.sdk.corelistener.SdkCpuListener;
import com.symetia.utils.LogUtils;
import com.symetia.widget.CpuH5Activity;

public class CpuAdLoader extends AdBase<CpuAdLoader> {
    public Activity activity;
    public AdInfo2 adData;

    public SdkCpuListener cpuListener;

    public CpuAdLoader(Activity activity, String sdkPackage, String placementId, AdInfo2 adData, int adCount, SdkCpuListener cpuListener) {
        this.activity = activity;
        this.adData = adData;
        this.cpuListener = cpuListener;
    }

    public CpuAdLoader loadAd() {
        LogUtils.d("[" + adData.getChannelId() + "] " + AdType.CPUAD.label + " onChannelListLoaded");
        // LOADED and event 7 are recorded before the tryAcquire check, so a refused launch still
        // leaves the ad marked as loaded.
        adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
        adData.setLoadState(LoadState.LOADED);
        if (reporter.tryAcquire()) {
            Intent intent = new Intent(activity, CpuH5Activity.class);
            intent.putExtra("adBean", adData);
            intent.putExtra("isReward", adData.isReward());
            activity.startActivity(intent);
            CpuH5Activity.setRewardListener(cpuListener);
        }
        return this;
    }

    public CpuAdLoader preload() {

        return this;
    }

    @Override
    public CpuAdLoader show() {
        return this;
    }

    @Override
    public CpuAdLoader destroy() {
        return this;
    }

    @Override
    public CpuAdLoader setTimeout(int timeout) {
        return this;
    }


}

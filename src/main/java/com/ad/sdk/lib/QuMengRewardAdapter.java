/*
 * Loads one rewarded video ad through the QuMeng SDK and shows it as soon as it loads, the way
 * GromoreRewardAdapter does.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkRewardListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.qumeng.advlib.api.QMAdListener;
import com.qumeng.advlib.api.QMRewardAd;

/**
 * createAd must run before loadAd, because loadAd calls rewardAd.loadAd without a null check. The
 * ad id comes from adInfo; the constructor drops sdkPackage and adId.
 */
public class QuMengRewardAdapter extends AdBase<QuMengRewardAdapter> {
    public Activity activity;
    public SdkRewardListener listener;
    public QMRewardAd rewardAd;
    public AdInfo2 adInfo;

    public QuMengRewardAdapter(Activity activity, String sdkPackage,
                               String adId, AdInfo2 adInfo, SdkRewardListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public final QMAdListener rewardListener = new QMAdListener() {
        @Override
        public void onAdLoaded() {
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            // onLoaded is sent before the show attempt, so the listener learns of the load even
            // when tryAcquire refuses to show the ad.
            if (listener != null) listener.onLoaded(adInfo);
            if (reporter.tryAcquire()) rewardAd.show(activity);
        }

        @Override
        public void onAdFailed(int code, String message) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // For example, code 3 with message "timeout" stores "onRewardVideoLoadFail: on ad
            // error, 3, timeout", and the log adds the channel id in front. The listener is not
            // told about the failure.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, String.format("onRewardVideoLoadFail: on ad error, %d, %s", code, message)));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onRewardVideoLoadFail: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdShow() {
            // The show event is recorded first; after that, onShow always comes before onExpose.
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener != null) {
                listener.onShow(adInfo);
                listener.onExpose(adInfo);
            }
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onClick(adInfo);
        }

        // The reward is passed on as the SDK reports it. Nothing here checks that onAdShow
        // happened first.
        @Override
        public void onReward() {
            if (listener != null) listener.onReward(adInfo);
        }

        @Override
        public void onAdClose() {
            if (listener != null) listener.onClose(adInfo);
        }
    };

    public QuMengRewardAdapter createAd() {
        // Builds the ad once. The same rewardAd serves every later loadAd, even if adInfo's ad id
        // changes.
        if (rewardAd == null) rewardAd = new QMRewardAd(activity, adInfo.getAdId());
        return this;
    }

    public QuMengRewardAdapter loadAd() {
        // Null and empty ids are both rejected. The state and error are set and logged, but
        // onRequest is not sent and no event is recorded.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            // The listener is handed over on each load, so every request on this rewardAd reports
            // through rewardListener.
            if (listener != null) listener.onRequest(adInfo);
            rewardAd.loadAd(rewardListener);
        }
        return this;
    }
}

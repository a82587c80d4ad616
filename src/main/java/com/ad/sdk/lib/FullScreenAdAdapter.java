/*
 * Loads one full-screen video ad through the GM full-video SDK and shows it as soon as it loads.
 * It records progress on the shared AdInfo2 and passes request, exposure, click and close to the
 * SdkFullScreenListener. createAd must run before loadAd: it builds the SDK ad object and its
 * slot, and loadAd reports error 1004 while the ad object is still null. On a successful load,
 * loadCallback attaches fullVideoListener and shows the ad, and that listener calls destroy when
 * the ad closes, completes or hits a video error. Failures are written to adInfo as a load state,
 * an error string and a log entry rather than thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkFullScreenListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class FullScreenAdAdapter extends AdBase<FullScreenAdAdapter> {
    public Activity activity;
    public GMAdSlotFullVideo adSlot;
    public SdkFullScreenListener listener;
    /**
     * Stays null until createAd runs; loadAd, loadCallback and destroy each check it before use.
     */
    public GMFullVideoAd fullVideoAd;
    public AdInfo2 adInfo;

    public FullScreenAdAdapter(Activity activity, String sdkPackage,
                               String adId, AdInfo2 adInfo, SdkFullScreenListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    /**
     * Receives the result of fullVideoAd.loadAd. A successful load marks adInfo LOADED, then shows
     * the ad at once only when reporter.tryAcquire() returns true; otherwise nothing more happens
     * and the ad stays loaded but unshown.
     */
    public GMFullVideoAdLoadCallback loadCallback = new GMFullVideoAdLoadCallback() {
        @Override
        public void onFullVideoAdLoad() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onFullVideoAdLoad");
            adInfo.setLoadState(LoadState.LOADED);
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            if (listener!=null) listener.onADLoaded(adInfo);
            if (reporter.tryAcquire()) {
                // The SDK can report a load while the ad is not ready; that case becomes a 2002
                // error, so the LOADED state set above is replaced by LOAD_ERROR.
                if (null!=fullVideoAd&&fullVideoAd.isReady()) {
                    fullVideoAd.setFullVideoAdListener(fullVideoListener);
                    fullVideoAd.showFullAd(activity);
                }else{
                    adInfo.setLoadState(LoadState.LOAD_ERROR);
                    adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
                    adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2002, String.format("onInterstitialAdLoadError: on ad error, %d, %s", 2002,"Ad is not Ready")));
                    LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onInterstitialAdLoadError: on ad error, %d, %s", 2002,"Ad is not Ready")));
                }
            }
        }
        @Override
        public void onFullVideoCached() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onFullVideoCached");

        }
        @Override
        public void onFullVideoLoadFail(AdError adError) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // The stored error keeps the SDK's own code and message, while the logged exception
            // always uses 2002.
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", adError.code, String.format("onFullVideoLoadFail: on ad error, %d, %s", adError.code, adError.message)));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onFullVideoLoadFail: on ad error, %d, %s",adError.code, adError.message)));
        }
    };

    /**
     * Handles display callbacks once the ad is shown: exposure, click and close reach listener
     * when it is non-null, while skip and reward callbacks only log.
     */
    public final GMFullVideoAdListener fullVideoListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onFullVideoAdShow");
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (listener!=null){
                listener.onADExposure(adInfo);
            }
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            // A display failure is recorded with the same LOAD_ERROR state and event code 5 as a
            // load failure, and the ad is not destroyed here.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", adError.code, String.format("onFullVideoAdShowFail: on ad error, %d, %s", adError.code, adError.message)));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onFullVideoAdShowFail: on ad error, %d, %s",adError.code, adError.message)));
        }

        @Override
        public void onFullVideoAdClick() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onFullVideoAdClick");
            if (listener!=null){
                listener.onADClicked(adInfo);
            }
        }

        @Override
        public void onFullVideoAdClosed() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onFullVideoAdClosed");
            if (listener!=null){
                listener.onADClose(adInfo);
            }
            // The listener hears of the close before the SDK ad is released.
            destroy();
        }

        @Override
        public void onVideoComplete() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onVideoComplete");
            destroy();
        }

        @Override
        public void onVideoError() {
            destroy();
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onSkippedVideo");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FULLSCREENAD.label +" onRewardVerify");
        }
    };

    /**
     * Releases the SDK ad but keeps the field's reference, so a later createAd sees a non-null
     * field and does not build a new ad.
     */
    public final FullScreenAdAdapter destroy(){
        if (fullVideoAd!=null){
            fullVideoAd.destroy();
        }
        return this;
    }

    /**
     * Timeout, prepare and start do nothing here and return this for chaining; loading happens
     * through createAd followed by loadAd.
     */
    @Override
    public FullScreenAdAdapter setTimeout(int timeout) {
        return this;
    }

    @Override
    public FullScreenAdAdapter prepare() {
        return this;
    }

    @Override
    public FullScreenAdAdapter start() {
        return this;
    }

    /**
     * Builds the ad object and slot only on the first call; later calls leave both as they are.
     */
    public FullScreenAdAdapter createAd() {
        if (fullVideoAd == null) {
            fullVideoAd = new GMFullVideoAd(activity, adInfo.getAdId());

            // Orientation 1 is passed through and any other value, such as 0, becomes 2, so the
            // slot only ever gets 1 or 2.
            adSlot = new GMAdSlotFullVideo.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                            .build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                            .build())
                    .setUserID("user123")//用户id
                    .setOrientation(adInfo.getOrientation()==1?1:2)
                    .setBidNotify(true)
                    .build();
        }
        return this;
    }

    /**
     * Checks run in order: an empty ad id fails with 2002 before the ad object is looked at, then
     * a null ad object fails with 1004; none of these paths add an event record.
     */
    public FullScreenAdAdapter loadAd() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else if (fullVideoAd != null) {
            // An exception thrown by the listener's onRequest or by the SDK's loadAd is caught and
            // reported as 2001; the load outcome itself arrives later through loadCallback.
            try {
                if (listener!=null){
                    listener.onRequest(adInfo);
                }
                fullVideoAd.loadAd(adSlot,loadCallback);
            } catch (Exception e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001, "Channel interface error "+e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " Channel interface error "+e.getMessage()));
            }
        } else{
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }

}

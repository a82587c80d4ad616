/*
 * Loads Baidu feed ads through BaiduNativeManager and reports them to an SdkFeedListener. When the
 * ads load and the AdTask grants them, each ad's view is wrapped in a FeedData; exposure and click
 * callbacks pass that item to the listener. Errors go into adData rather than being thrown.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;

import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.rh.sdk.model.FeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a Baidu feed request into FeedData items for an SdkFeedListener, while keeping the
 * channel's load state, error and timestamped events on the shared AdInfo2. loadAd starts the
 * request with feedAdListener as its callback, and onNativeLoad or onNativeFail later updates
 * adData. Items are built and handed over only when the inherited reporter's tryAcquire succeeds.
 * Each item's exposure and click listener closes over that same item, so later callbacks name the
 * exact FeedData that onADLoaded received.
 */
public class BdFeedAdLoader extends AdBase<BdFeedAdLoader> {
    public Activity activity;
    public AdInfo2 adData;
    public int adCount;
    public SdkFeedListener feedListener;

    public BdFeedAdLoader(Activity activity, String sdkPackage, String placementId, AdInfo2 adData, int adCount, SdkFeedListener feedListener) {
        this.activity = activity;
        this.adData = adData;
        this.adCount = adCount;
        this.feedListener = feedListener;
    }

    /**
     * Without an ad id nothing is requested: adData is marked LOAD_ERROR with error 2002, and the
     * listener gets no onADRequest. Otherwise onADRequest fires before loadFeedAd is called, so
     * listeners see it ahead of any load callback.
     */
    public BdFeedAdLoader loadAd() {
        if (TextUtils.isEmpty(adData.getAdId())) {
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.setError(ErrorString.error(adData.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + " adId empty error"));
        } else {
            if (feedListener != null) {
                feedListener.onADRequest(adData);
            }
            // adCount is passed to loadFeedAd unchanged; this loader does no clamping.
            new BaiduNativeManager(activity, adData.getAdId()).loadFeedAd(adCount, feedAdListener);
        }
        return this;
    }

    public final BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
        @Override
        public void onNativeLoad(List<ExpressResponse> ads) {
            LogUtils.d("[" + adData.getChannelId() + "] " + AdType.FEEDAD.label + " onNativeLoad");
            // The load event and the LOADED state are recorded before the tryAcquire check, so
            // they stay set even when no items are delivered.
            adData.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adData.setLoadState(LoadState.LOADED);
            // When tryAcquire returns false, no FeedData is built and the listener hears nothing
            // about this load.
            if (reporter.tryAcquire()) {
                List<FeedData> feedList = new ArrayList<>();
                for (ExpressResponse ad : ads) {
                    FeedData<ExpressResponse> item = new FeedData<>(7);
                    item.setViews(ad.getExpressAdView());
                    item.setNativeAd(ad);
                    ad.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdExposed() {
                            adData.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
                            if (feedListener != null) {
                                // On exposure the listener first gets onRenderSuccess and then
                                // onADExposure for the same item, after event 2 has been recorded.
                                feedListener.onRenderSuccess(adData, item);
                                feedListener.onADExposure(adData, item);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (feedListener != null) {
                                feedListener.onADClicked(adData, item);
                            }
                        }
                    });
                    feedList.add(item);
                }
                if (feedListener != null) {
                    feedListener.onADLoaded(adData, feedList);
                }
            }
        }

        @Override
        public void onNativeFail(int code, String message) {
            // A failure is only recorded: adData gets LOAD_ERROR, event 5 and the SDK's code and
            // message, and the feed listener is not called.
            adData.setLoadState(LoadState.LOAD_ERROR);
            adData.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adData.setError(ErrorString.error(adData.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adData.getChannelId() + String.format(" on ad error, %d, %s", code, message)));
        }
    };
}

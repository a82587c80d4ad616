/*
 * Loads feed ads through the QuMeng SDK and hands each one to the SdkFeedListener as a FeedData
 * holding its view, the way NativeFeedAdapter does; show, click and close name the item by its view.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.qumeng.advlib.api.QMFeedAd;
import com.qumeng.advlib.api.QMFeedAdListener;
import com.rh.sdk.model.FeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * Call createAd before loadAd, because loadAd uses feedAd without a null check. The constructor
 * keeps neither sdkPackage nor adId; the ad id used for building and for the empty check always
 * comes from adInfo.
 */
public class QuMengFeedAdapter extends AdBase<QuMengFeedAdapter> {
    public Activity activity;
    public AdInfo2 adInfo;
    /**
     * Defaults to 1, but the constructor always overwrites it with the caller's value. createAd
     * hands it to QMFeedAd when the ad is first built.
     */
    public int adCount = 1;
    public SdkFeedListener feedListener;
    public QMFeedAd feedAd;
    /**
     * Each accepted load replaces this list rather than clearing it. After a new load, views from
     * an earlier load are no longer found by itemOf.
     */
    public List<FeedData> feedData = new ArrayList<>();

    public QuMengFeedAdapter(Activity activity, String sdkPackage, String adId, AdInfo2 adInfo, int adCount, SdkFeedListener feedListener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.adCount = adCount;
        this.feedListener = feedListener;
    }

    /**
     * Compares each stored view by reference and returns the first match. Returns null when the
     * view belongs to no item in the current list, and callers pass that null straight on to the
     * listener.
     */
    private FeedData itemOf(View view) {
        for (FeedData item : feedData) {
            if (item.getViews() == view) return item;
        }
        return null;
    }

    public final QMFeedAdListener adListener = new QMFeedAdListener() {
        @Override
        public void onAdLoaded(List<View> views) {
            LogUtils.d("[" + adInfo.getChannelId() + "] " + AdType.FEEDAD.label + " onAdLoaded");
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            // When tryAcquire returns false, the load is still marked LOADED and event 7 is
            // recorded. However, feedData keeps its old contents and the listener is not called.
            if (reporter.tryAcquire()) {
                feedData = new ArrayList<>();
                for (View view : views) {
                    // Builds one FeedData per returned view, and all of them carry the same
                    // feedAd. The listener can tell items apart only by their view; for example,
                    // three views give a list of three items that share one ad.
                    FeedData<QMFeedAd> item = new FeedData<>(14);
                    item.setViews(view);
                    item.setNativeAd(feedAd);
                    feedData.add(item);
                }
                if (feedListener != null) feedListener.onADLoaded(adInfo, feedData);
            }
        }

        @Override
        public void onAdFailed(int code, String message) {
            // The failure is stored in adInfo and logged only; no listener method runs. The raw
            // SDK message goes into the error, whereas the other adapters wrap it in a formatted
            // string.
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", code, message));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + String.format(" onAdFailed: on ad error, %d, %s", code, message)));
        }

        @Override
        public void onAdShow(View view) {
            adInfo.getEvents().add(new EventRecord(2, System.currentTimeMillis()));
            if (feedListener != null) {
                // itemOf runs once for each call, so the same view is searched twice. Both calls
                // see the same list unless a new load replaces it in between.
                feedListener.onRenderSuccess(adInfo, itemOf(view));
                feedListener.onADExposure(adInfo, itemOf(view));
            }
        }

        @Override
        public void onAdClick(View view) {
            if (feedListener != null) feedListener.onADClicked(adInfo, itemOf(view));
        }

        @Override
        public void onAdClose(View view) {
            if (feedListener != null) feedListener.onADClose(adInfo, itemOf(view));
        }
    };

    public QuMengFeedAdapter createAd() {
        // The ad is built only once. Later calls keep the first instance even if adInfo's ad id or
        // adCount has changed since then.
        if (feedAd == null) feedAd = new QMFeedAd(activity, adInfo.getAdId(), adCount);
        return this;
    }

    public QuMengFeedAdapter loadAd() {
        // TextUtils.isEmpty treats null and "" the same. In either case nothing is requested, no
        // event is recorded and the listener never hears of the failure.
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId() + "", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, adInfo.getChannelId() + " adId empty error"));
        } else {
            // onADRequest is sent before the request starts, so it comes before any callback that
            // feedAd.loadAd triggers.
            if (feedListener != null) feedListener.onADRequest(adInfo);
            feedAd.loadAd(adListener);
        }
        return this;
    }
}

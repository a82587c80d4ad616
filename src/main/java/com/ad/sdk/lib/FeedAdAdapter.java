/*
 * Requests feed ads from the Ks SDK and hands each returned ad to the SdkFeedListener as a
 * FeedData that holds the ad's view. The SDK's load manager and scene builder are reached by
 * reflection under the package named in sdkPackage. initLoadManager must run before loadAd, which
 * otherwise reports error 1004. loadAd clamps the ad count, sizes the scene from adInfo and the
 * screen, and starts the request with feedAdListener. That listener records the outcome on adInfo
 * and, when reporter.tryAcquire() allows, builds the views and attaches callbacks for each ad.
 * Caught errors are recorded on adInfo and logged.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.utils.CommonException;
import com.symetia.utils.ErrorString;
import com.symetia.utils.LogUtils;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.rh.sdk.model.FeedData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FeedAdAdapter extends AdBase<FeedAdAdapter> {
    public Activity activity;
    public SdkFeedListener listener;
    /**
     * Package prefix under which the SDK classes are looked up by reflection, placed before names
     * such as api.KsAdSDK.
     */
    public String sdkPackage = "";
    public AdInfo2 adInfo;
    /**
     * Null until initLoadManager succeeds; loadAd checks it before building a request.
     */
    public KsLoadManager loadManager;
    /**
     * Requested number of ads; loadAd clamps it into the range 1 to 3 and writes the clamped value
     * back to this field.
     */
    public int adCount = 1;

    public FeedAdAdapter(Activity activity, String sdkPackage,
                         String adId, AdInfo2 adInfo, int adCount, SdkFeedListener listener) {
        this.activity = activity;
        this.sdkPackage=sdkPackage;
        this.adInfo = adInfo;
        this.adCount = adCount;
        this.listener = listener;
    }

    @Override
    public FeedAdAdapter setTimeout(int timeout) {
        return this;
    }

    @Override
    public FeedAdAdapter prepare() {
        return this;
    }

    @Override
    public FeedAdAdapter start() {
        return this;
    }

    /**
     * An empty ad id fails first with 2002; a null loadManager then fails with 1004, and of these
     * two only the 1004 branch also adds event 5.
     */
    public FeedAdAdapter loadAd() {
        if (TextUtils.isEmpty(adInfo.getAdId())) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2002, "adId empty error"));
            LogUtils.e(new CommonException(2002, "adId empty error"),true);
        } else if (loadManager != null) {
            try {
                // the SDK allows 1 to 3 ads per request
                if (adCount<=0)adCount=1;
                // For example, 0 or -2 becomes 1 and 5 becomes 3, and the field keeps the clamped
                // value for later calls.
                if (adCount>3)adCount=3;
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                float density = dm.density;
                // The builder class name is formed from sdkPackage, so a prefix "x.y" gives
                // "x.y.api.KsScene$Builder", where $ is the binary-name form of the nested Builder
                // class.
                Constructor<?> builderConstructor = findConstructor(String.format("%s.%s",sdkPackage, "api.KsScene$Builder"),long.class);
                // The ad id must parse as a long; otherwise Long.valueOf throws
                // NumberFormatException, which is recorded as an unknown error.
                KsScene.Builder builder= (KsScene.Builder) builderConstructor.newInstance(Long.valueOf(adInfo.getAdId()));
                // A configured width above 100 is scaled by screen density, so 360 at density 3.0
                // gives 1080 pixels; a width of 100 or less uses the full screen width in pixels.
                int width=adInfo.getWidth()>100?((int)(adInfo.getWidth() * density)):dm.widthPixels;
                builder.width(width);
                builder.adNum(adCount);
                KsScene scene = builder.build();
                // The listener hears of the request only after the scene is built, so a reflection
                // failure above means onADRequest is never called.
                if (listener!=null){
                    listener.onADRequest(adInfo);
                }
                loadManager.loadFeedAd(scene,feedAdListener);
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001, "Channel interface error "+e.getMessage()));
                LogUtils.e(new CommonException(2001, adInfo.getChannelId() + " Channel interface error "+e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NumberFormatException e) {
                adInfo.setLoadState(LoadState.LOAD_ERROR);
                adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001, "unknown error "+e.getMessage()));
                LogUtils.e(new CommonException(2001,adInfo.getChannelId() + " unknown error "+e.getMessage()));
            }
        } else{
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            if (adInfo.getEvents() == null) {
                adInfo.setEvents(new ArrayList<>());
            }
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 1004, "ad api object null"));
            LogUtils.e(new CommonException(1004, adInfo.getChannelId() + " ad api object null"));
        }
        return this;
    }

    /**
     * Calls getLoadManager on the api.KsAdSDK class under sdkPackage; invoke(null) needs that
     * method to be static. On failure loadManager is not assigned, so a later loadAd reports 1004.
     */
    public FeedAdAdapter initLoadManager() {
        try {
            Method getLoadManagerMethod = findMethod(String.format("%s.%s",sdkPackage, "api.KsAdSDK"),"getLoadManager");
            loadManager=(KsLoadManager)getLoadManagerMethod.invoke(null);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001, "Channel interface error "+e.getMessage()));
            LogUtils.e(new CommonException(2001, adInfo.getChannelId()+" Channel interface error "+e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", 2001, "unknown error "+e.getMessage()));
            LogUtils.e(new CommonException(2001, adInfo.getChannelId()+" unknown error "+e.getMessage()));
        }
        return this;
    }

    /**
     * Receives the SDK's load result for a request started in loadAd.
     */
    public KsLoadManager.FeedAdListener feedAdListener=new KsLoadManager.FeedAdListener() {
        @Override
        public void onError(int code, String message) {
            adInfo.setLoadState(LoadState.LOAD_ERROR);
            // Creates the event list when adInfo has none, so the add below has a list to write
            // to.
            if (adInfo.getEvents() == null) {
                adInfo.setEvents(new ArrayList<>());
            }
            adInfo.getEvents().add(new EventRecord(5, System.currentTimeMillis()));
            // The stored error keeps the SDK's code and message, while the logged exception always
            // uses 2002.
            adInfo.setError(ErrorString.error(adInfo.getChannelId()+"", code, message));
            LogUtils.e(new CommonException(2002,
                    adInfo.getChannelId() + String.format(",[%s]on ad error, %d, %s", adInfo.getChannelId() + "", code, message)));
            adInfo.setLoadState(LoadState.LOAD_ERROR);
        }

        // Marks adInfo LOADED before asking reporter; when tryAcquire refuses, no views are built
        // and the listener hears nothing, although the state stays LOADED.
        @Override
        public void onFeedAdLoad(List<KsFeedAd> list) {
            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FEEDAD.label +" onADLoaded");
            if (adInfo.getEvents() == null) {
                adInfo.setEvents(new ArrayList<>());
            }
            adInfo.getEvents().add(new EventRecord(7, System.currentTimeMillis()));
            adInfo.setLoadState(LoadState.LOADED);
            if (reporter.tryAcquire()) {
                LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FEEDAD.label +" onFeedAdLoad");
                int size=list.size();
                List<FeedData> feedList=new ArrayList<>();
                for (int n = 0; n < size; n++) {
                    KsFeedAd ad=list.get(n);
                    ad.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(reporter.getStrategy().isSoundEnabled())//是否有声播放
                            .dataFlowAutoStart(true)//无wifi是否可以自动播放
                            .build());
                    View feedView=ad.getFeedView(activity);
                    // Each FeedData wraps one ad's view, and the interaction listener below
                    // captures that same FeedData, so click, show and dislike callbacks name the
                    // item they came from.
                    FeedData feedData=new FeedData<>(3);
                    feedData.setViews(feedView);
                    feedList.add(feedData);
                    ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (null != listener) {
                                LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FEEDAD.label +" feedAd onADClicked");
                                listener.onADClicked(adInfo,feedData);
                            }
                        }

                        // A show is passed on as both a render success and an exposure, in that
                        // order.
                        @Override
                        public void onAdShow() {
                            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FEEDAD.label +" feedAd onAdShow");
                            if (null != listener) {
                                listener.onRenderSuccess(adInfo,feedData);
                            }
                            if (null != listener) {
                                listener.onADExposure(adInfo, feedData);
                            }
                        }

                        // A dislike is reported to the listener as a close of that item.
                        @Override
                        public void onDislikeClicked() {
                            if (null != listener) {
                                listener.onADClose(adInfo,feedData);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            LogUtils.d("[" + adInfo.getChannelId() + "] "+ AdType.FEEDAD.label +" onDownloadTipsDialogShow");
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            LogUtils.d("[" + adInfo.getChannelId() + "]"+ AdType.FEEDAD.label +" onDownloadTipsDialogDismiss");
                        }
                    });
                }
                // All items go out in one onADLoaded call after every ad has its view and
                // callbacks; an empty list from the SDK still leads to a call with an empty list.
                if (null != listener) {
                    listener.onADLoaded(adInfo, feedList);
                }
            }
        }
    };
}

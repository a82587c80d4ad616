/*
 * Loads feed ads for one placement. load stores the caller's activity, container and listener,
 * starts a fresh event log and requests the placement's channel list through AdHelper.
 * handleResponse turns each channel item into an AdInfo2 and hands them to a new AdManager along
 * with feedListener, which receives the channel results. feedListener appends timestamped
 * EventRecords, sends click, exposure and batch reports through AdHelper, and forwards results as
 * numbered messages to handler, which calls the caller's FeedAdListener on the main thread.
 * Setters such as setAdCount only take effect if called before load.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.symetia.sdk.adlistener.FeedAdListener;
import com.symetia.sdk.corelistener.SdkFeedListener;
import com.symetia.sdk.net.model.AdsRequestResponse;
import com.symetia.utils.LogUtils;
import com.rh.sdk.model.FeedData;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader extends BaseLoader<FeedAdListener> {

    public FeedAdListener adListener;
    /**
     * Empty until the first response; each response overwrites it.
     */
    public String tradeNumber = "";
    public String posId;
    public int imageWidth;
    public ViewGroup container;
    public Activity activity;
    /**
     * Copied into StrategyConfig when a response arrives, so a change after that point has no
     * effect on the current load.
     */
    public int adCount = 1;
    public boolean allowBidding = false;

    public AdManager adManager;
    /**
     * Null until load runs; the feedListener callbacks add to it without a null check.
     */
    public List<EventRecord> adRecords;

    /**
     * Runs on the main looper, so the caller's listener is called on the UI thread whatever thread
     * feedListener is called on. message.obj must match each case's cast: FeedResult for 4 and 1,
     * ErrorResult for 5, FeedData for 6.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 4:
                    if (adListener != null) {
                        adListener.onADLoaded(((FeedResult) message.obj).getFeedDataList());
                    }
                    break;
                case 3:
                    if (adListener != null) {
                        adListener.onADExposure();
                    }
                    break;
                case 2:
                    if (adListener != null) {
                        adListener.onADClick();
                    }
                    break;
                case 1:
                    if (adListener != null) {
                        adListener.onADClose(((FeedResult) message.obj).getFeedDataList().get(0));
                    }
                    break;
                case 5:
                    ErrorResult errorResult = (ErrorResult) message.obj;
                    // The code is appended in parentheses; code 2004 gives "广告获取失败！ (2004)".
                    String errorString = String.format("%s (%d)", "广告获取失败！", errorResult.getCode());
                    if (adListener != null) {
                        adListener.onADError(errorResult.getCode(), errorString, errorResult.getExtra());
                    }
                    break;
                case 6:
                    if (adListener != null) {
                        adListener.onRenderSuccess((FeedData) message.obj);
                    }
                    break;
                default:
                    if (adListener != null) {
                        adListener.onADError(-1, "广告获取失败！[-1]", "unKnow api handler");
                    }
                    break;
            }
            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    public final SdkFeedListener feedListener = new SdkFeedListener() {
        @Override
        public void onADRequest(AdInfo2 adInfo) {

        }

        @Override
        public void onADClicked(AdInfo2 adInfo, FeedData feedData) {
            // Event code 3 is added first, so the report sent with type 3 includes this click.
            adRecords.add(new EventRecord(3, System.currentTimeMillis()));
            AdHelper.report(getReportContext(), adManager,
                    adRecords, 3, false, getReportPosId(), getReportChannelId(), adInfo);

            // Case 2 ignores message.obj, so the adInfo sent here doesn't reach the caller.
            sendMessage(handler, 2, adInfo);
        }

        @Override
        public void onADClose(AdInfo2 adInfo, FeedData feedData) {
            // Case 1 hands the closed item to the caller.
            sendMessage(handler, 1, new FeedResult(feedData, adInfo));
        }

        @Override
        public void onADExposure(AdInfo2 adInfo, FeedData feedData) {
            // Exposure follows the click pattern with event code 2 and report type 2; case 3 also
            // ignores the adInfo it is sent.
            adRecords.add(new EventRecord(2, System.currentTimeMillis()));
            AdHelper.report(getReportContext(), adManager,
                    adRecords, 2, false, getReportPosId(), getReportChannelId(), adInfo);

            LogUtils.d("" + adInfo.getAdId() + " feed AD onADExposure report");

            sendMessage(handler, 3, adInfo);
        }

        @Override
        public void onADLoaded(AdInfo2 adInfo, List<FeedData> datas) {
            // Event code 7 is recorded while the data list goes to the caller through case 4.
            adRecords.add(new EventRecord(7, System.currentTimeMillis()));
            sendMessage(handler, 4, new FeedResult(datas, adInfo));
        }

        @Override
        public void onError(String tradeNumber, int code, String err, List<AdInfo2> adInfoList) {
            adRecords.add(new EventRecord(5, System.currentTimeMillis()));
            // Errors and timeouts both record event code 5 and both go through case 5.
            sendMessage(handler, 5, new ErrorResult(tradeNumber, code, err));
        }

        @Override
        public void onTimeOut(String tradeNumber, int time, String msg) {
            adRecords.add(new EventRecord(5, System.currentTimeMillis()));
            // The time value fills the ErrorResult slot that onError fills with the error code, so
            // a timeout of 3000 reaches the caller as onADError(3000, "广告获取失败！ (3000)", ...).
            sendMessage(handler, 5, new ErrorResult(tradeNumber, time, msg));
        }

        @Override
        public void onExec(AdTask task, AdInfo2 adInfo) {

            // The channel class is looked up by the AdInfo2's id as a string, and this listener is
            // passed on, so that channel's results come back here.
            Class<?> clazz = ClassLoaderHelper.loader.findChannelClass(adInfo.getChannelId()+"");
            LogUtils.i(String.format("[%d][%s]", adInfo.getChannelId(), AdType.FEEDAD.label));
            ExecHelper.exec(task, clazz, activity, AdType.FEEDAD.label, container, adInfo, this);
        }

        @Override
        public void onRenderSuccess(AdInfo2 adInfo, FeedData feedData) {
            sendMessage(handler, 6, feedData);
        }

        @Override
        public void onReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {

            // Event code 100 marks a batch report; the whole record list goes out with the channel
            // list.
            adRecords.add(new EventRecord(100, System.currentTimeMillis()));

            AdHelper.reportChannels(getReportContext(), adManager,
                    adRecords, false, getReportPosId(), getReportChannelId(), type, adInfoList);
        }

        @Override
        public void onBiddingReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {

        }
    };

    public FeedAdLoader() {

    }

    /**
     * Each setter returns this for chaining and must be called before load.
     */
    public FeedAdLoader setImageWidth(int imageWidth){
        this.imageWidth = imageWidth;
        return this;
    }

    public FeedAdLoader setAdCount(int adCount){
        this.adCount = adCount;
        return this;
    }

    public FeedAdLoader setAllowBidding(boolean allowBidding){
        this.allowBidding = allowBidding;
        return this;
    }

    public void load(Activity activity, ViewGroup viewGroup, String posId,FeedAdListener feedAdListener) {

        this.activity = activity;
        this.container = viewGroup;
        this.posId = posId;
        this.adListener = feedAdListener;

        // Each load starts a new list, so records from an earlier load are dropped; event code 8
        // is always the first entry.
        adRecords = new ArrayList<>();

        adRecords.add(new EventRecord(8,System.currentTimeMillis()));

        loadFeedAd();

    }

    public final void loadFeedAd() {
        // Sends the FEED format value 4; both failure callbacks are routed into feedListener, so
        // request failures and channel failures reach the caller the same way.
        AdHelper.request(activity, posId, AdFormat.FEED.value, new RequestCallback<AdsRequestResponse>() {

            @Override
            public void onTimeOut(String posId, int code, String message) {
                feedListener.onTimeOut(posId, code, message);
            }

            @Override
            public void onError(String posId, int code, String message) {

                // No AdInfo2 list exists yet at this stage, so null is passed.
                feedListener.onError(posId, code, message, null);

                LogUtils.e(message);
            }

            @Override
            public void onSuccess(String posId, AdsRequestResponse response, String body) {
                handleResponse(posId, response, body, activity, container);
            }
        });

    }

    public final void handleResponse(String posId, AdsRequestResponse ads, String body, Activity activity, ViewGroup viewGroup) {

        // A null response goes to the caller as error 2002.
        if (ads == null) {
            if (feedListener != null) {
                feedListener.onError(posId, 2002, "ad load error", null);
            }
            return;
        }

        tradeNumber = ads.getTrade_number();
        setResponse(ads);

        List<AdInfo2> adInfos = new ArrayList<>();
        if (ads.getList() != null && ads.getList().size() > 0) {
            int itemCount = ads.getList().size();

            // The default is 5000 ms; the server value replaces it only if it exceeds 1000, so 800
            // or 1000 gives 5000 and 3000 gives 3000.
            long timeout = 5000;
            if (ads.getStrategy_timeout() > 1000L) {
                timeout = ads.getStrategy_timeout();
            }
            for (int i = 0; i < itemCount; i++) {
                AdsRequestResponse.ItemChannel itemChannel = ads.getList().get(i);

                // Every AdInfo2 shares this response's trade number, timeout, app and ads ids, and
                // the image width set before load.
                AdInfo2 adInfo = new AdInfo2(posId, itemChannel.getIdentifier(), itemChannel.getUnit_id(),
                        itemChannel.getThird_app_id(),itemChannel.getThird_ads_id(),itemChannel.getThird_ext(),
                        tradeNumber, timeout, ads.getApp_id(), ads.getAds_id(),imageWidth);

                adInfo.setIsLoad(itemChannel.getIs_load());
                adInfo.setThirdAppKey(itemChannel.getThird_app_key());
                adInfo.setThirdAppSecret(itemChannel.getThird_app_secret());

                adInfo.setThirdBiddingReport(itemChannel.getIs_third_bidding_report());
                adInfos.add(adInfo);
            }

            // Event code 1 is recorded once after all AdInfos are built, not once per channel.
            adRecords.add(new EventRecord(1, System.currentTimeMillis()));

            StrategyConfig config= new StrategyConfig();
            config.setPosId(posId);
            config.setAdCount(adCount);
            config.setAllowBidding(allowBidding);
            config.setStrategyType(ads.getStrategy_type());
            config.setStrategyNum(ads.getStrategy_num());

            // A new AdManager is created for each response, replacing the previous one; later
            // report calls use it.
            adManager = new AdManager();

            // setConfig must come before load, and load before start, for the manager to run with
            // this config and channel list.
            adManager.setConfig(config).load(activity, viewGroup, adInfos, AdType.FEEDAD.label, feedListener).start();
        } else {
            // A response with a missing or empty channel list goes to the caller as error 2004.
            if (feedListener != null) {
                feedListener.onError(posId, 2004, "strategy data empty", null);
            }
        }
    }
}

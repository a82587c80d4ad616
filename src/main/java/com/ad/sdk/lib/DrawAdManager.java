/*
 * Loads draw-format ads for one slot and relays their events to the caller's DrawAdListener.
 * load() stores the activity, container, slot and listener, starts a fresh event log and calls
 * requestAd(); handleResponse turns the server reply into an AdInfo2 list and hands it to a new
 * AdManager along with sdkListener. sdkListener receives each per-channel callback, wraps it in a
 * DrawEvent or ErrorResult and posts it to handler under a numeric what code. handler unpacks that
 * code and calls the matching listener method. Fields are overwritten on each load, so the shared
 * instance serves one load at a time.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.symetia.sdk.adlistener.DrawAdListener;
import com.symetia.sdk.corelistener.SdkDrawListener;
import com.symetia.sdk.net.model.AdsRequestResponse;
import com.symetia.utils.LogUtils;
import com.rh.sdk.model.DrawData;

import java.util.ArrayList;
import java.util.List;

public class DrawAdManager extends BaseLoader<DrawAdListener> {

    public static DrawAdManager instance;
    public Activity activity;
    public ViewGroup container;
    public String adSlotId;
    /**
     * Event log for the current load: load() replaces it, sdkListener appends to it, and each
     * report sends it.
     */
    public List<EventRecord> events;
    /**
     * The AdManager built for the latest response; onReport passes it to AdHelper.report.
     */
    public AdManager sdkLoader;
    public DrawAdListener listener;
    /**
     * Channel of the most recent exposure, set by onExposure.
     */
    public AdInfo2 currentChannel;
    /**
     * Set from the response in handleResponse and sent with every report.
     */
    public String tradeNumber = "";
    public String requestId = "";
    /**
     * Copied into the StrategyConfig when the response is handled, so it must be set before load()
     * to take effect; defaults to 1.
     */
    public int requestCount = 1;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DrawAdManager getInstance() {
        if (instance == null) {
            instance = new DrawAdManager();
        }
        return instance;
    }

    /**
     * Returns this so it can be chained before load().
     */
    public DrawAdManager setRequestCount(int count) {
        this.requestCount = count;
        return this;
    }

    public void load(Activity activity, ViewGroup container, final String adSlotId, DrawAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.adSlotId = adSlotId;
        // A new list per load, so events from an earlier load are not sent again.
        this.events = new ArrayList<>();
        this.listener = listener;
        // Records type 8 with the current time before the request is sent.
        events.add(new EventRecord(8, System.currentTimeMillis()));

        requestAd();
    }

    public final void requestAd() {
        // Asks AdHelper for the slot's channel configuration in draw format; timeouts and errors
        // go straight to sdkListener, so the caller still hears of them through handler.
        AdHelper.request(activity, adSlotId, AdFormat.DRAW.value, new RequestCallback<AdsRequestResponse>() {
            @Override
            public void onTimeOut(String slotId, int time, String message) {
                sdkListener.onTimeOut(slotId, time, message);
            }

            @Override
            public void onError(String slotId, int code, String message) {
                sdkListener.onError(slotId, code, message, null);
                LogUtils.e(message);
            }

            @Override
            public void onSuccess(String slotId, AdsRequestResponse response, String body) {
                // Passes null as the container, so the AdManager receives none; onExec later uses
                // the container field instead.
                handleResponse(slotId, response, body, activity, null);
            }
        });
    }

    public final void handleResponse(String slotId, AdsRequestResponse response, String body,
                                     Activity activity, ViewGroup container) {
        // A success callback with no body is reported to sdkListener as code 2002, and handling
        // stops here.
        if (response == null) {
            if (sdkListener != null) {
                sdkListener.onError(slotId, 2002, "ad load error", null);
            }
            return;
        }

        // Stored before the channels are built because each AdInfo2 and every later report carries
        // it.
        tradeNumber = response.getTrade_number();

        setResponse(response);

        List<AdInfo2> infoList = new ArrayList<>();

        if (null != response.getList() && response.getList().size() > 0) {
            int listSize = response.getList().size();
            // The server's strategy timeout is used only when it exceeds one second. For example,
            // 3000 stays 3000, while 800, 1000 or 0 become 5000.
            long timeout = response.getStrategy_timeout() > 1000L ? response.getStrategy_timeout() : 5000L;
            for (int i = 0; i < listSize; i++) {
                AdsRequestResponse.ItemChannel item = response.getList().get(i);
                AdInfo2 adInfo = new AdInfo2(slotId,
                        item.getIdentifier(),
                        item.getUnit_id(),
                        item.getThird_app_id(),
                        item.getThird_ads_id(),
                        item.getThird_ext(),
                        tradeNumber,
                        timeout,
                        response.getApp_id(),
                        response.getAds_id());
                // These channel settings are not constructor arguments, so they are copied one by
                // one.
                adInfo.setIsLoad(item.getIs_load());
                adInfo.setThirdAppKey(item.getThird_app_key());
                adInfo.setThirdAppSecret(item.getThird_app_secret());
                adInfo.setThirdBiddingReport(item.getIs_third_bidding_report());
                infoList.add(adInfo);
            }
            // Type 1 is recorded only on this non-empty path, after every channel has been built.
            events.add(new EventRecord(1, System.currentTimeMillis()));

            StrategyConfig config = new StrategyConfig();
            // The slot ID doubles as the strategy's request ID.
            config.setRequestId(slotId);
            config.setRequestCount(requestCount);
            config.setStrategyType(response.getStrategy_type());
            config.setStrategyNum(response.getStrategy_num());

            // A new AdManager is built per response; start() runs the channels, whose callbacks
            // arrive on sdkListener.
            sdkLoader = new AdManager();
            sdkLoader.setConfig(config).load(activity, container, infoList,
                    AdType.DRAW.label, sdkListener).start();
        } else {
            // An absent or empty channel list ends the load with code 2004.
            if (sdkListener != null) {
                sdkListener.onError(slotId, 2004, "strategy data empty",
                        null);
            }
        }
    }

    /**
     * Acts on whatever thread the adapter calls from. Events are handed to handler; onExec and the
     * report callbacks act directly instead.
     */
    public final SdkDrawListener sdkListener = new SdkDrawListener() {

        @Override
        public void onRequest(AdInfo2 channel) {

        }

        @Override
        public void onLoaded(List<DrawData> datas, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(datas, channel);
            sendMessage(handler, 1, event);
        }


        @Override
        public void onExposure(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 2, event);
            // Remembers which channel produced the shown ad.
            currentChannel = channel;
        }

        @Override
        public void onExec(AdTask task, AdInfo2 channel) {
            // Looks up the adapter class by the channel's platform number as a string. ExecHelper
            // then runs the task with it, the stored activity and container, and this listener, so
            // the adapter's callbacks come back here.
            Class<?> adapterClass =
                    ClassLoaderHelper.loader.findChannelClass("" + channel.getChannelId());

            LogUtils.i(String.format("[%d][%s]", channel.getChannelId(),
                    AdType.DRAW.label));
            ExecHelper.exec(task, adapterClass, activity,
                    AdType.DRAW.label, container, channel, this);

        }

        @Override
        public void onReport(String slotId, int status, List<AdInfo2> dataList) {
            // Type 100 is appended before the log is sent, so each report includes its own report
            // time.
            events.add(new EventRecord(100, System.currentTimeMillis()));
            AdHelper.reportChannels(getReportContext(), sdkLoader, events, false,
                    getReportPosId(), getReportChannelId(), status, dataList);
        }

        @Override
        public void onBiddingReport(String slotId, int status, List<AdInfo2> dataList) {
            // Bidding reports use the overload without sdkLoader and add no event record.
            AdHelper.reportChannels(getReportContext(), null, events, false,
                    getReportPosId(), getReportChannelId(),
                    status, dataList);
        }

        @Override
        public void onClick(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 8, event);
        }

        @Override
        public void onError(String slotId, int code, String message, List<AdInfo2> channels) {
            LogUtils.d("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx"+adSlotId);
            // Forwards the error only when adSlotId is non-empty; otherwise only the debug line
            // above is written.
            if (!TextUtils.isEmpty(adSlotId)) {
                sendMessage(handler, 9, new ErrorResult(slotId, code, message));
            }
        }

        @Override
        public void onTimeOut(String slotId, int code, String message) {
            // Timeouts skip the adSlotId check and reach the caller as what 9, the same as
            // errors.
            sendMessage(handler, 9, new ErrorResult(slotId, code, message));
        }

        @Override
        public void onVideoPlayStart(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 3, event);
        }

        @Override
        public void onVideoPlayPause(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 4, event);
        }

        @Override
        public void onVideoPlayResume(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 5, event);
        }

        @Override
        public void onVideoPlayEnd(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 6, event);
        }

        @Override
        public void onVideoPlayError(DrawData data, AdInfo2 channel) {
            DrawEvent event = new DrawEvent(data, channel);
            sendMessage(handler, 7, event);
        }
    };

    // Delivers the events posted by sdkListener to the caller's listener
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each what code matches one posting in sdkListener: 1 is loaded, 2 exposure, 3 to 7
            // video start, pause, resume, end and error, 8 click, and 9 error or timeout. Code 10
            // is ignored.
            switch (msg.what) {
                case 1:
                    DrawEvent loadedEvent = (DrawEvent) msg.obj;
                    // Every case skips delivery when no listener was given.
                    if (listener != null) {
                        listener.onLoaded(loadedEvent.getDataList());
                    }
                    break;
                case 2:
                    DrawEvent exposureEvent = (DrawEvent) msg.obj;
                    if (listener != null) {
                        listener.onExposure(exposureEvent.getData());
                    }
                    break;
                case 8:
                    DrawEvent clickEvent = (DrawEvent) msg.obj;
                    if (listener != null) {
                        listener.onClick(clickEvent.getData());
                    }
                    break;
                case 9:
                    ErrorResult error = (ErrorResult) msg.obj;
                    // The raw message is wrapped in a fixed prefix and brackets; the code and
                    // description pass through unchanged.
                    String errorMessage = "获取广告失败,请稍后重新获取【" + error.getMessage() + "】";
                    if (listener != null) {
                        listener.onError(error.getCode(), errorMessage, error.getDescription());
                    }
                    break;
                case 3:
                    DrawEvent startEvent = (DrawEvent) msg.obj;
                    if (listener != null)
                        listener.onVideoPlayStart(startEvent.getData());
                    break;
                case 4:
                    DrawEvent pauseEvent = (DrawEvent) msg.obj;
                    if (listener != null)
                        listener.onVideoPlayPause(pauseEvent.getData());
                    break;
                case 5:
                    DrawEvent resumeEvent = (DrawEvent) msg.obj;
                    if (listener != null)
                        listener.onVideoPlayResume(resumeEvent.getData());
                    break;
                case 6:
                    DrawEvent endEvent = (DrawEvent) msg.obj;
                    if (listener != null)
                        listener.onVideoPlayEnd(endEvent.getData());
                    break;
                case 7:
                    DrawEvent playErrorEvent = (DrawEvent) msg.obj;
                    if (listener != null)
                        listener.onVideoPlayError(playErrorEvent.getData());
                    break;
                case 10:
                    break;
                default:
                    // Any other what code reaches the caller as error -1.
                    if (listener != null) {
                        listener.onError(-1, "获取广告失败,请稍后重新获取【-1】",
                                "unKnow api handler");
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}

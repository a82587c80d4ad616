// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alratec.group.constant.AdState;
import com.alratec.group.manager.AdSdkManager;
import com.alratec.group.manager.ChannelCallback;
import com.alratec.group.model.AdSlotsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the host's channel workers. The host builds a worker (its constructor calls init), then
 * calls startRequest. The load starts at once, or on handler message 1 after the worker's timeout.
 * A non-bidding load shows at once (handleNotBidding, refreshIfReady, showAfterLoad,
 * onCompeteSuccess); a bidding load is handed to ChannelCallback.onBidLoaded and the host calls
 * onCompeteSuccess on the winner. release ends the worker. Bookkeeping steps are kept in order in
 * getEvents.
 */
public abstract class BaseAdWorker {
    private static final String TAG = "BaseAdWorker";

    protected Context context;
    protected AdSlotsBean.BuyerBean buyer;
    protected AdSlotsBean.ForwardBean forward;
    protected ChannelCallback channelCallback;
    protected AdState adState;
    protected String slotId;
    protected String sdkId;
    protected String adType;
    protected AdSdkManager adManager;
    protected AdSlotsBean adConfig;
    protected Handler handler;

    private final List<String> events = new ArrayList<>();
    private int ecpm;
    private boolean ready;
    private boolean won;
    private long loadStart;

    public abstract void startRequest();

    public abstract String getChannelName();

    public abstract View getAdView();

    public abstract void onRelease();

    public abstract void destroy();

    protected abstract void loadNativeAd();

    protected void init() {
        adManager = AdSdkManager.getInstance();
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1 && channelCallback != null && channelCallback.getFillCount() < 1 && channelCallback.getLoadStatus() != 2) {
                loadNativeAd();
            }
            return true;
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        onRelease();
        destroy();
    }

    public List<String> getEvents() {
        return events;
    }

    public String getChannelId() {
        return buyer == null ? null : buyer.getId();
    }

    public int getEcpm() {
        return ecpm;
    }

    protected void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    protected boolean isBidding() {
        return buyer != null && buyer.isBidding();
    }

    protected boolean isAdReady() {
        return ready;
    }

    protected void prepareRequest() {
        ready = false;
        won = false;
        record("prepareRequest");
    }

    protected void onSdkMissing() {
        record("sdkMissing");
    }

    protected void prepareSdk() {
        record("prepareSdk");
    }

    protected void onSdkReady() {
        record("sdkReady");
    }

    protected void beginLoad() {
        record("beginLoad");
    }

    protected void markLoadStart() {
        loadStart = SystemClock.elapsedRealtime();
    }

    protected void onLoaded() {
        record("loaded in " + (SystemClock.elapsedRealtime() - loadStart) + " ms");
    }

    protected void reportLoadResult() {
        record("loadResult ecpm " + ecpm);
        if (channelCallback != null) channelCallback.onBidLoaded(this);
    }

    protected void handleNotBidding() {
        ready = true;
        refreshIfReady();
    }

    protected void refreshIfReady() {
        if (isAdReady()) showAfterLoad();
    }

    protected void showAfterLoad() {
        ready = false;
        onCompeteSuccess();
    }

    public void onCompeteSuccess() {
        won = true;
        record("competeSuccess");
    }

    /** Clicks count only for the worker the host picked. */
    protected boolean shouldReportClick() {
        return won;
    }

    protected void recordClick() {
        record("click");
    }

    protected void reportClick() {
        record("reportClick");
    }

    protected void recordShow() {
        record("show");
    }

    protected void notifyShow() {
        record("notifyShow");
    }

    protected void trackExposure() {
        record("trackExposure");
    }

    protected void trackShow() {
        record("trackShow");
    }

    protected void recordSelected() {
        record("selected");
    }

    /** An error goes to handleFailure, which a worker overrides to keep a view the user has used. */
    protected void handleError(String message, int errorCode) {
        record("error " + errorCode + ": " + message);
        handleFailure(errorCode);
    }

    protected void onLoadFailed(int errorCode) {
        adState = AdState.ADFAIL;
        record("loadFailed " + errorCode);
        if (channelCallback != null) channelCallback.onAdFailed(errorCode);
    }

    protected void handleFailure(int errorCode) {
        onLoadFailed(errorCode);
    }

    protected void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void record(String event) {
        events.add(event);
        Log.d(TAG, getChannelName() + ": " + event);
    }
}

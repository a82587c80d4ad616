/*
 * Runs a placement's strategy over its channels. Waterfall (any strategy type but 2): channels are
 * run one at a time in server order, and an error moves on to the next. Bidding (type 2): every
 * channel loads at once with its AdInfo2 marked for bidding; when all have answered, the loaders
 * that joined the auction are ranked by price and the winner is shown. The caller's listener hears
 * onError(2002) when every channel failed and onTimeOut when the strategy timeout passes first.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager is its own task's reporter, so channel success and failure reports reach
 * reportSuccess and reportFailure and are sent to /report.
 */
public class AdManager implements ReportListener {
    public static final int BIDDING = 2;
    /**
     * Milliseconds between checks of the channels' load states on the main looper.
     */
    public static final long POLL = 50;
    public StrategyConfig config;
    public Activity activity;
    public ViewGroup container;
    public List<AdInfo2> adInfos = new ArrayList<>();
    public String label;
    public AdListener listener;
    public AdTask<Object> task;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the waterfall channel currently running.
     */
    public int current;
    public long deadline;
    /**
     * Set once the strategy has ended in any way. A check already posted then returns at once, so
     * the listener hears only one outcome.
     */
    public boolean finished;

    public AdManager setConfig(StrategyConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Only stores its arguments; start() must follow to run anything.
     */
    public AdManager load(Activity activity, ViewGroup container, List<AdInfo2> adInfos, String label, AdListener listener) {
        this.activity = activity;
        this.container = container;
        this.adInfos = adInfos;
        this.label = label;
        this.listener = listener;
        return this;
    }

    public AdManager start() {
        task = new AdTask<Object>() { };
        task.strategy = config;
        task.reporter = this;
        // The first channel's timeout bounds the whole strategy, and with no channels the limit is
        // 5000 ms. For example, a first timeout of 3000 sets the deadline to now plus 3000 ms.
        long timeout = adInfos.isEmpty() ? 5000 : adInfos.get(0).getTimeout();
        deadline = System.currentTimeMillis() + timeout;
        if (config != null && config.getStrategyType() == BIDDING) {
            for (AdInfo2 info : adInfos) {
                info.setBiddingType(1);
                listener.onExec(task, info);
            }
        } else {
            current = 0;
            listener.onExec(task, adInfos.get(0));
        }
        // Polling starts one POLL after launch and reposts itself until finished is set.
        handler.postDelayed(this::check, POLL);
        return this;
    }

    public String tradeNumber() {
        return adInfos.isEmpty() ? "" : adInfos.get(0).getRequestId();
    }

    public void check() {
        if (finished) return;
        boolean bidding = config != null && config.getStrategyType() == BIDDING;
        if (bidding) {
            boolean settled = true;
            for (AdInfo2 info : adInfos) {
                settled &= info.getLoadState() != LoadState.LOADING;
            }
            // Once every channel has left LOADING, or the deadline has passed, the auction is
            // decided even if some channels are still loading.
            if (settled || System.currentTimeMillis() > deadline) {
                finishBidding();
                return;
            }
        } else {
            LoadState state = adInfos.get(current).getLoadState();
            if (state == LoadState.LOADED) {
                end(false);
                return;
            }
            // A state other than LOADING or LOADED moves on to the next channel. With three
            // channels where the first two fail, current goes 1, then 2; if the third also fails,
            // current reaches 3, which equals the size, and fail() runs.
            if (state != LoadState.LOADING) {
                if (++current < adInfos.size()) {
                    listener.onExec(task, adInfos.get(current));
                } else {
                    fail();
                    return;
                }
            } else if (System.currentTimeMillis() > deadline) {
                finished = true;
                listener.onTimeOut(tradeNumber(), (int) adInfos.get(0).getTimeout(), "strategy timeout");
                return;
            }
        }
        handler.postDelayed(this::check, POLL);
    }

    public void finishBidding() {
        List<AdBase> joined = task.channels;
        // Sorts highest price first. With prices 120 and 300, the 300 loader wins.
        joined.sort((a, b) -> b.getPrice() - a.getPrice());
        // When no loader joined the auction, the strategy still ends as a success if any channel
        // reached LOADED, and otherwise as error 2002.
        if (joined.isEmpty()) {
            boolean loaded = false;
            for (AdInfo2 info : adInfos) loaded |= info.getLoadState() == LoadState.LOADED;
            if (loaded) end(true); else fail();
            return;
        }
        AdBase winner = joined.get(0);
        // Only a winner that implements AdOperations is told it won and shown. Any other winner
        // ends the strategy without a show from here.
        if (winner instanceof AdOperations) {
            task.tryAcquire();
            ((AdOperations<?>) winner).sendWinBid();
            ((AdOperations<?>) winner).showAd();
        }
        end(true);
    }

    /**
     * onBiddingReport comes only after an auction. onReport with type 1 comes after every success.
     */
    public void end(boolean bidding) {
        finished = true;
        if (bidding) {
            listener.onBiddingReport(tradeNumber(), 1, adInfos);
        }
        listener.onReport(tradeNumber(), 1, adInfos);
    }

    /**
     * A failure always reports type 0 after the 2002 error.
     */
    public void fail() {
        finished = true;
        listener.onError(tradeNumber(), 2002, "ad load error", adInfos);
        listener.onReport(tradeNumber(), 0, adInfos);
    }

    @Override
    public void reportSuccess(AdBase channel, AdRequestParams.ShowTimeType showTimeType, long strategyId,
                              String rid, String requestId, String eventName, String eventValue) {
        // A success is reported as type 1 and a failure as type 0, both with no event list and no
        // channel info.
        AdHelper.report(requestId, this, null, 1, false, eventValue, rid, null);
    }

    @Override
    public void reportFailure(AdBase channel, AdRequestParams.ShowTimeType showTimeType, long strategyId,
                              String rid, String requestId, String errorCode, String errorMessage) {
        AdHelper.report(requestId, this, null, 0, false, errorMessage, rid, null);
    }
}

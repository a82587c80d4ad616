/*
 * Shared state for one ad task: a one-shot start flag, an optional reporter, the strategy, and a
 * channel list read by position for pricing. Its methods synchronize on the task, so adding
 * channels and reading prices do not interleave.
 */
package com.ad.sdk.lib;

import java.util.ArrayList;
import java.util.List;

public abstract class AdTask<T> {
    public boolean firstCall = true;
    public ReportListener reporter;
    public StrategyConfig strategy;
    public List<AdBase> channels = new ArrayList<>();

    public synchronized void reportSuccess(AdBase channel, AdRequestParams.ShowTimeType showTimeType,
                                           long strategyId, String rid, String requestId, String eventName, String eventValue) {
        // Reporting is skipped when no reporter is set, here and in reportFailure.
        if (null != reporter) {
            reporter.reportSuccess(channel, showTimeType, strategyId, rid, requestId,
                    eventName, eventValue);
        }
    }

    public synchronized void reportFailure(AdBase channel,
                                           AdRequestParams.ShowTimeType showTimeType,
                                           long strategyId,
                                           String rid, String requestId, String errorCode, String errorMessage) {
        if (null != reporter) {
            reporter.reportFailure(channel, showTimeType, strategyId, rid, requestId,
                    errorCode, errorMessage);
        }
    }

    public StrategyConfig getStrategy() {
        return this.strategy;
    }

    /**
     * Returns true for the first caller only; every later call, from any thread, gets false.
     */
    public synchronized boolean tryAcquire() {
        if (firstCall) {
            firstCall = false;
            return true;
        }
        return false;
    }

    /**
     * Reads by position, so list order decides the result. Prices [500, 300, 200] give 300, a
     * single [500] gives 500, and an empty or null list gives 0.
     */
    public synchronized int getSecondPrice() {
        if (null != channels && channels.size() > 0) {
            if (channels.size() == 1) {
                return channels.get(0).getPrice();
            }
            if (channels.size() >= 2) {
                return channels.get(1).getPrice();
            }
        }
        return 0;
    }

    public synchronized int getTopPrice() {
        if (null != channels && channels.size() > 0) {
            return channels.get(0).getPrice();
        }
        return 0;
    }

    public synchronized void addChannel(AdBase channel) {
        // Recreates the list if it was set to null, since the field is public.
        if (null == this.channels) {
            channels = new ArrayList<>();
        }
        this.channels.add(channel);
    }

}

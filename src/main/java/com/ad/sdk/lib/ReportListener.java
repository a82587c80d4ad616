/*
 * Receives the show reports a channel loader sends through its AdTask.
 */
package com.ad.sdk.lib;

public interface ReportListener {
    void reportSuccess(AdBase channel, AdRequestParams.ShowTimeType showTimeType, long strategyId,
                       String rid, String requestId, String eventName, String eventValue);

    void reportFailure(AdBase channel, AdRequestParams.ShowTimeType showTimeType, long strategyId,
                       String rid, String requestId, String errorCode, String errorMessage);
}

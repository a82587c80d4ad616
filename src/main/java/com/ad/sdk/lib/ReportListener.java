/*
 * Receives the show reports a channel loader sends through its AdTask.
 */
package com.ad.sdk.lib;

public interface ReportListener {
    void reportSuccess(AdBase adsType, AdRequestParams.ShowTimeType showTimeType, long strategyId,
                       String rid, String requestId, String eventName, String eventValue);

    void reportFailure(AdBase adsType, AdRequestParams.ShowTimeType showTimeType, long strategyId,
                       String rid, String requestId, String errorCode, String errorMessage);
}

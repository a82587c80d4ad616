/*
 * The callbacks AdManager gives every format's listener: run a channel, end in error or timeout,
 * and the reports of a finished strategy.
 */
package com.ad.sdk.lib;

import java.util.List;

public interface AdListener {
    void onExec(AdTask task, AdInfo2 adInfo);

    void onError(String tradeNumber, int code, String message, List<AdInfo2> adInfoList);

    void onTimeOut(String tradeNumber, int time, String message);

    void onReport(String tradeNumber, int type, List<AdInfo2> adInfoList);

    void onBiddingReport(String tradeNumber, int type, List<AdInfo2> adInfoList);
}

/*
 * Base of the placement loaders: keeps the server's latest strategy answer, names the report
 * fields from it, and posts channel results to a handler on the main thread.
 */
package com.ad.sdk.lib;

import android.os.Handler;
import android.os.Message;

import com.symetia.sdk.net.model.AdsRequestResponse;

public abstract class BaseLoader<T> {
    public AdsRequestResponse response;

    public void setResponse(AdsRequestResponse response) {
        this.response = response;
    }

    public String getReportContext() {
        return response == null ? "" : response.getTrade_number();
    }

    public String getReportPosId() {
        return response == null ? "" : response.getAds_id();
    }

    public String getReportChannelId() {
        return response == null ? "" : response.getApp_id();
    }

    public void sendMessage(Handler handler, int what, Object obj) {
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }
}

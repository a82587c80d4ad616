/*
 * Base of the placement loaders: keeps the server's latest strategy answer, names the report
 * fields from it, and posts channel results to a handler on the main thread. run is the request
 * and strategy start of the loaders that need no extra strategy settings.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.symetia.sdk.net.model.AdsRequestResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoader<T> {
    public AdsRequestResponse response;
    public AdManager manager;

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

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Asks the server for the slot's strategy in this format and runs its channels under label,
     * whose results reach listener; no answer ends in error 2002, an empty channel list in 2004.
     */
    public void run(Activity activity, ViewGroup container, String posId, AdFormat format, String label,
                    AdListener listener) {
        AdHelper.request(activity, posId, format.value, new RequestCallback<AdsRequestResponse>() {
            @Override
            public void onTimeOut(String id, int time, String message) {
                listener.onTimeOut(id, time, message);
            }

            @Override
            public void onError(String id, int code, String message) {
                listener.onError(id, code, message, null);
            }

            @Override
            public void onSuccess(String id, AdsRequestResponse ads, String body) {
                if (ads == null) {
                    listener.onError(id, 2002, "ad load error", null);
                    return;
                }
                setResponse(ads);
                if (ads.getList() == null || ads.getList().isEmpty()) {
                    listener.onError(id, 2004, "strategy data empty", null);
                    return;
                }
                List<AdInfo2> adInfos = new ArrayList<>();
                long timeout = ads.getStrategy_timeout() > 1000L ? ads.getStrategy_timeout() : 5000L;
                for (AdsRequestResponse.ItemChannel item : ads.getList()) {
                    AdInfo2 adInfo = new AdInfo2(id, item.getIdentifier(), item.getUnit_id(), item.getThird_app_id(),
                            item.getThird_ads_id(), item.getThird_ext(), ads.getTrade_number(), timeout,
                            ads.getApp_id(), ads.getAds_id());
                    adInfo.setIsLoad(item.getIs_load());
                    adInfo.setThirdAppKey(item.getThird_app_key());
                    adInfo.setThirdAppSecret(item.getThird_app_secret());
                    adInfo.setThirdBiddingReport(item.getIs_third_bidding_report());
                    adInfos.add(adInfo);
                }
                StrategyConfig config = new StrategyConfig();
                config.setPosId(id);
                config.setStrategyType(ads.getStrategy_type());
                config.setStrategyNum(ads.getStrategy_num());
                manager = new AdManager();
                manager.setConfig(config).load(activity, container, adInfos, label, listener).start();
            }
        });
    }

    /**
     * The onExec of run's listeners: the channel's Budget runs the format named by label.
     */
    public void exec(AdTask task, AdInfo2 adInfo, Activity activity, ViewGroup container, String label,
                     AdListener listener) {
        ExecHelper.exec(task, ClassLoaderHelper.loader.findChannelClass("" + adInfo.getChannelId()), activity, label,
                container, adInfo, listener);
    }

    public void report(int type, List<AdInfo2> adInfoList) {
        AdHelper.reportChannels(getReportContext(), manager, null, false, getReportPosId(), getReportChannelId(),
                type, adInfoList);
    }
}

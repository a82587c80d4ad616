/*
 * Loads full-screen ads through one shared instance: the server's full-screen strategy runs each
 * channel's fullScreenAd, and the caller's FullScreenAdListener hears each event on the main
 * thread.
 */
package com.ad.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.symetia.sdk.adlistener.FullScreenAdListener;
import com.symetia.sdk.corelistener.SdkFullScreenListener;

import java.util.List;

public class FullScreenAdHelper extends BaseLoader<FullScreenAdListener> {
    public static FullScreenAdHelper instance;
    public static boolean enabled = true;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static FullScreenAdHelper getInstance() {
        if (instance == null) {
            instance = new FullScreenAdHelper();
        }
        return instance;
    }

    /**
     * Writes the static field, so the value is shared by the whole class rather than held by this
     * instance.
     */
    public void setEnabled(boolean enabled) {
        FullScreenAdHelper.enabled = enabled;
    }

    public void loadAd(Activity activity, ViewGroup container, String posId, FullScreenAdListener listener) {
        // The strategy run reports to this anonymous listener. Its onExec sends each channel back
        // through exec with this same listener, so channel events arrive here as well.
        run(activity, container, posId, AdFormat.FULLSCREEN, AdType.FULLSCREENAD.label, new SdkFullScreenListener() {
            // Requests are not passed on to the caller; neither are bidding reports, further down.
            @Override
            public void onRequest(AdInfo2 adInfo) {
            }

            @Override
            public void onADLoaded(AdInfo2 adInfo) {
                post(listener::onADLoaded);
            }

            @Override
            public void onADExposure(AdInfo2 adInfo) {
                post(listener::onADShow);
            }

            @Override
            public void onADClicked(AdInfo2 adInfo) {
                post(listener::onADClick);
            }

            @Override
            public void onADSkipped(AdInfo2 adInfo) {
                post(listener::onADSkip);
            }

            @Override
            public void onADClose(AdInfo2 adInfo) {
                post(listener::onADClose);
            }

            @Override
            public void onExec(AdTask task, AdInfo2 adInfo) {
                exec(task, adInfo, activity, container, AdType.FULLSCREENAD.label, this);
            }

            @Override
            public void onError(String tradeNumber, int code, String message, List<AdInfo2> adInfoList) {
                // The caller gets a fixed failure text with the code in brackets, plus the
                // strategy's message as the third argument.
                post(() -> listener.onADError(code, "广告获取失败！ (" + code + ")", message));
            }

            @Override
            public void onTimeOut(String tradeNumber, int time, String message) {
                // A timeout reaches the caller through onADError with the time in the code slot,
                // e.g. time 3000 gives a text ending in "(3000)".
                post(() -> listener.onADError(time, "广告获取失败！ (" + time + ")", message));
            }

            @Override
            public void onReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
                // Reports go to report and are not posted to the caller.
                report(type, adInfoList);
            }

            @Override
            public void onBiddingReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
            }
        });
    }
}

/*
 * Loads and shows an interstitial ad for a slot: the server's interstitial strategy runs each
 * channel's interstitialAd, and the InterstitialAdListener hears each event on the main thread.
 */
package com.rh.sdk.api;

import android.app.Activity;

import com.ad.sdk.lib.AdFormat;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.AdType;
import com.ad.sdk.lib.BaseLoader;
import com.symetia.sdk.adlistener.InterstitialAdListener;
import com.symetia.sdk.corelistener.SdkInterstitialListener;

import java.util.List;

public class RHInterstitialAd extends BaseLoader<InterstitialAdListener> {

    /**
     * Passes a null container, the INTERSTITIAL format and its type label to run, with a listener
     * that maps channel events onto the app's InterstitialAdListener.
     */
    public void loadAd(Activity activity, String slotId, InterstitialAdListener listener) {
        run(activity, null, slotId, AdFormat.INTERSTITIAL, AdType.INTERSTITIAL.label, new SdkInterstitialListener() {
            // Request events are not passed on to the app.
            @Override
            public void onRequest(AdInfo2 adInfo) {
            }

            @Override
            public void onOpen(AdInfo2 adInfo) {
                post(listener::onADOpen);
            }

            @Override
            public void onExposure(AdInfo2 adInfo) {
                post(listener::onADExposure);
            }

            @Override
            public void onClick(AdInfo2 adInfo) {
                post(listener::onADClick);
            }

            @Override
            public void onClose(AdInfo2 adInfo) {
                post(listener::onADClose);
            }

            @Override
            public void onExec(AdTask task, AdInfo2 adInfo) {
                // Hands this same listener to exec, so the channel that runs the task reports its
                // events back through the callbacks here.
                exec(task, adInfo, activity, null, AdType.INTERSTITIAL.label, this);
            }

            @Override
            public void onError(String tradeNumber, int code, String message, List<AdInfo2> adInfoList) {
                // The app gets a fixed failure text with the code appended, and the channel
                // message as the description. For example, code 3 gives text ending in "(3)".
                post(() -> listener.onADError(code, "广告获取失败！ (" + code + ")", message));
            }

            @Override
            public void onTimeOut(String tradeNumber, int time, String message) {
                // A time-out also goes to onADError, with time in the place of the error code.
                post(() -> listener.onADError(time, "广告获取失败！ (" + time + ")", message));
            }

            @Override
            public void onReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
                // Reports pass to BaseLoader.report with their type. Bidding reports below are
                // dropped.
                report(type, adInfoList);
            }

            @Override
            public void onBiddingReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
            }
        });
    }
}

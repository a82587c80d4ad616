/*
 * Loads a splash ad for a slot into the caller's container: the server's splash strategy runs each
 * channel's splashAd, and the SplashAdListener hears each event on the main thread.
 */
package com.rh.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.sdk.lib.AdFormat;
import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.AdType;
import com.ad.sdk.lib.BaseLoader;
import com.symetia.sdk.adlistener.SplashAdListener;
import com.symetia.sdk.corelistener.SdkSplashListener;

import java.util.List;

public class RHSplashAd extends BaseLoader<SplashAdListener> {

    /**
     * The container goes to run and to every exec, so the channel that runs the task draws its
     * splash into it.
     */
    public void loadAd(Activity activity, ViewGroup container, String slotId, SplashAdListener listener) {
        run(activity, container, slotId, AdFormat.SPLASH, AdType.SPLASH.label, new SdkSplashListener() {
            // Request events are not passed on. The app first hears onADLoaded.
            @Override
            public void onADRequest(AdInfo2 adInfo) {
            }

            @Override
            public void onADLoaded(AdInfo2 adInfo) {
                post(listener::onADLoaded);
            }

            @Override
            public void onADExposure(AdInfo2 adInfo) {
                post(listener::onADExposure);
            }

            @Override
            public void onADClicked(AdInfo2 adInfo) {
                // The channel's onADClicked maps to the app's onADClick.
                post(listener::onADClick);
            }

            @Override
            public void onADClose(AdInfo2 adInfo) {
                post(listener::onADClose);
            }

            @Override
            public void onExec(AdTask task, AdInfo2 adInfo) {
                // Passes this listener and the same container to exec, so the executing channel
                // reports back here.
                exec(task, adInfo, activity, container, AdType.SPLASH.label, this);
            }

            @Override
            public void onError(String tradeNumber, int code, String message, List<AdInfo2> adInfoList) {
                // The message is a fixed failure text with the code in parentheses. The channel's
                // message becomes the description.
                post(() -> listener.onADError(code, "广告获取失败！ (" + code + ")", message));
            }

            @Override
            public void onTimeOut(String tradeNumber, int time, String message) {
                // A time-out is reported as an error whose code is the time value.
                post(() -> listener.onADError(time, "广告获取失败！ (" + time + ")", message));
            }

            @Override
            public void onReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
                // Reports are forwarded to BaseLoader.report. Bidding reports are ignored below.
                report(type, adInfoList);
            }

            @Override
            public void onBiddingReport(String tradeNumber, int type, List<AdInfo2> adInfoList) {
            }
        });
    }
}

/* Stand-in for the Beizi SDK class SplashAd: plain in-process replacement, only the members this project calls. */
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class SplashAd {
    static final int ERROR_AD_UNIT_ID = 10001;
    static final long SHOW_MILLIS = 3000;

    private final Context context;
    private final String adUnitId;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adUnitId, AdListener listener, long timeout) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Answers on the main looper, or fails for an empty ad unit id. */
    public void loadAd(int width, int height) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(ERROR_AD_UNIT_ID);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Puts a view titled after the ad unit into the container and closes it after a short show time, or at once on its Skip. */
    public void show(ViewGroup container) {
        TextView text = new TextView(context);
        text.setText("Splash ad " + adUnitId);
        text.setOnClickListener(v -> listener.onAdClicked());
        View view = EndButton.wrap(text, "Skip", () -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdClosed();
        });
        container.addView(view);
        listener.onAdShown();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onAdClosed();
        }, SHOW_MILLIS);
    }
}

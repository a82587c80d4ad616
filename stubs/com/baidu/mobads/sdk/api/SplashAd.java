/* Stand-in for the Baidu mobads SDK class SplashAd: plain in-process replacement, only the members this project calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class SplashAd {
    static final int ERROR_AD_PLACE_ID = 107000;
    static final long SHOW_MILLIS = 3000;

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdFailed(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final Context context;
    private final String adPlaceId;
    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adPlaceId, SplashAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** Answers on the main looper, or fails for an empty place id. */
    public void load() {
        handler.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed(ERROR_AD_PLACE_ID, "ad place id is empty");
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Puts a view titled after the place id into the container and closes it after a short show time, or at once on its Skip. */
    public void show(ViewGroup container) {
        TextView text = new TextView(context);
        text.setText("Splash ad " + adPlaceId);
        text.setOnClickListener(v -> listener.onAdClick());
        View view = EndButton.wrap(text, "Skip", () -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdClose();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onAdClose();
        }, SHOW_MILLIS);
    }
}

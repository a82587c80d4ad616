/* Stand-in for the Baidu mobads SDK class ExpressInterstitialAd: plain in-process replacement, only the members this project calls. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class ExpressInterstitialAd {
    static final int ERROR_AD_PLACE_ID = 107000;
    static final long SHOW_MILLIS = 3000;

    public interface InterstitialAdListener {
        void onAdLoaded();

        void onAdFailed(int code, String message);

        void onAdExposed();

        void onAdClick();

        void onAdClose();
    }

    final Context context;
    final String adPlaceId;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialAdListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId, InterstitialAdListener listener) {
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

    /** Lays a view titled after the place id over the activity and closes it after a short show time. */
    public void show() {
        TextView view = new TextView(context);
        view.setText("Interstitial ad " + adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdExposed();
        handler.postDelayed(() -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        }, SHOW_MILLIS);
    }
}

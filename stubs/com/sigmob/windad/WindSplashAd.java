/* Stand-in for the Sigmob SDK splash ad: plain in-process replacement, only the members this project calls. */
package com.sigmob.windad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class WindSplashAd {
    public interface WindSplashAdListener {
        void onAdLoadSuccess(String placementId);

        void onAdLoadError(WindAdError error, String placementId);

        void onAdShow(String placementId);

        void onAdClicked(String placementId);

        void onAdClosed(String placementId);
    }

    private final Activity activity;
    private final String placementId;
    private final WindSplashAdListener listener;
    private View view;

    public WindSplashAd(Activity activity, String placementId, WindSplashAdListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Answers on the main looper: a view titled after the placement, or an error for an empty placement id. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdLoadError(new WindAdError(WindAds.ERROR_PLACEMENT_ID, "placement id is empty"), placementId);
                return;
            }
            TextView text = new TextView(activity);
            text.setText("Splash ad " + placementId);
            text.setOnClickListener(v -> listener.onAdClicked(placementId));
            view = EndButton.wrap(text, "Skip", this::close);
            listener.onAdLoadSuccess(placementId);
        });
    }

    public void show(ViewGroup container) {
        container.addView(view);
        listener.onAdShow(placementId);
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClosed(placementId);
    }
}

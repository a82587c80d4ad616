/* Stand-in for the Sigmob SDK rewarded video ad: plain in-process replacement, only the members this project calls. */
package com.sigmob.windad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class WindRewardAd {
    public interface WindRewardAdListener {
        void onAdLoadSuccess(String placementId);

        void onAdLoadError(WindAdError error, String placementId);

        void onAdShow(String placementId);

        void onAdClicked(String placementId);

        void onAdRewarded(String placementId);

        void onAdClosed(String placementId);
    }

    private final Activity activity;
    private final String placementId;
    private WindRewardAdListener listener;
    private View view;

    public WindRewardAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setListener(WindRewardAdListener listener) {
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
            text.setText("Reward ad " + placementId);
            text.setOnClickListener(v -> listener.onAdClicked(placementId));
            view = EndButton.wrap(text, "Close", this::close);
            listener.onAdLoadSuccess(placementId);
        });
    }

    /** Shows the view over the host activity and grants the reward once shown. */
    public void show(Activity host) {
        host.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(placementId);
        listener.onAdRewarded(placementId);
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClosed(placementId);
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class KsRewardVideoAd {
    private final long posId;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onVideoPlayStart();

        void onRewardVerify();

        void onPageDismiss();
    }

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Puts the ad view over the activity, reports the play start, then (as the "video" ends) the reward and dismissal. */
    public void showRewardVideoAd(Activity activity) {
        View view = KsLoadManager.showOver(activity, posId, () -> {
            if (listener != null) listener.onAdClicked();
        }, null);
        if (listener == null) return;
        listener.onVideoPlayStart();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVerify();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            listener.onPageDismiss();
        });
    }
}

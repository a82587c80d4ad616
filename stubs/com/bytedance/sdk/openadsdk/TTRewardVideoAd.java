// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTRewardVideoAd {
    private final View view;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    TTRewardVideoAd(Context context, String codeId) {
        TextView text = new TextView(context);
        text.setText(codeId);
        text.setOnClickListener(v -> {
            if (listener != null) listener.onAdVideoBarClick();
        });
        view = text;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Puts the ad view over the activity, reports the show, then (as the "video" ends) the reward and close. */
    public void showRewardVideoAd(Activity activity) {
        if (activity != null && view.getParent() == null) {
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener == null) return;
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVerify(true, 1, "");
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        });
    }
}

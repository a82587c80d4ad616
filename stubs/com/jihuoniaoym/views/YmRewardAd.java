/* Stand-in for the YueMeng SDK class YmRewardAd: plain in-process replacement, only the members this project calls. */
package com.jihuoniaoym.views;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class YmRewardAd {
    private final Activity activity;
    private final String adId;
    private final YmAdListener listener;
    private View view;

    public YmRewardAd(Activity activity, String adId, YmAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    /** Answers on the main looper with a view titled after the ad id, or an error for an empty ad id. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdError(YmInterstitialAd.ERROR_AD_ID, "ad id is empty");
                return;
            }
            TextView text = new TextView(activity);
            text.setText("Reward ad " + adId);
            text.setOnClickListener(v -> listener.onAdClick());
            view = EndButton.wrap(text, "Close", this::close);
            listener.onAdLoaded();
        });
    }

    /** Shows the view over the activity and grants the reward once shown. */
    public void showAd() {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        listener.onReward();
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClose();
    }
}

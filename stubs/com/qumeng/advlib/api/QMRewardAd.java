/* Stand-in for the QuMeng SDK class QMRewardAd: plain in-process replacement, only the members this project calls. */
package com.qumeng.advlib.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class QMRewardAd {
    private final Activity activity;
    private final String slotId;
    private View view;
    private QMAdListener listener;

    public QMRewardAd(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    /** Answers on the main looper with a view titled after the slot, or an error for an empty slot id. */
    public void loadAd(QMAdListener adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(QMSplashAd.ERROR_SLOT_ID, "slot id is empty");
                return;
            }
            TextView text = new TextView(activity);
            text.setText("Reward ad " + slotId);
            text.setOnClickListener(v -> listener.onAdClick());
            view = EndButton.wrap(text, "Close", this::close);
            listener.onAdLoaded();
        });
    }

    /** Shows the view over the host and grants the reward once shown. */
    public void show(Activity host) {
        host.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        listener.onReward();
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClose();
    }
}

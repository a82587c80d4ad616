/* Stand-in for the QuMeng SDK class QMFeedAd: plain in-process replacement, only the members this project calls. */
package com.qumeng.advlib.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMFeedAd {
    private final Activity activity;
    private final String slotId;
    private final int count;
    private QMFeedAdListener listener;

    public QMFeedAd(Activity activity, String slotId, int count) {
        this.activity = activity;
        this.slotId = slotId;
        this.count = count;
    }

    /** Answers on the main looper with count views titled after the slot (at least one), or an error for an empty slot id. */
    public void loadAd(QMFeedAdListener adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(QMSplashAd.ERROR_SLOT_ID, "slot id is empty");
                return;
            }
            List<View> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                TextView view = new TextView(activity);
                view.setText("Feed ad " + slotId + " #" + (i + 1));
                view.setOnClickListener(v -> listener.onAdClick(v));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShow(v);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                views.add(view);
            }
            listener.onAdLoaded(views);
        });
    }

    /** The user's close of one ad: removes its view and tells the listener. */
    public void close(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClose(view);
    }
}

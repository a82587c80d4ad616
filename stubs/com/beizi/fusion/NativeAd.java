/* Stand-in for the Beizi SDK class NativeAd: plain in-process replacement, only the members this project calls. */
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class NativeAd {
    static final int ERROR_AD_UNIT_ID = 10001;

    private final Context context;
    private final String adUnitId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener, long timeout, int type) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Answers on the main looper with a view titled after the ad unit, or an error for an empty ad unit id. */
    public void loadAd(float width, float height) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailed(ERROR_AD_UNIT_ID);
                return;
            }
            TextView view = new TextView(context);
            view.setText("Native ad " + adUnitId);
            view.setOnClickListener(v -> listener.onAdClick());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdLoaded(view);
        });
    }
}

/* Stand-in for the WindMill SDK class WMBannerView: plain in-process replacement, only the members this project calls. */
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    static final int ERROR_PLACEMENT_ID = 600100;

    private WMBannerAdListener listener;

    public WMBannerView(Context context) {
        super(context);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null && getChildCount() > 0) listener.onAdShown(new AdInfo());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty in this stub, so the flag changes nothing; the real banner uses it to animate content
     * when the ad refreshes.
     */
    public void setAutoAnimation(boolean autoAnimation) {
    }

    /** Answers on the main looper: a banner titled after the placement, or an error for an empty placement id. */
    public void loadAd(WMBannerAdRequest request) {
        final String placementId = request == null ? null : request.getPlacementId();
        // This stub loads once and never refreshes, so onAdAutoRefreshed and onAdAutoRefreshFail
        // never fire.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.onAdLoadError(new WindMillError(ERROR_PLACEMENT_ID, "placement id is empty"), placementId);
                return;
            }
            TextView view = new TextView(getContext());
            view.setText("Banner ad " + placementId);
            view.setOnClickListener(v -> listener.onAdClicked(new AdInfo()));
            removeAllViews();
            addView(view);
            listener.onAdLoadSuccess(placementId);
        });
    }
}

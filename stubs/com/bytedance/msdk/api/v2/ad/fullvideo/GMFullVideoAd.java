// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import standin.EndButton;

public class GMFullVideoAd {
    private final Activity activity;
    private final String adUnitId;
    private View view;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Fails through the callback for a missing unit id; otherwise builds the ad view. */
    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) callback.onFullVideoLoadFail(new AdError(40006, "ad unit id is empty"));
            return;
        }
        TextView text = new TextView(activity);
        text.setText(adUnitId);
        text.setOnClickListener(v -> {
            if (listener != null) listener.onFullVideoAdClick();
        });
        view = EndButton.wrap(text, "Close", this::close);
        if (callback != null) {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }
    }

    public boolean isReady() {
        return view != null;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity host) {
        if (view == null) {
            if (listener != null) listener.onFullVideoAdShowFail(new AdError(40007, "ad is not ready"));
            return;
        }
        if (host != null && view.getParent() == null) {
            host.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) listener.onFullVideoAdShow();
    }

    /** The user's close: tells the listener, which releases the ad. */
    public void close() {
        if (listener != null) listener.onFullVideoAdClosed();
    }

    /** Removes the ad view from its parent and drops it. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import standin.EndButton;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private View view;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Fails through the listener for a missing unit id; otherwise builds the ad view. */
    public void loadAd(GMSplashAdListener adListener) {
        listener = adListener;
        if (TextUtils.isEmpty(adUnitId)) {
            adListener.onAdLoadFail(new AdError(40006, "ad unit id is empty"));
            return;
        }
        TextView text = new TextView(activity);
        text.setText(adUnitId);
        text.setOnClickListener(v -> listener.onAdClicked());
        view = EndButton.wrap(text, "Skip", this::close);
        adListener.onAdLoadSuccess();
    }

    public void showAd(ViewGroup container) {
        container.addView(view);
        listener.onAdShow();
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        destroy();
        listener.onAdDismiss();
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}

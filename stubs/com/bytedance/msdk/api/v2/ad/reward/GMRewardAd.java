// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import standin.EndButton;

public class GMRewardAd {
    private final Activity activity;
    private final String adUnitId;
    private View view;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Fails through the listener for a missing unit id; otherwise builds the ad view. */
    public void loadAd(GMRewardedAdListener adListener) {
        listener = adListener;
        if (TextUtils.isEmpty(adUnitId)) {
            adListener.onRewardVideoLoadFail(new AdError(40006, "ad unit id is empty"));
            return;
        }
        TextView text = new TextView(activity);
        text.setText(adUnitId);
        text.setOnClickListener(v -> listener.onRewardClick());
        view = EndButton.wrap(text, "Close", this::close);
        adListener.onRewardVideoAdLoad();
    }

    /** Shows the view over the host and grants the reward once shown. */
    public void showRewardAd(Activity host) {
        host.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedAdShow();
        listener.onRewardVerify(new com.bytedance.msdk.api.reward.RewardItem() { });
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onRewardedAdClosed();
    }
}

// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class RewardedVideoAd {
    private final Context context;
    private final String slotId;
    private final RewardedVideoAdListener listener;
    private View adView;

    public RewardedVideoAd(Context context, String slotId, RewardedVideoAdListener listener, long timeout) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    /** The stand-in has no auction, so its price is 0. */
    public int getECPM() {
        return 0;
    }

    public boolean isLoaded() {
        return adView != null;
    }

    /** Answers on the main looper: a slot id loads a text view, no slot id fails. */
    public void loadAd() {
        AdViews.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onRewardedVideoAdFailedToLoad(AdViews.ERROR_NO_SLOT);
                return;
            }
            adView = AdViews.create(context, slotId, v -> listener.onRewardedVideoClick(), () -> {
                listener.onRewarded();
                listener.onRewardedVideoAdClosed();
            });
            listener.onRewardedVideoAdLoaded();
        });
    }

    /** Lays the ad over the activity's content; closing it after it was shown earns the reward. */
    public void showAd(Activity activity) {
        if (adView == null) return;
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedVideoAdShown();
    }

    /** Nothing is reported anywhere by the stand-in. */
    public void sendLossNotice(int price, String reason, String winner) {
    }
}

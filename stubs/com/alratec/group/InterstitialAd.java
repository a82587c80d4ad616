// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {
    private final Context context;
    private final String slotId;
    private final InterstitialAdListener listener;
    private View adView;

    public InterstitialAd(Context context, String slotId, InterstitialAdListener listener, long timeout) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    /** The stand-in has no auction, so its price is 0. */
    public int getECPM() {
        return 0;
    }

    /** Answers on the main looper: a slot id loads a text view, no slot id fails. */
    public void loadAd() {
        AdViews.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(AdViews.ERROR_NO_SLOT);
                return;
            }
            adView = AdViews.create(context, slotId, v -> listener.onAdClick(), listener::onAdClosed);
            listener.onAdLoaded();
        });
    }

    /** Lays the ad over the activity's content. */
    public void showAd(Activity activity) {
        if (adView == null) return;
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShown();
    }

    /** Nothing is reported anywhere by the stand-in. */
    public void sendLossNotice(int price, String reason, String winner) {
    }
}

// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final String slotId;
    private final AdListener listener;
    private View adView;

    public SplashAd(Context context, String slotId, AdListener listener, long timeout) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    /** The stand-in has no auction, so its price is 0. */
    public int getECPM() {
        return 0;
    }

    /** Answers on the main looper: a slot id loads a text view, no slot id fails. */
    public void loadAd(int width, int height) {
        AdViews.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailedToLoad(AdViews.ERROR_NO_SLOT);
                return;
            }
            adView = AdViews.create(context, slotId, v -> listener.onAdClicked(), listener::onAdClosed);
            listener.onAdLoaded();
        });
    }

    public void show(ViewGroup container) {
        if (adView == null) return;
        container.addView(adView);
        listener.onAdShown();
    }

    /** Nothing is reported anywhere by the stand-in. */
    public void reportNotShow() {
    }
}

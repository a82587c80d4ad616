// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onPageDismiss();
    }

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Puts the ad view over the activity with a Close button and reports the show. */
    public void showInterstitialAd(Activity activity) {
        KsLoadManager.showOver(activity, posId, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onPageDismiss();
        });
        if (listener != null) listener.onAdShow();
    }
}

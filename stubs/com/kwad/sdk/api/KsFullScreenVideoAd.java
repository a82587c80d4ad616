// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    private final long posId;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Puts the ad view over the activity with a Close button (a skip, then the dismissal) and reports the play start. */
    public void showFullScreenVideoAd(Activity activity) {
        KsLoadManager.showOver(activity, posId, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener == null) return;
            listener.onSkippedVideo();
            listener.onPageDismiss();
        });
        if (listener != null) listener.onVideoPlayStart();
    }
}

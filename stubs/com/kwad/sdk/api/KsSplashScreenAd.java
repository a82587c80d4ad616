// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.EndButton;

public class KsSplashScreenAd {
    private final long posId;
    private int ecpm;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String message);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return posId > 0;
    }

    public int getECPM() {
        return ecpm;
    }

    /** Records the winning price; the stand-in has no auction of its own. */
    public void setBidEcpm(long bidEcpm, long lossBidEcpm) {
        ecpm = (int) bidEcpm;
    }

    /** A text view naming the slot above a Skip button: attach reports show start, detach (as Skip removes it) show end, tap a click. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(posId));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShowStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) listener.onAdShowEnd();
            }
        });
        return EndButton.wrap(view, "Skip", () -> { });
    }
}

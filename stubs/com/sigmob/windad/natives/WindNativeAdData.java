// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.sigmob.windad.natives;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sigmob.windad.WindAdError;

public class WindNativeAdData {
    private static final String[] DISLIKE_REASONS = {"Not interested", "Seen too often"};

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private final String title;
    private Activity dislikeActivity;
    private DislikeInteractionCallback dislikeCallback;
    private NativeADEventListener listener;

    WindNativeAdData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The ad view reports exposure when attached to a window and clicks when tapped; the dislike
     * view opens a dialog of reasons once a dislike callback is set.
     */
    public void bindViewForInteraction(View adView, View dislikeView, NativeADEventListener listener) {
        this.listener = listener;
        adView.setOnClickListener(v -> {
            if (this.listener != null) this.listener.onAdClicked();
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (WindNativeAdData.this.listener != null) WindNativeAdData.this.listener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (dislikeView != null) dislikeView.setOnClickListener(v -> showDislike());
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    private void showDislike() {
        final DislikeInteractionCallback callback = dislikeCallback;
        if (dislikeActivity == null || callback == null) return;
        new AlertDialog.Builder(dislikeActivity)
                .setItems(DISLIKE_REASONS, (dialog, which) -> callback.onSelected(which, DISLIKE_REASONS[which], false))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
        callback.onShow();
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        dislikeActivity = null;
    }
}

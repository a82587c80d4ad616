// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.EndButton;

public class TTFullScreenVideoAd {
    private final View view;
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(Context context, String codeId) {
        TextView text = new TextView(context);
        text.setText(codeId);
        text.setOnClickListener(v -> {
            if (listener != null) listener.onAdVideoBarClick();
        });
        // The Close button reports a skip and then a close; onVideoComplete is never called, and
        // the stored download listener is never invoked.
        view = EndButton.wrap(text, "Close", () -> {
            if (listener != null) {
                listener.onSkippedVideo();
                listener.onAdClose();
            }
        });
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Puts the ad view over the activity content and reports the exposure. */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneDesc) {
        if (activity != null && view.getParent() == null) {
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null) listener.onAdShow();
    }
}

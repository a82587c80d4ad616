// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.EndButton;

public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();
    }

    /** A text view naming the slot above a Skip button: attach reports the show, detach (as Skip removes it) a skip, tap a click. */
    TTSplashAd(Context context, String codeId) {
        TextView text = new TextView(context);
        text.setText(codeId);
        text.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
        text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) listener.onAdSkip();
            }
        });
        view = EndButton.wrap(text, "Skip", () -> { });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}

/* Stand-in for the Baidu mobads SDK class ExpressResponse: plain in-process replacement, only the members this project calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ExpressResponse {
    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();
    }

    private final TextView view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String adPlaceId) {
        view = new TextView(context);
        view.setText("Feed ad " + adPlaceId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        // Reports exposure on every attach to a window, with no visibility check, whereas the
        // Baidu SDK measures exposure itself.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }
}

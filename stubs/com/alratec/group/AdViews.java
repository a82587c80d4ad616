// Part of the alratec group SDK stand-in: builds the plain view its ads show; not a class of the SDK.
package com.alratec.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdViews {
    /** Error code for a load with no slot id. */
    static final int ERROR_NO_SLOT = 40001;

    private AdViews() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The slot id as the ad's title (a tap is a click) and an "X" that closes the ad. */
    static View create(Context context, String slotId, View.OnClickListener click, Runnable close) {
        LinearLayout container = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(slotId);
        title.setOnClickListener(click);
        TextView closeView = new TextView(context);
        closeView.setText("X");
        closeView.setOnClickListener(v -> {
            if (container.getParent() instanceof ViewGroup) ((ViewGroup) container.getParent()).removeView(container);
            close.run();
        });
        container.addView(title);
        container.addView(closeView);
        return container;
    }
}

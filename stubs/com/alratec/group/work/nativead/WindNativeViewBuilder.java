// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.work.nativead;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

/** Builds the view for one Sigmob native ad: its title and a close view that opens the dislike choice. */
public class WindNativeViewBuilder {

    /** The stand-in ads are text only, so the media listener gets no video events. */
    public View createAdView(Context context, WindNativeAdData data, NativeADEventListener listener,
                             WindNativeAdData.NativeADMediaListener mediaListener) {
        LinearLayout container = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        TextView close = new TextView(context);
        close.setText("X");
        container.addView(title);
        container.addView(close);
        data.bindViewForInteraction(container, close, listener);
        return container;
    }
}

/* Stand-in for the QuMeng SDK interface QMFeedAdListener: plain in-process replacement, only the members this project calls. */
package com.qumeng.advlib.api;

import android.view.View;

import java.util.List;

/** Callbacks of one feed request; each ad is its view. */
public interface QMFeedAdListener {
    void onAdLoaded(List<View> views);

    void onAdFailed(int code, String message);

    void onAdShow(View view);

    void onAdClick(View view);

    void onAdClose(View view);
}

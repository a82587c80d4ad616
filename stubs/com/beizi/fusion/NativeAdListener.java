/* Stand-in for the Beizi SDK class NativeAdListener: plain in-process replacement, only the members this project calls. */
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdShown();

    void onAdFailed(int errorCode);

    void onAdClick();

    void onAdClosed();

    void onAdClosed(View view);
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdLoadSuccess();

    void onAdLoadFail(com.bytedance.msdk.api.AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();
}

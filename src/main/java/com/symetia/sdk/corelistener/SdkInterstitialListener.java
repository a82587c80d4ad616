/*
 * Channel callbacks of one ad format, which the channel loaders call and AdManager's caller hears.
 */
package com.symetia.sdk.corelistener;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;

public interface SdkInterstitialListener extends AdListener {
    void onRequest(AdInfo2 adInfo);

    void onOpen(AdInfo2 adInfo);

    void onExposure(AdInfo2 adInfo);

    void onClick(AdInfo2 adInfo);

    void onClose(AdInfo2 adInfo);
}

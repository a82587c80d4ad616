/*
 * Channel callbacks of one ad format, which the channel loaders call and AdManager's caller hears.
 */
package com.symetia.sdk.corelistener;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;

public interface SdkSplashListener extends AdListener {
    void onADRequest(AdInfo2 adInfo);

    void onADLoaded(AdInfo2 adInfo);

    void onADExposure(AdInfo2 adInfo);

    void onADClicked(AdInfo2 adInfo);

    void onADClose(AdInfo2 adInfo);
}

/*
 * Channel callbacks of one ad format, which the channel loaders call and AdManager's caller hears.
 */
package com.symetia.sdk.corelistener;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.rh.sdk.model.DrawData;
import java.util.List;

public interface SdkDrawListener extends AdListener {
    void onRequest(AdInfo2 adInfo);

    void onLoaded(List<DrawData> datas, AdInfo2 adInfo);

    void onExposure(DrawData data, AdInfo2 adInfo);

    void onClick(DrawData data, AdInfo2 adInfo);

    void onVideoPlayStart(DrawData data, AdInfo2 adInfo);

    void onVideoPlayPause(DrawData data, AdInfo2 adInfo);

    void onVideoPlayResume(DrawData data, AdInfo2 adInfo);

    void onVideoPlayEnd(DrawData data, AdInfo2 adInfo);

    void onVideoPlayError(DrawData data, AdInfo2 adInfo);
}

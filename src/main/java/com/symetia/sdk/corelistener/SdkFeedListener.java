/*
 * Channel callbacks of one ad format, which the channel loaders call and AdManager's caller hears.
 */
package com.symetia.sdk.corelistener;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.rh.sdk.model.FeedData;
import java.util.List;

public interface SdkFeedListener extends AdListener {
    void onADRequest(AdInfo2 adInfo);

    void onADLoaded(AdInfo2 adInfo, List<FeedData> datas);

    void onADClicked(AdInfo2 adInfo, FeedData feedData);

    void onADExposure(AdInfo2 adInfo, FeedData feedData);

    void onADClose(AdInfo2 adInfo, FeedData feedData);

    void onRenderSuccess(AdInfo2 adInfo, FeedData feedData);
}

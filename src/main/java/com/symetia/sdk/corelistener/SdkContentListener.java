/*
 * Channel callbacks of one ad format, which the channel loaders call and AdManager's caller hears.
 */
package com.symetia.sdk.corelistener;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;
import com.rh.sdk.model.itemData.ContentItem;
import com.rh.sdk.model.itemData.ContentPage;

/**
 * Adds request and load callbacks to AdListener, then page and video events that each carry the
 * ContentItem they concern.
 */
public interface SdkContentListener extends AdListener {
    void onRequest(AdInfo2 adInfo);

    /**
     * The loaded ContentPage arrives together with the AdInfo2 that requested it.
     */
    void onLoaded(AdInfo2 adInfo, ContentPage page);

    /**
     * Enter, leave, pause and resume follow the item that is in view.
     */
    void onPageEnter(AdInfo2 adInfo, ContentItem item);

    void onPageLeave(AdInfo2 adInfo, ContentItem item);

    void onPagePause(AdInfo2 adInfo, ContentItem item);

    void onPageResume(AdInfo2 adInfo, ContentItem item);

    /**
     * The video callbacks report playback of the given item, including errors.
     */
    void onVideoPlayStart(AdInfo2 adInfo, ContentItem item);

    void onVideoPlayPaused(AdInfo2 adInfo, ContentItem item);

    void onVideoPlayResume(AdInfo2 adInfo, ContentItem item);

    void onVideoPlayCompleted(AdInfo2 adInfo, ContentItem item);

    void onVideoPlayError(AdInfo2 adInfo, ContentItem item);
}

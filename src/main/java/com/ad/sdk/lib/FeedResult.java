/*
 * Feed data from one channel, passed to FeedAdLoader's handler.
 */
package com.ad.sdk.lib;

import com.rh.sdk.model.FeedData;

import java.util.Collections;
import java.util.List;

public class FeedResult {
    public final List<FeedData<Object>> feedDataList;
    public final AdInfo2 adInfo;

    @SuppressWarnings("unchecked")
    public FeedResult(List<FeedData> feedDataList, AdInfo2 adInfo) {
        // The raw list is cast, not copied, so this result shares the caller's list; the double
        // cast only changes its static type.
        this.feedDataList = (List<FeedData<Object>>) (List<?>) feedDataList;
        this.adInfo = adInfo;
    }

    /**
     * One item becomes an immutable one-element list, so getFeedDataList() never has more than one
     * entry here.
     */
    public FeedResult(FeedData feedData, AdInfo2 adInfo) {
        this(Collections.singletonList(feedData), adInfo);
    }

    public List<FeedData<Object>> getFeedDataList() { return feedDataList; }

    public AdInfo2 getAdInfo() { return adInfo; }
}

/*
 * Draw data from one channel, passed to DrawAdManager's handler.
 */
package com.ad.sdk.lib;

import com.rh.sdk.model.DrawData;

import java.util.Collections;
import java.util.List;

public class DrawEvent {
    public final List<DrawData> dataList;
    public final AdInfo2 adInfo;

    public DrawEvent(List<DrawData> dataList, AdInfo2 adInfo) {
        this.dataList = dataList;
        this.adInfo = adInfo;
    }

    /**
     * Wraps one item in an immutable one-element list.
     */
    public DrawEvent(DrawData data, AdInfo2 adInfo) {
        this(Collections.singletonList(data), adInfo);
    }

    public List<DrawData> getDataList() { return dataList; }

    /**
     * Returns the first item; an empty dataList makes this throw IndexOutOfBoundsException.
     */
    public DrawData getData() { return dataList.get(0); }
}

/*
 * Callbacks the app gets for one ad format, on the main thread.
 */
package com.symetia.sdk.adlistener;

import com.rh.sdk.model.FeedData;

import java.util.List;

public interface FeedAdListener {
    void onADLoaded(List<FeedData<Object>> ads);

    void onRenderSuccess(FeedData<Object> data);

    void onADExposure();

    void onADClick();

    void onADClose(FeedData<Object> data);

    void onADError(int code, String message, String description);
}

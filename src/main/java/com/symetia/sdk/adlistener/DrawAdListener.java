/*
 * Callbacks the app gets for one ad format, on the main thread.
 */
package com.symetia.sdk.adlistener;

import com.rh.sdk.model.DrawData;

import java.util.List;

public interface DrawAdListener {
    void onLoaded(List<DrawData> datas);

    void onExposure(DrawData data);

    void onClick(DrawData data);

    void onVideoPlayStart(DrawData data);

    void onVideoPlayPause(DrawData data);

    void onVideoPlayResume(DrawData data);

    void onVideoPlayEnd(DrawData data);

    void onVideoPlayError(DrawData data);

    void onError(int code, String message, String description);
}

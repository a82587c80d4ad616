// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.manager;

import android.view.View;

import com.alratec.group.work.BaseAdWorker;

import java.util.Map;

/** The host's callback for one slot; workers report their results to it. */
public interface ChannelCallback {
    /** 2 means the slot is finished; workers then stop notifying it. */
    int getLoadStatus();

    int getFillCount();

    Map<String, Object> getChannelMap();

    /** A bidding worker has loaded; the host calls onCompeteSuccess on the worker that wins. */
    void onBidLoaded(BaseAdWorker worker);

    void onAdLoaded(String channelId, View adView);

    void onAdFailed(int errorCode);

    void onAdShown(String channelName);

    void onAdClicked(String channelName);

    void onAdClosed(String channelName, View adView);
}

/*
 * Loads feed ads for a slot through FeedAdBuilder, at the given width in dp and the given count;
 * the FeedAdListener gets the FeedData whose views the caller renders and shows.
 */
package com.rh.sdk.api;

import android.app.Activity;

import com.ad.sdk.lib.FeedAdBuilder;
import com.symetia.sdk.adlistener.FeedAdListener;

public class RHFeedAd {
    public int dpWidth;
    public int adCount = 1;
    public boolean videoSound;

    public void setVideoSound(boolean videoSound) {
        this.videoSound = videoSound;
    }

    public void loadAd(Activity activity, String slotId, FeedAdListener listener) {
        FeedAdBuilder builder = new FeedAdBuilder();
        builder.setAdCount(adCount);
        builder.setImageWidth(dpWidth);
        builder.loadAd(activity, slotId, listener);
    }
}

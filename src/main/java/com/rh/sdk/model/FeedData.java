/*
 * One feed ad for the caller: its type, the channel's ad object, and the view that shows it.
 * render() lays the view out at its container's width; onDestroy() drops the view.
 */
package com.rh.sdk.model;

import android.view.View;

public class FeedData<T> {
    public int type;
    public T nativeAd;
    public View views;

    public FeedData(int type) {
        this.type = type;
    }

    public int getType() { return type; }

    public T getNativeAd() { return nativeAd; }

    public void setNativeAd(T nativeAd) { this.nativeAd = nativeAd; }

    public View getViews() { return views; }

    public void setViews(View views) { this.views = views; }

    public void render() {
        if (views != null) {
            int width = views.getResources().getDisplayMetrics().widthPixels;
            views.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            views.layout(0, 0, views.getMeasuredWidth(), views.getMeasuredHeight());
        }
    }

    public void onDestroy() {
        views = null;
        nativeAd = null;
    }
}

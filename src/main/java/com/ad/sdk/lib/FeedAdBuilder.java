/*
 * Collects feed-ad settings, with adCount defaulting to 1. Each loadAd call copies them into a new
 * FeedAdLoader and starts a load with a null second argument.
 */
package com.ad.sdk.lib;

import android.app.Activity;

import com.symetia.sdk.adlistener.FeedAdListener;

public class FeedAdBuilder {
    public int adCount=1;
    public int imageWidth;
    public boolean expressMode=false;

    public void setAdCount(int adCount){
        this.adCount=adCount;
    }
    public void setImageWidth(int width){
        imageWidth=width;
    }
    public void setExpressMode(boolean mode){
        this.expressMode=mode;
    }
    public void loadAd(Activity activity,String posId,
                         FeedAdListener listener) {
        // A new loader is made on each call, so later setter calls never change a load that has
        // already started.
        FeedAdLoader feedAdLoader=new FeedAdLoader();
        feedAdLoader.setAdCount(adCount);
        feedAdLoader.setImageWidth(imageWidth);
        feedAdLoader.setAllowBidding(expressMode);
        feedAdLoader.load(activity,null,posId,listener);
    }
}

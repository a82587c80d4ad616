/*
 * Loads a full-screen ad for an id through FullScreenAdHelper's shared instance; the enabled flag
 * defaults to true.
 */
package com.ad.sdk.lib;

import android.app.Activity;

import com.symetia.sdk.adlistener.FullScreenAdListener;

public class FullScreenAdLoader {

    public boolean enabled;

    public FullScreenAdLoader(){
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void loadFullScreenAd(Activity activity, String posId, FullScreenAdListener listener){

        new FullScreenAdHelper().setEnabled(isEnabled());
        // Passes null as the second argument.
        FullScreenAdHelper.getInstance().loadAd(activity,null,posId,listener);
    }
}

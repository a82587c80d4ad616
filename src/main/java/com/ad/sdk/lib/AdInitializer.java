/*
 * Passes a context and init listener on to the shared SdkInitializer.
 */
package com.ad.sdk.lib;

import android.content.Context;

import com.symetia.sdk.adlistener.InitAdListener;

public class AdInitializer {

    public void initSdk(Context context,InitAdListener listener){
        SdkInitializer.getInstance().init(context,listener);
    }
}

/*
 * The wc12 channel entry listed in ChannelBudgetClasses; it offers no ad format and init does
 * nothing.
 */
package com.symetia.sdk.channel.wc12;

import android.app.Activity;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdTask;
import com.ad.sdk.lib.ChannelAdapter;

public class Budget extends ChannelAdapter<Budget> {
    @Override
    public String getSdkName() { return ""; }

    @Override
    public String getChannel() { return Config.getChannelNumber(); }

    @Override
    public String getPackageName() { return ""; }

    @Override
    public String getVersion() { return ""; }

    @Override
    public Budget init(AdTask strategy, Activity activity, String adType, AdInfo2 adInfo) { return this; }
}

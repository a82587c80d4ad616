/*
 * Channel callbacks of CPU content ads: CpuH5Activity reports the reward through it.
 */
package com.symetia.sdk.corelistener;

import com.ad.sdk.lib.AdInfo2;
import com.ad.sdk.lib.AdListener;

public interface SdkCpuListener extends AdListener {
    void onReward(AdInfo2 adInfo);
}

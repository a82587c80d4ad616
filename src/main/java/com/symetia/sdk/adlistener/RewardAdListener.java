/*
 * Callbacks the app gets for one ad format, on the main thread.
 */
package com.symetia.sdk.adlistener;

public interface RewardAdListener {
    void onADLoaded();

    void onADCached();

    void onADShow();

    void onADExpose();

    void onADClick();

    void onADReward(String transId);

    void onADComplete();

    void onADClose();

    void onADError(int code, String message, String description);
}

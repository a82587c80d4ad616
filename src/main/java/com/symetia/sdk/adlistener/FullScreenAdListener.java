/*
 * Callbacks the app gets for one ad format, on the main thread.
 */
package com.symetia.sdk.adlistener;

public interface FullScreenAdListener {
    void onADLoaded();

    void onADShow();

    void onADClick();

    void onADSkip();

    void onADClose();

    void onADError(int code, String message, String description);
}

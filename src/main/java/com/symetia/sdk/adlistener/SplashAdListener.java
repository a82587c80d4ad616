/*
 * Callbacks the app gets for one ad format, on the main thread.
 */
package com.symetia.sdk.adlistener;

public interface SplashAdListener {
    void onADLoaded();

    void onADExposure();

    void onADClick();

    void onADClose();

    void onADError(int code, String message, String description);
}

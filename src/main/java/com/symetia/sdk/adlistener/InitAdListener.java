/*
 * Callbacks the app gets for one ad format, on the main thread.
 */
package com.symetia.sdk.adlistener;

public interface InitAdListener {
    void onADLoaded();

    void onADError(int code, String message, String description);
}

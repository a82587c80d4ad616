/*
 * RequestHelper's typed callback: its type argument names the class JsonParser builds from the body.
 */
package com.ad.sdk.lib;

public interface ResultCallback<T> {
    void onSuccess(String posId, Object response, String body);

    void onError(String posId, int errorCode, String errorMessage);

    void onTimeOut(String posId, int time, String message);
}

/*
 * Reports an ad request's outcome: typed success response, error code, or timeout.
 */
package com.ad.sdk.lib;

public interface RequestCallback<T> {

    void onSuccess(String posId, T response, String body);

    void onError(String posId, int errorCode, String errorMessage);

    void onTimeOut(String posId, int time, String message);

}

/*
 * One listener for the content page's page and video callbacks; Invoker wraps it as either SDK
 * listener type, each SDK page object passed through as Object.
 */
package com.symetia.sdk.net.model.methodproxy;

public interface InvokerKsContentListener {
    void onPageEnter(Object page);

    void onPageLeave(Object page);

    void onPagePause(Object page);

    void onPageResume(Object page);

    void onVideoPlayCompleted(Object page);

    void onVideoPlayError(Object page);

    void onVideoPlayPaused(Object page);

    void onVideoPlayResume(Object page);

    void onVideoPlayStart(Object page);
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    static final int ERROR_POS_ID = 40003;

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String msg);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    private static boolean bad(KsScene scene) {
        return scene == null || scene.getPosId() <= 0;
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener == null) return;
        if (bad(scene)) {
            listener.onError(ERROR_POS_ID, "position id is empty");
            return;
        }
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) ads.add(new KsFeedAd(scene.getPosId()));
        listener.onFeedAdLoad(ads);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (listener == null) return;
        if (bad(scene)) {
            listener.onError(ERROR_POS_ID, "position id is empty");
            return;
        }
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) ads.add(new KsDrawAd(scene.getPosId()));
        listener.onDrawAdLoad(ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (listener == null) return;
        if (bad(scene)) {
            listener.onError(ERROR_POS_ID, "position id is empty");
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
    }

    /** This call has no error channel, so a page is returned even for a missing position id. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene == null ? 0 : scene.getPosId());
    }
}

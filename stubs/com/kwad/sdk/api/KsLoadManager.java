// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.EndButton;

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

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    KsLoadManager() {
    }

    /** Shared by the full-screen formats: puts a text view naming the slot over the activity; a tap runs click, and a Close button, where close is given, takes it off and runs close. */
    static View showOver(Activity activity, long posId, Runnable click, Runnable close) {
        TextView text = new TextView(activity);
        text.setText(String.valueOf(posId));
        text.setOnClickListener(v -> click.run());
        View view = close == null ? text : EndButton.wrap(text, "Close", close);
        if (activity != null) {
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * A position id of zero or below counts as missing.
     */
    private static boolean missingPosId(KsScene scene) {
        return scene == null || scene.getPosId() <= 0;
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        // Every load here answers at once on the caller's thread with no network request, unlike
        // the real SDK, which loads asynchronously; a null listener drops the call.
        if (listener == null) return;
        if (missingPosId(scene)) {
            listener.onError(ERROR_POS_ID, "position id is empty");
            return;
        }
        List<KsFeedAd> ads = new ArrayList<>();
        // An ad number of zero or less still yields one ad.
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) ads.add(new KsFeedAd(scene.getPosId()));
        listener.onFeedAdLoad(ads);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (listener == null) return;
        if (missingPosId(scene)) {
            listener.onError(ERROR_POS_ID, "position id is empty");
            return;
        }
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) ads.add(new KsDrawAd(scene.getPosId()));
        listener.onDrawAdLoad(ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (listener == null) return;
        if (missingPosId(scene)) {
            listener.onError(ERROR_POS_ID, "position id is empty");
            return;
        }
        // The request result always reports one ad.
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
    }

    /** This call has no error channel, so a page is returned even for a missing position id. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene == null ? 0 : scene.getPosId());
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (listener == null) return;
        // The list always holds one ad, whatever ad number the scene asks for.
        if (missingPosId(scene)) listener.onError(ERROR_POS_ID, "position id is empty");
        else listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene.getPosId())));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (listener == null) return;
        if (missingPosId(scene)) listener.onError(ERROR_POS_ID, "position id is empty");
        else listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.getPosId())));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener == null) return;
        if (missingPosId(scene)) listener.onError(ERROR_POS_ID, "position id is empty");
        else listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.getPosId())));
    }
}

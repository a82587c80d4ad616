// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean missingCodeId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    /** Fails through onError for a missing code id; otherwise hands back an ad with its view. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // Loading here answers at once on the caller's thread with no network request, unlike the
        // real SDK, which loads ads asynchronously; a null listener makes the call do nothing.
        if (listener == null) return;
        if (missingCodeId(slot)) {
            listener.onError(40006, "code id is empty");
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot.getCodeId());
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        if (listener == null) return;
        if (missingCodeId(slot)) listener.onError(40006, "code id is empty");
        else listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId()));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    /** One express ad per requested count (at least one), each with its own view. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (listener == null) return;
        if (missingCodeId(slot)) {
            listener.onError(40006, "code id is empty");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // An ad count of zero or less still yields one ad, and each ad shows its code id as text.
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
        listener.onNativeExpressAdLoad(ads);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (listener == null) return;
        if (missingCodeId(slot)) listener.onError(40006, "code id is empty");
        else listener.onRewardVideoAdLoad(new TTRewardVideoAd(context, slot.getCodeId()));
    }
}

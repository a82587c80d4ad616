/* Stand-in for the Baidu mobads SDK class BaiduNativeManager: plain in-process replacement, only the members this project calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    static final int ERROR_AD_PLACE_ID = 107000;

    public interface FeedAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);
    }

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /** Answers on the main looper with count ads titled after the place id, or an error for an empty place id. */
    public void loadFeedAd(int count, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onNativeFail(ERROR_AD_PLACE_ID, "ad place id is empty");
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) ads.add(new ExpressResponse(context, adPlaceId));
            listener.onNativeLoad(ads);
        });
    }
}

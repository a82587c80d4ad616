/* Stand-in for the Baidu mobads SDK class RewardVideoAd: plain in-process replacement, only the members this project calls. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class RewardVideoAd {
    static final int ERROR_AD_PLACE_ID = 107000;
    static final long PLAY_MILLIS = 3000;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(int code, String message);

        void onAdShow();

        void onAdClick();

        void onRewardVerify(boolean verified);

        void onAdClose();
    }

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** Answers on the main looper, or fails for an empty place id. */
    public void load() {
        handler.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed(ERROR_AD_PLACE_ID, "ad place id is empty");
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Lays a view titled after the place id over the activity; once the play time is over it rewards and closes. */
    public void show() {
        TextView view = new TextView(context);
        view.setText("Reward video ad " + adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(() -> {
            listener.onRewardVerify(true);
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        }, PLAY_MILLIS);
    }
}

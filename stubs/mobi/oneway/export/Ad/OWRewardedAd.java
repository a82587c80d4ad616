/* Stand-in for the Oneway SDK class OWRewardedAd: plain in-process replacement, only the members this project calls. */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import standin.EndButton;

public class OWRewardedAd {
    private final Activity activity;
    private final String placementId;
    private final OWRewardedAdListener listener;
    private View view;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Answers on the main looper with a view titled after the placement, or an error for an empty placement id. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onSdkError(OnewaySdkError.INVALID_ARGUMENT, "placement id is empty");
                return;
            }
            TextView text = new TextView(activity);
            text.setText("Reward ad " + placementId);
            text.setOnClickListener(v -> listener.onAdClick(placementId));
            view = EndButton.wrap(text, "Close", this::close);
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return view != null;
    }

    /** Shows the view over the host. */
    public void show(Activity host) {
        host.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(placementId);
    }

    /** The user's close after watching: removes the view and tells the listener. */
    public void close() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
        listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
    }

    public void destory() {
        view = null;
    }
}

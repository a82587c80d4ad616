/* Stand-in for the Oneway SDK class OWSplashAd: plain in-process replacement, only the members this project calls. */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import standin.EndButton;

public class OWSplashAd {
    private final Activity activity;
    private final String placementId;
    private final OWSplashAdListener listener;
    private View view;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener) {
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
            text.setText("Splash ad " + placementId);
            text.setOnClickListener(v -> listener.onAdClick());
            view = EndButton.wrap(text, "Skip", this::close);
            listener.onAdReady();
        });
    }

    public void show(ViewGroup container) {
        container.addView(view);
        listener.onAdShow();
    }

    /** The user's close: removes the view and tells the listener. */
    public void close() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdFinish(OnewayAdCloseType.SKIPPED);
    }

    public void destory() {
        view = null;
    }
}

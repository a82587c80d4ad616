// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    static final int ERROR_PLACEMENT_ID = 600100;

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    private boolean destroyed;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: one ad titled after the placement, or an error for an empty placement id. */
    public void loadAd() {
        final String placementId = request == null ? null : request.getPlacementId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null || destroyed) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.onAdError(new WindAdError(ERROR_PLACEMENT_ID, "placement id is empty"), placementId);
                return;
            }
            List<WindNativeAdData> list = new ArrayList<>();
            list.add(new WindNativeAdData("Native ad " + placementId));
            listener.onAdLoad(list, placementId);
        });
    }

    /** The stand-in has no price for its ads, so the eCPM is 0. */
    public int getEcpm() {
        return 0;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

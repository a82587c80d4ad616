// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    private final String placementId;

    /** Only the placement id is read by this stand-in; the user id and options are accepted as given. */
    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}

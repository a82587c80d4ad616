// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.constant;

public final class AdTypeConverter {
    private AdTypeConverter() {
    }

    /** A buyer id names its channel and ad type as "channel_type" (e.g. "wind_native"); the type is the part after the last '_'. */
    public static String fromBuyerId(String buyerId) {
        if (buyerId == null) return null;
        return buyerId.substring(buyerId.lastIndexOf('_') + 1);
    }
}

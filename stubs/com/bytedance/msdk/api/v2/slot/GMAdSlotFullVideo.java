// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.slot;

/**
 * The Builder copies its settings into public final fields without checking them; unset ones stay
 * null, zero or false.
 */
public class GMAdSlotFullVideo {
    public final GMAdSlotGDTOption gdtOption;
    public final GMAdSlotBaiduOption baiduOption;
    public final String userId;
    public final int orientation;
    public final boolean bidNotify;

    GMAdSlotFullVideo(Builder builder) {
        gdtOption = builder.gdtOption;
        baiduOption = builder.baiduOption;
        userId = builder.userId;
        orientation = builder.orientation;
        bidNotify = builder.bidNotify;
    }

    public static class Builder {
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private String userId;
        private int orientation;
        private boolean bidNotify;

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption gdtOption) { this.gdtOption = gdtOption; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption baiduOption) { this.baiduOption = baiduOption; return this; }

        public Builder setUserID(String userId) { this.userId = userId; return this; }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public Builder setBidNotify(boolean bidNotify) { this.bidNotify = bidNotify; return this; }

        public GMAdSlotFullVideo build() { return new GMAdSlotFullVideo(this); }
    }
}

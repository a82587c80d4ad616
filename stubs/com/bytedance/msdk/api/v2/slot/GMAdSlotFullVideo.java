// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    public final GMAdSlotGDTOption gdtOption;
    public final GMAdSlotBaiduOption baiduOption;
    public final String userId;
    public final int orientation;
    public final boolean bidNotify;

    GMAdSlotFullVideo(Builder b) {
        gdtOption = b.gdtOption;
        baiduOption = b.baiduOption;
        userId = b.userId;
        orientation = b.orientation;
        bidNotify = b.bidNotify;
    }

    public static class Builder {
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private String userId;
        private int orientation;
        private boolean bidNotify;

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { gdtOption = v; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { baiduOption = v; return this; }

        public Builder setUserID(String v) { userId = v; return this; }

        public Builder setOrientation(int v) { orientation = v; return this; }

        public Builder setBidNotify(boolean v) { bidNotify = v; return this; }

        public GMAdSlotFullVideo build() { return new GMAdSlotFullVideo(this); }
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

public class GMGdtOption {
    public final boolean wxInstalled, supportH265, supportSplashZoomout;
    public final String opensdkVer;

    GMGdtOption(Builder b) {
        wxInstalled = b.wxInstalled;
        supportH265 = b.supportH265;
        supportSplashZoomout = b.supportSplashZoomout;
        opensdkVer = b.opensdkVer;
    }

    public static class Builder {
        private boolean wxInstalled, supportH265, supportSplashZoomout;
        private String opensdkVer;

        public Builder setWxInstalled(boolean v) { wxInstalled = v; return this; }

        public Builder setOpensdkVer(String v) { opensdkVer = v; return this; }

        public Builder setSupportH265(boolean v) { supportH265 = v; return this; }

        public Builder setSupportSplashZoomout(boolean v) { supportSplashZoomout = v; return this; }

        public GMGdtOption build() { return new GMGdtOption(this); }
    }
}

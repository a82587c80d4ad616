// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

/**
 * The Builder copies the flags and the version string into public final fields; unset ones stay
 * false or null.
 */
public class GMGdtOption {
    public final boolean wxInstalled, supportH265, supportSplashZoomout;
    public final String opensdkVer;

    GMGdtOption(Builder builder) {
        wxInstalled = builder.wxInstalled;
        supportH265 = builder.supportH265;
        supportSplashZoomout = builder.supportSplashZoomout;
        opensdkVer = builder.opensdkVer;
    }

    public static class Builder {
        private boolean wxInstalled, supportH265, supportSplashZoomout;
        private String opensdkVer;

        public Builder setWxInstalled(boolean wxInstalled) { this.wxInstalled = wxInstalled; return this; }

        public Builder setOpensdkVer(String opensdkVer) { this.opensdkVer = opensdkVer; return this; }

        public Builder setSupportH265(boolean supportH265) { this.supportH265 = supportH265; return this; }

        public Builder setSupportSplashZoomout(boolean supportSplashZoomout) { this.supportSplashZoomout = supportSplashZoomout; return this; }

        public GMGdtOption build() { return new GMGdtOption(this); }
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public final String appId, appName, publisherDid;
    public final boolean debug, openAdnTest;
    public final Object userInfoForSegment;
    public final GMPangleOption pangleOption;
    public final GMGdtOption gdtOption;
    public final GMPrivacyConfig privacyConfig;

    GMAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        publisherDid = b.publisherDid;
        debug = b.debug;
        openAdnTest = b.openAdnTest;
        userInfoForSegment = b.userInfoForSegment;
        pangleOption = b.pangleOption;
        gdtOption = b.gdtOption;
        privacyConfig = b.privacyConfig;
    }

    public static class Builder {
        private String appId, appName, publisherDid;
        private boolean debug, openAdnTest;
        private Object userInfoForSegment;
        private GMPangleOption pangleOption;
        private GMGdtOption gdtOption;
        private GMPrivacyConfig privacyConfig;

        public Builder setAppId(String v) { appId = v; return this; }

        public Builder setAppName(String v) { appName = v; return this; }

        public Builder setDebug(boolean v) { debug = v; return this; }

        public Builder setPublisherDid(String v) { publisherDid = v; return this; }

        public Builder setOpenAdnTest(boolean v) { openAdnTest = v; return this; }

        public Builder setConfigUserInfoForSegment(Object v) { userInfoForSegment = v; return this; }

        public Builder setPangleOption(GMPangleOption v) { pangleOption = v; return this; }

        public Builder setGdtOption(GMGdtOption v) { gdtOption = v; return this; }

        public Builder setPrivacyConfig(GMPrivacyConfig v) { privacyConfig = v; return this; }

        public GMAdConfig build() { return new GMAdConfig(this); }
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

/**
 * A chained Builder gathers the settings, and build copies each one into a public final field; a
 * setting never given stays null or false.
 */
public class GMAdConfig {
    public final String appId, appName, publisherDid;
    public final boolean debug, openAdnTest;
    public final Object userInfoForSegment;
    public final GMPangleOption pangleOption;
    public final GMGdtOption gdtOption;
    public final GMPrivacyConfig privacyConfig;

    GMAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        publisherDid = builder.publisherDid;
        debug = builder.debug;
        openAdnTest = builder.openAdnTest;
        userInfoForSegment = builder.userInfoForSegment;
        pangleOption = builder.pangleOption;
        gdtOption = builder.gdtOption;
        privacyConfig = builder.privacyConfig;
    }

    public static class Builder {
        private String appId, appName, publisherDid;
        private boolean debug, openAdnTest;
        private Object userInfoForSegment;
        private GMPangleOption pangleOption;
        private GMGdtOption gdtOption;
        private GMPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) { this.appId = appId; return this; }

        public Builder setAppName(String appName) { this.appName = appName; return this; }

        public Builder setDebug(boolean debug) { this.debug = debug; return this; }

        public Builder setPublisherDid(String publisherDid) { this.publisherDid = publisherDid; return this; }

        public Builder setOpenAdnTest(boolean openAdnTest) { this.openAdnTest = openAdnTest; return this; }

        public Builder setConfigUserInfoForSegment(Object userInfoForSegment) { this.userInfoForSegment = userInfoForSegment; return this; }

        public Builder setPangleOption(GMPangleOption pangleOption) { this.pangleOption = pangleOption; return this; }

        public Builder setGdtOption(GMGdtOption gdtOption) { this.gdtOption = gdtOption; return this; }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) { this.privacyConfig = privacyConfig; return this; }

        public GMAdConfig build() { return new GMAdConfig(this); }
    }
}

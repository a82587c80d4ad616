// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId, nightThemeStyleAssetsFileName;
    public final boolean showNotification, debug;
    public final KsInitCallback initCallback;

    SdkConfig(Builder builder) {
        appId = builder.appId;
        nightThemeStyleAssetsFileName = builder.nightTheme;
        showNotification = builder.showNotification;
        debug = builder.debug;
        initCallback = builder.initCallback;
    }

    public static class Builder {
        private String appId, nightTheme;
        private boolean showNotification, debug;
        private KsInitCallback initCallback;

        public Builder() {
        }

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder nightThemeStyleAssetsFileName(String nightTheme) { this.nightTheme = nightTheme; return this; }

        public Builder showNotification(boolean showNotification) { this.showNotification = showNotification; return this; }

        public Builder debug(boolean debug) { this.debug = debug; return this; }

        public Builder setInitCallback(KsInitCallback initCallback) { this.initCallback = initCallback; return this; }

        public SdkConfig build() { return new SdkConfig(this); }
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId, nightThemeStyleAssetsFileName;
    public final boolean showNotification, debug;
    public final KsInitCallback initCallback;

    SdkConfig(Builder b) {
        appId = b.appId;
        nightThemeStyleAssetsFileName = b.nightTheme;
        showNotification = b.showNotification;
        debug = b.debug;
        initCallback = b.initCallback;
    }

    public static class Builder {
        private String appId, nightTheme;
        private boolean showNotification, debug;
        private KsInitCallback initCallback;

        public Builder() {
        }

        public Builder appId(String v) { appId = v; return this; }

        public Builder nightThemeStyleAssetsFileName(String v) { nightTheme = v; return this; }

        public Builder showNotification(boolean v) { showNotification = v; return this; }

        public Builder debug(boolean v) { debug = v; return this; }

        public Builder setInitCallback(KsInitCallback v) { initCallback = v; return this; }

        public SdkConfig build() { return new SdkConfig(this); }
    }
}

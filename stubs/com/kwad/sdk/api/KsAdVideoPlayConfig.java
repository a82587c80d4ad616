// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public final boolean videoSoundEnable, dataFlowAutoStart;

    KsAdVideoPlayConfig(Builder b) {
        videoSoundEnable = b.sound;
        dataFlowAutoStart = b.dataFlow;
    }

    public static class Builder {
        private boolean sound, dataFlow;

        public Builder videoSoundEnable(boolean v) { sound = v; return this; }

        public Builder dataFlowAutoStart(boolean v) { dataFlow = v; return this; }

        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(this); }
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public final boolean videoSoundEnable, dataFlowAutoStart;

    KsAdVideoPlayConfig(Builder builder) {
        videoSoundEnable = builder.sound;
        dataFlowAutoStart = builder.dataFlow;
    }

    public static class Builder {
        private boolean sound, dataFlow;

        public Builder videoSoundEnable(boolean sound) { this.sound = sound; return this; }

        public Builder dataFlowAutoStart(boolean dataFlow) { this.dataFlow = dataFlow; return this; }

        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(this); }
    }
}

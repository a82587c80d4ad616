// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final int width, adNum;

    KsScene(Builder builder) {
        posId = builder.posId;
        width = builder.width;
        adNum = builder.adNum;
    }

    public long getPosId() {
        return posId;
    }

    public int getWidth() {
        return width;
    }

    public int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final long posId;
        private int width, adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) { this.width = width; return this; }

        public Builder adNum(int adNum) { this.adNum = adNum; return this; }

        public KsScene build() { return new KsScene(this); }
    }
}

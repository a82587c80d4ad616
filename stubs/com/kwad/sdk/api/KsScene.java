// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final int width, adNum;

    KsScene(Builder b) {
        posId = b.posId;
        width = b.width;
        adNum = b.adNum;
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

        public Builder width(int v) { width = v; return this; }

        public Builder adNum(int v) { adNum = v; return this; }

        public KsScene build() { return new KsScene(this); }
    }
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

/**
 * The Builder hands its values to the constructor unchecked; the load type is UNKNOWN and the ad
 * count 1 unless set.
 */
public class AdSlot {
    private final String codeId;
    private final TTAdLoadType loadType;
    private final int adCount;

    AdSlot(String codeId, TTAdLoadType loadType, int adCount) {
        this.codeId = codeId;
        this.loadType = loadType;
        this.adCount = adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public TTAdLoadType getAdLoadType() {
        return loadType;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String codeId;
        private TTAdLoadType loadType = TTAdLoadType.UNKNOWN;
        private int adCount = 1;

        public Builder() {
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, loadType, adCount);
        }
    }
}

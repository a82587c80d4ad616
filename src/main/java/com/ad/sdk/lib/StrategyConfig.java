/*
 * One placement's strategy as the server gives it, with the caller's ad count and sound setting.
 */
package com.ad.sdk.lib;

/**
 * All fields are public. posId, requestId and allowBidding have setters but no getters here, so
 * their values can be read only from the fields.
 */
public class StrategyConfig {
    public String posId;
    public String requestId;
    /**
     * Defaults to 1. Both setAdCount and setRequestCount write this field, so the later call wins.
     */
    public int adCount = 1;
    public boolean allowBidding;
    public boolean soundEnabled;
    public int strategyType;
    public int strategyNum;

    public void setPosId(String posId) { this.posId = posId; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    public void setAdCount(int adCount) { this.adCount = adCount; }

    public int getAdCount() { return adCount; }

    /**
     * This writes the same field as setAdCount. For example, setRequestCount(3) followed by
     * setAdCount(2) leaves getAdCount() at 2.
     */
    public void setRequestCount(int count) { this.adCount = count; }

    public void setAllowBidding(boolean allowBidding) { this.allowBidding = allowBidding; }

    public boolean isSoundEnabled() { return soundEnabled; }

    public void setSoundEnabled(boolean soundEnabled) { this.soundEnabled = soundEnabled; }

    public void setStrategyType(int strategyType) { this.strategyType = strategyType; }

    public int getStrategyType() { return strategyType; }

    public void setStrategyNum(int strategyNum) { this.strategyNum = strategyNum; }

    public int getStrategyNum() { return strategyNum; }
}

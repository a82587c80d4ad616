/*
 * One channel of a placement's strategy, built from a server channel item: which channel
 * (channelId, matched to a Budget's Config channel number), the channel's own app and ad ids, and
 * what happened to its load (state, events, error, eCPM).
 */
package com.ad.sdk.lib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because loadState and events are transient, a serialized copy keeps only the server fields.
 * After deserialization those two fields are null rather than their initial values, since field
 * initializers do not run then.
 */
public class AdInfo2 implements Serializable {
    public String posId;
    public int channelId;
    public String unitId;
    public String appId;
    public String adId;
    public String ext;
    public String requestId;
    public long timeout;
    public String serverAppId;
    public String serverAdsId;
    public int width;
    public int isLoad;
    /**
     * Defaults to 1 until a server item sets it.
     */
    public int orientation = 1;
    /**
     * AdManager sets this to 1 on every channel when the strategy bids.
     */
    public int biddingType;
    public int ecpm;
    public boolean reward;
    public String appKey;
    public String appSecret;
    public int thirdBiddingReport;
    public String sdkVersion;
    public String error;
    /**
     * Starts at LOADING. AdManager polls this value to tell when a channel has finished, and any
     * value other than LOADING or LOADED counts as a failure.
     */
    public transient LoadState loadState = LoadState.LOADING;
    public transient List<EventRecord> events = new ArrayList<>();

    public AdInfo2(String posId, String identifier, String unitId, String appId, String adId, String ext,
                   String requestId, long timeout, String serverAppId, String serverAdsId) {
        // The shorter constructor gives width 0.
        this(posId, identifier, unitId, appId, adId, ext, requestId, timeout, serverAppId, serverAdsId, 0);
    }

    public AdInfo2(String posId, String identifier, String unitId, String appId, String adId, String ext,
                   String requestId, long timeout, String serverAppId, String serverAdsId, int width) {
        this.posId = posId;
        // The identifier is trimmed and parsed as the channel number, so " 7 " gives 7. Null or
        // empty gives 0, and non-numeric text makes the constructor throw NumberFormatException.
        this.channelId = identifier == null || identifier.isEmpty() ? 0 : Integer.parseInt(identifier.trim());
        this.unitId = unitId;
        this.appId = appId;
        this.adId = adId;
        this.ext = ext;
        this.requestId = requestId;
        this.timeout = timeout;
        this.serverAppId = serverAppId;
        this.serverAdsId = serverAdsId;
        this.width = width;
    }

    public String getPosId() { return posId; }

    public int getChannelId() { return channelId; }

    public String getAdId() { return adId; }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }

    public String getRequestId() { return requestId; }

    public long getTimeout() { return timeout; }

    public int getWidth() { return width; }

    public int getOrientation() { return orientation; }

    public int getBiddingType() { return biddingType; }

    public void setBiddingType(int biddingType) { this.biddingType = biddingType; }

    /**
     * A channel marked is_load only loads; its show waits for a later time (ShowTimeType.TIME).
     */
    public boolean isTimed() { return isLoad == 1; }

    public void setIsLoad(int isLoad) { this.isLoad = isLoad; }

    /**
     * True only when thirdBiddingReport is exactly 1.
     */
    public boolean isNeedReport() { return thirdBiddingReport == 1; }

    public boolean isReward() { return reward; }

    public void setEcpm(int ecpm) { this.ecpm = ecpm; }

    public int getEcpm() { return ecpm; }

    public void setThirdAppKey(String appKey) { this.appKey = appKey; }

    public void setThirdAppSecret(String appSecret) { this.appSecret = appSecret; }

    public void setThirdBiddingReport(int report) { this.thirdBiddingReport = report; }

    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }

    public String getError() { return error; }

    public void setError(String error) { this.error = error; }

    public LoadState getLoadState() { return loadState; }

    public void setLoadState(LoadState loadState) { this.loadState = loadState; }

    public List<EventRecord> getEvents() { return events; }

    public void setEvents(List<EventRecord> events) { this.events = events; }
}

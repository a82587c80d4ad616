/*
 * Holds one logged event: an integer type code and the time it was recorded.
 */
package com.ad.sdk.lib;

public class EventRecord {
    public long timestamp;
    public int type;

    public EventRecord(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }
}

/* Stand-in for the Sigmob SDK class WindAdOptions: plain in-process replacement, only the members this project calls. */
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}

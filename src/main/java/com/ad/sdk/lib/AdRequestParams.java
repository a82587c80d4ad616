/*
 * Request-side settings; ShowTimeType tells when a loaded ad is shown: at once, held for a later
 * time, or ready to be shown.
 */
package com.ad.sdk.lib;

public class AdRequestParams {
    public enum ShowTimeType {
        NOW,
        TIME,
        IS_READ
    }
}

/* Stand-in for the Oneway SDK enum OnewayAdCloseType: plain in-process replacement, only the members this project calls. */
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED
}

/* Stand-in for the Oneway SDK enum OnewaySdkError: plain in-process replacement, only the members this project calls. */
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    INVALID_ARGUMENT
}

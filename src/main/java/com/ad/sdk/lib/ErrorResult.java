/*
 * An error or timeout passed to a loader's handler: trade number, code and message.
 */
package com.ad.sdk.lib;

public class ErrorResult {
    public final String tradeNumber;
    public final int code;
    public final String message;

    public ErrorResult(String tradeNumber, int code, String message) {
        this.tradeNumber = tradeNumber;
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getExtra() { return message; }

    public String getDescription() { return tradeNumber; }
}

/*
 * An SDK error with a numeric code, logged through LogUtils.e.
 */
package com.symetia.utils;

public class CommonException extends Exception {
    public final int code;

    public CommonException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

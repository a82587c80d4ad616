/*
 * Formats a channel error as "[channel] code message", the form stored on AdInfo2.setError.
 */
package com.symetia.utils;

public class ErrorString {
    public static String error(String channel, int code, String message) {
        return String.format("[%s] %d %s", channel, code, message);
    }
}

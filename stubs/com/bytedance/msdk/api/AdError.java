// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

/* Stand-in for the QuMeng SDK class QMCustomControl: plain in-process replacement, only the members this project calls. */
package com.qumeng.advlib.core;

/** The host's device identifiers; a method left alone gives none. */
public class QMCustomControl {
    public String getOaid() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getDevImei() {
        return "";
    }
}

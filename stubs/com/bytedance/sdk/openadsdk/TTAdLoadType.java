// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}

// Stand-in for the outside ad SDK class of the same name; written only from how the project calls it.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    public enum ADULT_STATE {
        AGE_ADULT, AGE_UNDER_18
    }
}

// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.constant;

public enum AdState {
    ADLOAD,
    ADSHOW,
    ADFAIL
}

/* Stand-in for the WindMill SDK class AdInfo: plain in-process replacement, only the members this project calls. */
package com.windmill.sdk.models;

public class AdInfo {
}

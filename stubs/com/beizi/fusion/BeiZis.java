/* Stand-in for the Beizi SDK class BeiZis: plain in-process replacement, only the members this project calls. */
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void init(Context context, String appId, BeiZiCustomController controller, String oaid, String imei) {
    }

    public static void setOaidVersion(String version) {
    }
}

/* Stand-in for the YueMeng SDK class YmConfig: plain in-process replacement, only the members this project calls. */
package com.jihuoniaoym.views;

import android.content.Context;

public class YmConfig {
    static Context context;
    static String appId;

    public static void initNovel(Context context, String appId) {
        YmConfig.context = context;
        YmConfig.appId = appId;
    }
}

/* Stand-in for the Oneway SDK class OnewaySdk: plain in-process replacement, only the members this project calls. */
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    static Context context;
    static String publishId;
    static boolean debugMode;

    public static void configure(Context context, String publishId) {
        OnewaySdk.context = context;
        OnewaySdk.publishId = publishId;
    }

    public static void setDebugMode(boolean debugMode) {
        OnewaySdk.debugMode = debugMode;
    }
}

/*
 * Returns the device location, refreshing it through LocationRequest at most once every
 * CachingSeconds unless nothing is cached yet. It returns null when there is no context or when
 * neither fine nor coarse location permission is granted.
 */
package com.ad.sdk.lib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 用户定位工具
 */
public class LocationHelper {

    public static LocationHelper instance;
    public Context context;
    /**
     * Static and set when the class loads, so the first window is counted from then rather than
     * from the first call.
     */
    public static long lastCheckSeconds = System.currentTimeMillis() / 1000;
    /*
     * 缓存时长(600秒)
     */
    public static long CachingSeconds = 600;

    public Point location;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public LocationHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public Point getLocation() {
        // setContext must be called first; without a context there is no location.
        if (this.context == null) {
            return null;
        }

        PackageManager pm = this.context.getPackageManager();
        boolean fineLocationGranted = (PackageManager.PERMISSION_GRANTED
                == pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", this.context.getPackageName()));
        boolean coarseLocationGranted =
                (PackageManager.PERMISSION_GRANTED
                        == pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", this.context.getPackageName()));
        // Either permission is enough. When both are denied, the cache is neither read nor
        // refreshed.
        if (!fineLocationGranted && !coarseLocationGranted) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        // Check that we haven't updated too recently.
        long secondsElapsed = (now) - lastCheckSeconds;
        // Example with CachingSeconds 600 and the class loaded at 1000 s: a call at 1300 s with
        // nothing cached requests once, and a call at 1500 s returns the cached value. A call at
        // 1901 s, 601 s after the 1300 s request, refreshes it.
        if (secondsElapsed > CachingSeconds) {
            LocationRequest request = LocationRequest.getInstance().setContext(this.context);
            request.setOnce(true).request();
            location = request.getLocation();
            // Read from the clock again after the request, so time spent requesting is not counted
            // toward the window.
            lastCheckSeconds = System.currentTimeMillis() / 1000;
        } else {
            if (location == null) {
                LocationRequest request = LocationRequest.getInstance().setContext(this.context);
                request.setOnce(true).request();
                location = request.getLocation();
                lastCheckSeconds = System.currentTimeMillis() / 1000;
            }
        }
        return location;
    }

}

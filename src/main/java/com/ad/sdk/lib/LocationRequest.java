/*
 * One location lookup for LocationHelper: the last known position of any enabled provider, as a
 * Point of longitude and latitude.
 */
package com.ad.sdk.lib;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationRequest {
    public static LocationRequest instance;
    /**
     * Must be set through setContext before request, since request calls getSystemService on it
     * directly.
     */
    public Context context;
    public boolean once;
    public Point location;

    /**
     * Synchronized, so concurrent first calls still create a single shared instance.
     */
    public static synchronized LocationRequest getInstance() {
        if (instance == null) {
            instance = new LocationRequest();
        }
        return instance;
    }

    public LocationRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public LocationRequest setOnce(boolean once) {
        this.once = once;
        return this;
    }

    /**
     * Nothing new is requested from the system. Enabled providers are visited in the order the
     * manager returns them, and the first one with a cached last-known fix wins.
     */
    public void request() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service the previous result is kept, which is null if no lookup has
        // succeeded before.
        if (manager == null) return;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    // Point receives longitude first, then latitude.
                    location = new Point(last.getLongitude(), last.getLatitude());
                    return;
                }
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Returns null until a lookup has found a cached position. A failed or empty lookup keeps the
     * earlier value.
     */
    public Point getLocation() {
        return location;
    }
}

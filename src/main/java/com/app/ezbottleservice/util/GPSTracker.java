/*
 * Reads the last known position once, at construction, trying the GPS provider before the network
 * one. Latitude and longitude stay 0 and canGetLocation stays false when neither provider has a
 * fix or the location permission is missing.
 */
package com.app.ezbottleservice.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's last known position, from the GPS or the network provider.
 */
public class GPSTracker {
	public double latitude, longitude;
	private boolean canGetLocation;

	public GPSTracker(Activity activity) {
		try {
			LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					canGetLocation = true;
					// The first provider with a fix wins, so an old GPS fix is taken over a newer
					// network one.
					break;
				}
			}
		} catch (SecurityException e) {
			Log.e("GPSTracker", "no permission to read the location: " + e);
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}
}

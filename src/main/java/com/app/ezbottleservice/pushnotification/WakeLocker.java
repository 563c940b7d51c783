/*
 * Keeps the CPU awake for a push message through one shared partial wake lock, which acquire
 * replaces and lets lapse after ten seconds.
 */
package com.app.ezbottleservice.pushnotification;

import android.content.Context;
import android.os.PowerManager;

/**
 * Wakes the device while a push message is handled.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ezbottleservice:push");
		wakeLock.acquire(10000);
	}

	public static void release() {
		// The timeout may already have freed the lock, and releasing a lock that is not held
		// throws.
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		wakeLock = null;
	}
}

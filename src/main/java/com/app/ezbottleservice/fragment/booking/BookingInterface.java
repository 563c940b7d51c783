/*
 * Callbacks that report the booking screen shown and a completed deal's id.
 */
package com.app.ezbottleservice.fragment.booking;

import android.support.v4.app.Fragment;

public interface BookingInterface {
	public void onBookingFragmentName(Fragment fg);
	public void onBookingDealDone(String dealId);
}

/*
 * Ties a QuickContactBadge to a phone number. addThumbnail makes the badge open the matching
 * contact, then looks the number up in the contacts provider and shows the first match's
 * thumbnail.
 */
package com.app.ezbottleservice.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.QuickContactBadge;

/**
 * Shows a contact's photo in a badge and opens the contact when it is tapped.
 */
public class QuickContactHelper {
	private final Activity activity;
	private final QuickContactBadge badge;
	private final String phoneNumber;

	public QuickContactHelper(Activity activity, QuickContactBadge badge, String phoneNumber) {
		this.activity = activity;
		this.badge = badge;
		this.phoneNumber = phoneNumber;
	}

	public void addThumbnail() {
		// Passing true defers the contact lookup until the badge is tapped.
		badge.assignContactFromPhone(phoneNumber, true);
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI }, null, null, null);
		if (cursor == null)
			return;
		try {
			// With no match, or a contact without a photo, the badge keeps the image it already
			// had.
			if (cursor.moveToFirst() && cursor.getString(0) != null)
				badge.setImageURI(Uri.parse(cursor.getString(0)));
		} finally {
			cursor.close();
		}
	}
}

package com.app.ezbottleservice.pushnotification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message with an OK button; status says whether it reports a success or a failure.
 */
public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, boolean status) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}

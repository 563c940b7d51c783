/*
 * Shows one upcoming booking as a reservation voucher screen with a check-in text chosen by
 * booking type, a check-in button, a cancel button and a contact-host dialog. newInstance hands
 * over the booking and the parent layout and disables that layout, and onDestroy enables it again
 * and puts back the "Booking" title. Cancelling posts JSON through CustomAsynTaskJSonPostFRAGMENT
 * with task id 1, and the reply comes back in onTaskComplete. On a matching success reply, the
 * fragments of tab 2 are removed.
 */
package com.app.ezbottleservice.fragment.booking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.pojo.PurchaseDealResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingDealDetailFragment extends BaseContainerFragment implements View.OnClickListener,AsyncTaskCompleteListener {
	private static String TAG = UpcomingDealDetailFragment.class.getSimpleName();
	/**
	 * Static and shared by all instances; each method overwrites it with its own name only so that
	 * log lines can say where they came from.
	 */
	private static String MODULE = "";
	private TextView txt_description_pastdeal, txtNote, txtContactHost;
	private Context mcontext;
	private Typeface typeface;
	private LinearLayout linmainbooking;
	private LinearLayout llcheckin_upcomingbooking;
	/**
	 * Assigned only in newInstance; InitView, the click handlers and the cancel request all read
	 * it.
	 */
	private BookingNewPojo dealbook;
	private Button btn_cancel_upcomingdetail, btn_checkIn_upcomingdetail;
	UserPojo userPojo;

	/**
	 * The booking and layout are stored straight into fields, not an arguments Bundle. The parent
	 * layout is disabled at once, so the view behind cannot take input while this detail is open.
	 */
	public static Fragment newInstance(BookingNewPojo dealbooking, String title, LinearLayout linMainBooking) {

		UpcomingDealDetailFragment updealfrag = new UpcomingDealDetailFragment();
		updealfrag.dealbook = dealbooking;
		updealfrag.linmainbooking = linMainBooking;
		ApplicationClass.enableDisableViewGroup(linMainBooking, false);
		return updealfrag;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the disable from newInstance and restores the parent's action bar, but only when
		// a parent layout was supplied.
		if (linmainbooking != null) {
			

			ApplicationClass.enableDisableViewGroup(linmainbooking, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Booking");

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Voucher");
		// If no user is stored, this stays null and cancelDealDetail sends no request.
		userPojo = ApplicationClass.getPreferenceUserPOJO(getActivity());
		mcontext = getActivity();
		AppUtil.TAB2_NAME ="Reservation Voucher";

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			// The typeface is loaded before InitView because InitView applies it. If the asset or
			// the inflate throws, the catch logs it and onCreateView returns null.
			typeface= Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
			mainView = inflater.inflate(R.layout.fragment_reservationstatus, null);
			InitView(mainView);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		return mainView;
	}
	private void InitView(View mainView) {
		MODULE = "InitView";
		Log.e(TAG, MODULE);
		try {
			// The check-in section is always made visible for upcoming bookings.
			llcheckin_upcomingbooking 	 =(LinearLayout)mainView.findViewById(R.id.ll_checkin_detail_upcomingbooking);
			llcheckin_upcomingbooking.setVisibility(View.VISIBLE);
			txt_description_pastdeal = (TextView)mainView.findViewById(R.id.txt_desciption_reservationstatus);
			txt_description_pastdeal.setTypeface(typeface);
			txtNote = (TextView)mainView.findViewById(R.id.txtNote_rv);
			txtContactHost =(TextView)mainView.findViewById(R.id.txtcontacthost_reservationstatus);
			txtContactHost.setTypeface(typeface);
			txtContactHost.setOnClickListener(this);
			btn_checkIn_upcomingdetail = (Button)mainView.findViewById(R.id.btn_checkIn_reservationstatus);
			btn_checkIn_upcomingdetail.setOnClickListener(this);
			btn_checkIn_upcomingdetail.setTypeface(typeface);
			btn_cancel_upcomingdetail = (Button)mainView.findViewById(R.id.btn_cancel_reservationstatus);
			btn_cancel_upcomingdetail.setOnClickListener(this);
			btn_cancel_upcomingdetail.setTypeface(typeface);

			
	
            // The flags are tested in this order, so the first match wins: a booking flagged both
            // photography and event gets the photo text. Any booking with none of the three flags
            // falls through to the events text and is the only case that shows txtNote.
            if(dealbook.isPhotographyBooking())
            {
				txt_description_pastdeal.setText(getResources().getString(R.string.txt_checkin_photo));
				txtNote.setVisibility(View.GONE);
            }
			else if(dealbook.isResturantbooking())
            {
				txt_description_pastdeal.setText(getResources().getString(R.string.txt_checkin_restorant));
				txtNote.setVisibility(View.GONE);

            }else if(dealbook.isEventBooking())
            {
				txt_description_pastdeal.setText(getResources().getString(R.string.txt_checkin_events));
				txtNote.setVisibility(View.GONE);

            }
			else {
				txt_description_pastdeal.setText(getResources().getString(R.string.txt_checkin_events));
				txtNote.setVisibility(View.VISIBLE);

			}
				
		

			
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}
	@Override
	public void onClick(View v) {
	
		// Only the three views registered in InitView reach this switch; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_cancel_reservationstatus:
			MODULE = "btn_cancel_upcomingdetail";
			Log.e(TAG, MODULE);
			try {
				cancelDealDetail();
			} catch (Exception e) {
				Log.e(TAG, MODULE + " error :" + e.toString());
			}
		   break;

		case R.id.btn_checkIn_reservationstatus:
			// Check-in goes through the static BookingFragment.bookingfragment reference, which
			// receives this booking.
			BookingFragment.bookingfragment.addBarcodeCheckinFragment(dealbook);
		    break;
		case R.id.txtcontacthost_reservationstatus:
			 contacthostDialogcall();
		    break;
		}
	}
	/**
	 * Reuses the share-code dialog layout and relabels its views as Select, Text, Call and Email,
	 * plus a cancel view. Every action dismisses the dialog.
	 */
	private void contacthostDialogcall() {
 		MODULE = "contacthostDialogcall";
 	try{

		final Dialog dialogfor_sharephoto = new Dialog(mcontext);
		dialogfor_sharephoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogfor_sharephoto.setContentView(R.layout.dialog_share_code);
		// The window attributes are copied, then applied after show(), so the dialog spans the
		// full width and wraps its content in height.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialogfor_sharephoto.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogfor_sharephoto.show();
		dialogfor_sharephoto.getWindow().setAttributes(lp);
		TextView txtTitle = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_facebook);
		txtTitle.setText(" Select ");
		txtTitle.setTypeface(AppUtil.getFontStyleApply(mcontext));
		txtTitle.setTextColor(mcontext.getResources().getColor(R.color.gray_0));

		TextView txtTextshare = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_twitter);
		txtTextshare.setText(" Text ");
		txtTextshare.setTypeface(AppUtil.getFontStyleApply(mcontext));
		txtTextshare.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
		txtTextshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mnumber = dealbook.getContactAddress();
				// The SMS composer opens only when a contact address exists; the dialog is
				// dismissed in either case.
				if (mnumber != null) {
					Uri uri = Uri.parse("smsto:" + mnumber);
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.putExtra("sms_body", "");
					startActivity(intent);
				}
				dialogfor_sharephoto.dismiss();
				}
		});
			TextView txtCall = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_email);
		txtCall.setText(" Call ");
		txtCall.setTypeface(AppUtil.getFontStyleApply(mcontext));
		txtCall.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
		txtCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mnumber = dealbook.getContactAddress();
				if (mnumber != null) {
					// ACTION_CALL places the call directly rather than opening the dialer, which
					// requires the CALL_PHONE permission; it is started from mcontext instead of
					// the fragment.
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + mnumber));
					mcontext.startActivity(intent);

				}
				dialogfor_sharephoto.dismiss();
			}
		});
			TextView txtEmail= (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_msg);
		txtEmail.setText(" Email ");
		txtEmail.setTypeface(AppUtil.getFontStyleApply(mcontext));
		txtEmail.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
		txtEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogfor_sharephoto.dismiss();

				String targetApp = "gmail";
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/*");
				boolean isPackageAvailable = false;
				List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, 0);
				if (!resInfo.isEmpty()) {
					// send through the first installed Gmail activity
					for (ResolveInfo info : resInfo) {
						Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
						targetedShare.setType("text/*");
						// A non-matching entry resets the flag, but a match breaks out of the loop
						// at once, so the flag ends true only when some entry matched.
						if (info.activityInfo.packageName.toLowerCase().contains(targetApp)
								|| info.activityInfo.name.toLowerCase().contains(targetApp)) {
							targetedShare.putExtra(Intent.EXTRA_SUBJECT, "");
							targetedShare.putExtra(Intent.EXTRA_TEXT, "");
							targetedShare.setPackage(info.activityInfo.packageName);
							startActivity(targetedShare);
							isPackageAvailable = true;
							break;
						} else
							isPackageAvailable = false;
					}
					// The "not available" alert appears only when there were share targets but
					// none matched; with no targets at all, nothing is shown.
					if (!isPackageAvailable)
						ConstUtil.showAlertDialogBox(getActivity(), "Share", "No " + targetApp + " application available, please install to share.");
				}
			}
		});
			// The cancel view only closes the dialog.
			TextView txt_cancel_sharecodedialog=(TextView)dialogfor_sharephoto.findViewById(R.id.txt_cancel_sharecodedialog);
		txt_cancel_sharecodedialog.setTypeface(AppUtil.getFontStyleApply(mcontext));
		txt_cancel_sharecodedialog.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
		txt_cancel_sharecodedialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  dialogfor_sharephoto.dismiss();
			}
		});
 		} catch (Exception e) {
 		e.printStackTrace();
 		Log.e(TAG, MODULE + " error " + e.toString());
 		}
 	}
	private void cancelDealDetail()
	{
		MODULE = "cancelDealDetail";
		Log.e(TAG, MODULE);
		try {
			// The request body holds just UserID and DealID. Task id 1 is what onTaskComplete
			// checks to recognise this reply.
			if (userPojo != null) {

				JSONObject json = new JSONObject();
				try {
					json.put("UserID", userPojo.getUserID());
					json.put("DealID",dealbook.getId());
					new CustomAsynTaskJSonPostFRAGMENT(UpcomingDealDetailFragment.this, 1, "Loading...",
							"http://reservations.example/NewVersion/2.7/webservice/list.php?action=CancelDeal", json).execute("");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());

		}
	}
	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.d(TAG, MODULE);
		// Any other task id is ignored.
		if (taskId == 1) {
			try {
				// A result equal to "Exception", in any case, ends handling with no message to the
				// user.
				if (result.equalsIgnoreCase("Exception"))
					return;
				System.out.println("result cancel deal " + result);
				Gson gson = new Gson();
				// Gson maps the reply onto PurchaseDealResPOJO. Malformed JSON throws and lands in
				// the outer catch.
				PurchaseDealResPOJO venueResPojo = gson.fromJson(result, PurchaseDealResPOJO.class);
				// Success requires both status "TRUE" and this exact message text, each compared
				// ignoring case. Any other reply, including a TRUE status with different wording,
				// leaves the screen unchanged.
				if (venueResPojo != null && venueResPojo.getStatus().equalsIgnoreCase("TRUE")&&venueResPojo.getMessage().equalsIgnoreCase("Your Deal Cancelled successfully")) {
					try {
						((MainFragmentActivity) getActivity()).removeAllfragmentFromTab2(false);

					} catch (Exception e) {
						Log.e(TAG, MODULE + " error :" + e.toString());
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, MODULE + " error :" + e.toString());
			}
		}
	}
}

/*
 * Shows a captured photo inside the rewards area and offers a dialog to share or keep it. The host
 * activity must implement TakePhotoInterface and MenuDialogInterface: onAttach casts it to both,
 * onCreate and onDestroyView report the menu as open and closed, and onCreateView hands this
 * fragment to the host so it can call onPhotoDetailShare(true) to open the dialog. Sharing looks
 * for an installed app whose package or activity name contains a keyword, then sends it the photo
 * or a text link. Some share paths then post a reward-points request, whose reply comes back
 * through onTaskComplete. onDestroy deletes the temporary files unless the user chose to save, and
 * re-enables the rewards frame.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.ConstUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoDetailFragment extends BaseContainerFragment implements AsyncTaskCompleteListener {

	private static String TAG = TakePhotoDetailFragment.class.getSimpleName();
	/**
	 * Static, so every instance shares it; each method overwrites it with its own name only to
	 * label log lines.
	 */
	private static String MODULE = "";

	/**
	 * Path of the captured image file, set by newInstance; onDestroy deletes this file unless
	 * msaveboolean is true.
	 */
	private String capImgPath;
	Typeface typeface;
	ImageView img_cap_share;
	/**
	 * Result of ConstUtil.BitMapToString on the decoded photo; the share methods and onDestroy use
	 * it as a file path.
	 */
	String myimagepath;
	/**
	 * Set only by savefile; when true, onDestroy keeps the file at capImgPath.
	 */
	private boolean msaveboolean = false;
	/**
	 * Rewards container, disabled while this fragment's view is built and re-enabled in onDestroy.
	 */
	private FrameLayout framelayout;
	Dialog dialogfor_sharephoto;
	private Context mcontext;
	TakePhotoInterface photointerface;
	private Activity mActivity;
	MenuDialogInterface menudialoginterface;

	/**
	 * Stores both values straight into fields; no argument Bundle is used.
	 */
	public static Fragment newInstance(String capimgpath,
			FrameLayout content_rewards) {
		TakePhotoDetailFragment mfragment = new TakePhotoDetailFragment();
		mfragment.capImgPath = capimgpath;
		mfragment.framelayout = content_rewards;
		return mfragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Tells the host the menu is closed; any exception here, such as a null interface, is
		// swallowed.
		try {
			menudialoginterface.onMenuOpenRes(false);
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mcontext = getActivity();
			mActivity = getActivity();

			// onAttach runs before onCreate, so menudialoginterface is already set from the host
			// activity.
			menudialoginterface.onMenuOpenRes(true);
		} catch (Exception e) {
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainview = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			// The font is reused by every text view in the share dialog; if loading it throws, the
			// rest of this block is skipped and onCreateView returns null.
			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			// -----------------inflate-view----------------------//
			mainview = inflater.inflate(R.layout.fragment_take_photo_detail,
					null);
			// -----------------find-view-by-id----------------------//
			img_cap_share = (ImageView) mainview
					.findViewById(R.id.img_cap_share);
			// ------------------disable-menu---------------------//
			ApplicationClass.enableDisableViewGroup(framelayout, false);
			// ------------------interface-------------------------//
			photointerface.onPhotoDetailShare(this);
			// ------------------set-capimage----------------------//
			Log.e(TAG, MODULE + " capImgPath : " + capImgPath);
			// decodeFile returns null for a missing or undecodable file, which leaves the image
			// view empty.
			Bitmap bitmap = BitmapFactory.decodeFile(capImgPath);
			img_cap_share.setImageBitmap(bitmap);
			myimagepath = ConstUtil.BitMapToString(bitmap);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

		return mainview;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds the share dialog and copies its window attributes, widened to full width, applying
	 * them after show(). Each option dismisses the dialog first: Facebook goes through
	 * shareFacebookTextandImages, Twitter and email go to sharePromoCode with "twitter" and
	 * "gmail", and Save calls savefile.
	 */
	private void take_photoShare() {
		MODULE = "take_photoShare";
		Log.e(TAG, MODULE);
		try {
			dialogfor_sharephoto = new Dialog(getActivity());
			dialogfor_sharephoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogfor_sharephoto.setContentView(R.layout.dialog_share_code);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialogfor_sharephoto.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogfor_sharephoto.show();
			dialogfor_sharephoto.getWindow().setAttributes(lp);

			// ----------find view----------------------------------------
			TextView txt_share_facebook = (TextView) dialogfor_sharephoto
					.findViewById(R.id.txt_share_facebook);
			txt_share_facebook.setTypeface(typeface);
			txt_share_facebook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogfor_sharephoto.dismiss();
					shareFacebookTextandImages("facebook");
				}
			});

			TextView txt_share_twitter = (TextView) dialogfor_sharephoto
					.findViewById(R.id.txt_share_twitter);
			txt_share_twitter.setTypeface(typeface);
			txt_share_twitter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogfor_sharephoto.dismiss();
					// The keyword is matched against the lowercased package and activity names of
					// the installed share targets.
					sharePromoCode("twitter");

				}
			});

			TextView txt_share_email = (TextView) dialogfor_sharephoto
					.findViewById(R.id.txt_share_email);
			txt_share_email.setText(" Send Photo by Email");
			txt_share_email.setTypeface(typeface);
			txt_share_email.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogfor_sharephoto.dismiss();
					sharePromoCode("gmail");
				}
			});

			TextView txt_share_msg = (TextView) dialogfor_sharephoto
					.findViewById(R.id.txt_share_msg);
			txt_share_msg.setText(" Save Photo ");
			txt_share_msg.setTypeface(typeface);
			txt_share_msg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogfor_sharephoto.dismiss();
					savefile();
				}
			});

			TextView txt_cancel_sharecodedialog = (TextView) dialogfor_sharephoto
					.findViewById(R.id.txt_cancel_sharecodedialog);
			txt_cancel_sharecodedialog.setTypeface(typeface);
			txt_cancel_sharecodedialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogfor_sharephoto.dismiss();
				}
			});

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	private void loginToTwitter(String pass) {
	}

	/**
	 * Writes no file itself: it only marks the photo as kept, so onDestroy skips deleting
	 * capImgPath, and then shows a confirmation.
	 */
	private void savefile() {
		MODULE = "savefile";
		Log.e(TAG, MODULE);
		try {
			// An empty path leaves the flag false; a null path throws and is only logged.
			if (!capImgPath.equalsIgnoreCase("")) {
				msaveboolean = true;
				ConstUtil.showAlertDialogBox(getActivity(), "Table Finder",
						"File save successfully!");
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	private void shareFacebookTextandImages(String facebook) {
		MODULE = "shareFacebookTextandImages";
		Log.e(TAG, MODULE);
		try {
			shareFacebook(facebook);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	/**
	 * Finds text/plain share targets and starts the first whose activity class name contains
	 * "facebook", using an explicit component and new-task flags because it starts from a plain
	 * Context.
	 */
	private void shareFacebook1(String social) {
		try {
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id=");

			final List<ResolveInfo> activityList = mcontext
					.getPackageManager().queryIntentActivities(shareIntent, 0);
			for (final ResolveInfo app : activityList) {

				if ((app.activityInfo.name).contains("facebook")) {
					final ActivityInfo activity = app.activityInfo;
					final ComponentName name = new ComponentName(
							activity.applicationInfo.packageName, activity.name);
					shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					shareIntent.setComponent(name);
					mcontext.startActivity(shareIntent);
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sends to the first text/plain share target whose package or activity name contains social.
	 * For "facebook" it sends the image at myimagepath and reports a reward; any other keyword
	 * sends a store link as text and reports no reward.
	 */
	private void shareFacebook(String social) {
		MODULE = "shareFacebook";
		Log.e(TAG, MODULE);
		try {

			String mstrin = "https://play.google.com/store/apps/details?id="
					+ mcontext.getPackageName() + "&hl=en";
			Log.e(" social share ", " mstrin " + mstrin);

			Intent shareintt = new Intent(Intent.ACTION_SEND);
			shareintt.setType("text/plain");
			boolean postagn = false;
			boolean itsapp = false;

			List<ResolveInfo> resInfo = mcontext.getPackageManager()
					.queryIntentActivities(shareintt, 0);
			if (!resInfo.isEmpty()) {
				for (ResolveInfo info : resInfo) {
					// Only the first match is used, because each branch breaks out of the loop.
					if (info.activityInfo.packageName.toLowerCase().contains(
							social)
							|| info.activityInfo.name.toLowerCase().contains(
									social)) {
						if (social.equalsIgnoreCase("facebook")) {
							Intent share = new Intent(
									android.content.Intent.ACTION_SEND);
							share.setType("image/*");
							// The attached stream is whatever file myimagepath names.
							Uri uri = Uri.fromFile(new File(myimagepath));
							share.putExtra(Intent.EXTRA_STREAM, uri);
							share.setPackage(info.activityInfo.packageName);
							startActivity(share);
							itsapp = true;
							postagn = true;
							// In this method, only the Facebook branch triggers the reward-points
							// request.
							updateShareOnFb(postagn);
							break;
						} else {
							Intent share = new Intent(Intent.ACTION_SEND);
							share.setAction(Intent.ACTION_SEND);
							share.setType("text/plain");
							share.putExtra(Intent.EXTRA_SUBJECT, "VIP Pass");
							share.putExtra(Intent.EXTRA_TEXT, mstrin);
							share.setPackage(info.activityInfo.packageName);
							startActivity(share);
							postagn = true;
							itsapp = true;
							break;
						}
					}
				}
			}
			// With no match, "facebook" opens the Facebook app's store page, and any other keyword
			// shows an alert.
			if (!itsapp) {
				if (social.equalsIgnoreCase("facebook")) {
					startActivity(new Intent(
							android.content.Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en")));
				} else {
					ConstUtil.showAlertDialogBox(mActivity, "Share",
							"No " + social
									+ " application available, please install to share.");
				}
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	/**
	 * For true, posts {"UserID": the stored user's id, "Type": 1} as JSON to the reward-points
	 * action in the background; false does nothing.
	 */
	public void updateShareOnFb(boolean issharesuccess) {
		MODULE = "updateShareOnFb";
		Log.e(TAG, MODULE + issharesuccess);
		if (issharesuccess) {
			try {
				UserPojo user = ApplicationClass
						.getPreferenceUserPOJO(getActivity());
				Log.e(TAG, MODULE + user.getUserID());
				JSONObject params = new JSONObject();
				Log.e(TAG, MODULE + " json");
				try {
					params.put("UserID", user.getUserID());
					params.put("Type", 1);

					// Request id 1 is what onTaskComplete checks to recognise this reply; this
					// fragment is the listener.
					CustomAsynTaskJSonPostFRAGMENT custProd = new CustomAsynTaskJSonPostFRAGMENT(
							this, 1,
							"Loading...",
							"http://api.service.example/NewVersion/2.7/webservice/list.php?action=RewardPoints",
							params);
					custProd.execute("");
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, MODULE + " json error :" + e.toString());
				}

			} catch (Exception e) {
				Log.e(TAG, MODULE + " error :" + e.toString());
			}

		}

	}

	/**
	 * Does nothing when myimagepath is empty. It queries image/jpeg share targets and builds a
	 * fresh intent for each one, acting on the first whose name contains share_type. "facebook"
	 * sends to a fixed package with no reward, "twitter" swaps in a shorter message and reports a
	 * reward, and any other value, for example "gmail", adds a subject and text, reports a reward
	 * and sets ApplicationClass.SHARE_PHOTO_DONE.
	 */
	private void sharePromoCode(String share_type) {
		MODULE = "sharePromoCode";
		Log.e(this.getClass().getSimpleName(), "share :" + myimagepath);

		try {
			String mstrin = "Hey, I just downloaded a new reservation app called Table Finder & I'm getting great deals on tables in my area. Check it out! https://play.google.com/store/apps/details?id="
					+ getActivity().getPackageName();
			Log.e(" social share ", " mstrin " + mstrin);

			if (!myimagepath.equalsIgnoreCase("")) {
				Uri Iuri = Uri.parse("file://" + myimagepath);
				final Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				String packName = "com.facebook.katana";
				boolean postagn = false;
				boolean itsapp = false;

				final List<ResolveInfo> resInfo = getActivity()
						.getPackageManager().queryIntentActivities(share, 0);
				if (!resInfo.isEmpty()) {
					// For example, share_type "twitter" matches a target whose package name
					// contains "twitter"; the loop then breaks after starting it.
					for (final ResolveInfo info : resInfo) {
						final Intent shareText = new Intent(Intent.ACTION_SEND);
						shareText.setType("image/jpeg");
						if (info.activityInfo.packageName.toLowerCase()
								.contains(share_type)
								|| info.activityInfo.name.toLowerCase()
										.contains(share_type)) {

							if (share_type.equalsIgnoreCase("facebook")) {
								shareText.putExtra(Intent.EXTRA_SUBJECT,
										mstrin);
								shareText.putExtra(Intent.EXTRA_STREAM, Iuri);
								shareText.setPackage(packName);
								startActivity(shareText);
								itsapp = true;
								break;
							} else if (share_type.equalsIgnoreCase("twitter")) {
								mstrin = "I just downloaded a new reservation app called Table Finder. https://play.google.com/store/apps/details?id="
										+ getActivity().getPackageName();
								Log.e(" social share ", " mstrin " + mstrin);
								shareText.putExtra(Intent.EXTRA_TEXT, mstrin);

								shareText.putExtra(Intent.EXTRA_STREAM, Iuri);
								shareText.setPackage(info.activityInfo.packageName);
								startActivity(shareText);
								postagn = true;
								itsapp = true;
								updateShareOnFb(postagn);
								break;
							} else {
								shareText.putExtra(Intent.EXTRA_SUBJECT,
										"Table Finder");
								shareText.putExtra(Intent.EXTRA_TEXT, mstrin);
								shareText.putExtra(Intent.EXTRA_STREAM, Iuri);
								shareText.setPackage(info.activityInfo.packageName);
								startActivity(shareText);
								postagn = true;
								itsapp = true;
								updateShareOnFb(postagn);
								ApplicationClass.SHARE_PHOTO_DONE = true;
								break;
							}
						}

					}
					// The alert appears only when some targets exist but none match; an empty
					// target list shows nothing.
					if (!itsapp) {
						ConstUtil
								.showAlertDialogBox(getActivity(), "Share",
										"No "
												+ share_type
												+ " application available, please install to share.");

					}
				}

			}
		} catch (Exception e) {
			Log.v("VM", "Exception while sending image on" + share_type + " "
					+ e.getMessage());
		}

	}

	// --on-destroy-starts---------------------------------------------------//
	@Override
	public void onDestroy() {
		// Removes the captured file unless savefile ran, always removes the file at myimagepath,
		// then re-enables the rewards frame.
		MODULE = "onDestroy";
		Log.e(TAG, MODULE);
		// --save-file-delete-file------------------------//
		try {
			if (!msaveboolean) {
				if (!capImgPath.equalsIgnoreCase("")) {
					File mfile = new File(capImgPath);
					if (mfile.exists()) {
						mfile.delete();
					}
				}
			}
			// This file is deleted whether or not the user chose to save.
			if (!myimagepath.equalsIgnoreCase("")) {
				File mfile = new File(myimagepath);
				if (mfile.exists()) {
					mfile.delete();

				}
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		// ---------enable-menu-items-----------------------//
		ApplicationClass.enableDisableViewGroup(framelayout, true);
		super.onDestroy();

	}

	// --on-destroy-ends-----------------------------------------------------//
	@Override
	public void onTaskComplete(String result, int part) {
		MODULE = "onTaskComplete";
		try {
			System.out.println("onTaskComplete addrewards " + result);
			// Part 1 is the reward-points request; a result of "Exception" counts as failure, and
			// success is only logged.
			if (part == 1) {
				if (!result.equalsIgnoreCase("Exception")) {

					Log.e(TAG, MODULE + "result addrewards " + result);
					System.out.println("result addrewards " + result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Called by the host activity; false is ignored, and true opens the share dialog.
	 */
	public void onPhotoDetailShare(boolean sharebtn) {
		MODULE = "onPhotoDetailShare";
		Log.e(TAG, MODULE);
		if (sharebtn) {
			try {
				take_photoShare();
			} catch (Exception e) {
				Log.e(TAG, MODULE + " error " + e.toString());
			}

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host doesn't implement both interfaces; nothing here
		// catches it.
		photointerface = (TakePhotoInterface) activity;
		menudialoginterface = (MenuDialogInterface) activity;
	}
}

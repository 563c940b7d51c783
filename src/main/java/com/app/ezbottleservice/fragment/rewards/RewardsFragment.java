/*
 * Shows the user's reward point total and ten tappable reward rows, and swaps detail screens into
 * the content_rewards container. When the view is created, the fragment looks up its widgets,
 * applies one typeface to them and posts the stored user's ID as JSON in a background task with id
 * 1. That task's reply comes back through onTaskComplete, which fills in the total. Clicks on the
 * rows, the tell-a-friend label or the take-photo label are routed through onClick to the
 * container-replacing helpers. The static rewardsfragment field points at the instance whose view
 * was created most recently.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.PhotoCaptureListener;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.RewardsPointPOJO;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.pojo.VenueResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsFragment extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener {
	private Typeface typeface;

	/**
	 * Set in onCreateView and cleared in onDestroy, so code holding no reference to the fragment
	 * can reach the current instance; it is null before any view is created and after that
	 * instance is destroyed.
	 */
	public static RewardsFragment rewardsfragment;

	private TextView txt_title_rewardslist_1, txt_title_rewardslist_2, txt_title_rewardslist_3, txt_title_rewardslist_4, txt_title_rewardslist_5, txt_title_rewardslist_6, txt_title_rewardslist_7, txt_title_rewardslist_8, txt_title_rewardslist_9, txt_title_rewardslist_10;
	private TextView txtbtn_pts_1, txtbtn_pts_2, txtbtn_pts_3, txtbtn_pts_4, txtbtn_pts_5, txtbtn_pts_6, txtbtn_pts_7, txtbtn_pts_8, txtbtn_pts_9, txtbtn_pts_10;

	private TextView txt_point_total_rewards, textView_tell_afriend, textView_take_photo;
	private RelativeLayout rel1_rewards, rel2_rewards, rel3_rewards, rel4_rewards, rel5_rewards;
	private RelativeLayout rel6_rewards, rel7_rewards, rel8_rewards, rel9_rewards, rel10_rewards;

	/** Tracking Variable for module */
	private static String MODULE = "";
	private String TAG = RewardsFragment.class.getSimpleName();
	View viewMain;
	private UserPojo userPojo;
	private PhotoCaptureListener photoListener;
	public File mfinalFile;
	FrameLayout content_rewards;
	ArrayList<VenuePOJO> venueList;

	public static Fragment newInstance() {
		RewardsFragment mFrgment = new RewardsFragment();
		return mFrgment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement PhotoCaptureListener, or this cast throws
		// ClassCastException and the attach fails.
		photoListener = (PhotoCaptureListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded once per fragment creation; addRewardspointwebservice reads the user ID from it
		// later.
		userPojo = ApplicationClass.getPreferenceUserPOJO(getActivity());

	}

	@Override
	public void onDestroy() {
		// Clears the static handle only if it still points at this instance, so destroying an
		// older instance does not drop the handle to a newer one.
		if (rewardsfragment == this) {
			rewardsfragment = null;
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e(TAG, "onCreateView");
		rewardsfragment = this;
		// The typeface must exist before Initview runs, because Initview applies it to every text
		// view it finds.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

		viewMain = inflater.inflate(R.layout.fragment_rewards, null);
		Initview(viewMain);
		// Looked up after Initview and kept so the child fragments created by the helper methods
		// can be handed the same container.
		content_rewards = (FrameLayout) viewMain.findViewById(R.id.content_rewards);
		// Starts the point-total request on every view creation, so returning to this screen
		// refetches the total.
		addRewardspointwebservice();

		return viewMain;
	}

	private void addRewardspointwebservice() {
		Log.e(TAG, "addRewardspointwebservice");
		try {
			JSONObject json = new JSONObject();
			try {
				// If userPojo is null, this throws a NullPointerException rather than a
				// JSONException, so the outer catch logs it instead of the inner one.
				json.put("UserID", userPojo.getUserID());

				// The 1 is the task id that onTaskComplete checks to recognise this reply as the
				// point total.
				CustomAsynTaskJSonPostFRAGMENT task = new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...", "http://rewards-api.example/NewVersion/2.7/webservice/list.php?action=GetRewardPoints", json);
				task.execute("");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void Initview(View view) {
		MODULE = "Initview";
		Log.e(TAG, MODULE);
		// A single try covers every lookup, so one missing view id throws a NullPointerException
		// that stops all later setup, including the click listeners, and is only logged.
		try {
			txt_title_rewardslist_1 = (TextView) view.findViewById(R.id.txt_title_rewardslist_1);
			txt_title_rewardslist_2 = (TextView) view.findViewById(R.id.txt_title_rewardslist_2);
			txt_title_rewardslist_3 = (TextView) view.findViewById(R.id.txt_title_rewardslist_3);
			txt_title_rewardslist_4 = (TextView) view.findViewById(R.id.txt_title_rewardslist_4);
			txt_title_rewardslist_5 = (TextView) view.findViewById(R.id.txt_title_rewardslist_5);
			txt_title_rewardslist_6 = (TextView) view.findViewById(R.id.txt_title_rewardslist_6);
			txt_title_rewardslist_7 = (TextView) view.findViewById(R.id.txt_title_rewardslist_7);
			txt_title_rewardslist_8 = (TextView) view.findViewById(R.id.txt_title_rewardslist_8);
			txt_title_rewardslist_9 = (TextView) view.findViewById(R.id.txt_title_rewardslist_9);
			txt_title_rewardslist_10 = (TextView) view.findViewById(R.id.txt_title_rewardslist_10);

			txt_title_rewardslist_1.setTypeface(typeface);
			txt_title_rewardslist_2.setTypeface(typeface);
			txt_title_rewardslist_3.setTypeface(typeface);
			txt_title_rewardslist_4.setTypeface(typeface);
			txt_title_rewardslist_5.setTypeface(typeface);
			txt_title_rewardslist_6.setTypeface(typeface);
			txt_title_rewardslist_7.setTypeface(typeface);
			txt_title_rewardslist_8.setTypeface(typeface);
			txt_title_rewardslist_9.setTypeface(typeface);
			txt_title_rewardslist_10.setTypeface(typeface);

			txtbtn_pts_1 = (TextView) view.findViewById(R.id.txtbtn_pts_1);
			txtbtn_pts_2 = (TextView) view.findViewById(R.id.txtbtn_pts_2);
			txtbtn_pts_3 = (TextView) view.findViewById(R.id.txtbtn_pts_3);
			txtbtn_pts_4 = (TextView) view.findViewById(R.id.txtbtn_pts_4);
			txtbtn_pts_5 = (TextView) view.findViewById(R.id.txtbtn_pts_5);
			txtbtn_pts_6 = (TextView) view.findViewById(R.id.txtbtn_pts_6);
			txtbtn_pts_7 = (TextView) view.findViewById(R.id.txtbtn_pts_7);
			txtbtn_pts_8 = (TextView) view.findViewById(R.id.txtbtn_pts_8);
			txtbtn_pts_9 = (TextView) view.findViewById(R.id.txtbtn_pts_9);
			txtbtn_pts_10 = (TextView) view.findViewById(R.id.txtbtn_pts_10);

			txtbtn_pts_1.setTypeface(typeface);
			txtbtn_pts_2.setTypeface(typeface);
			txtbtn_pts_3.setTypeface(typeface);
			txtbtn_pts_4.setTypeface(typeface);
			txtbtn_pts_5.setTypeface(typeface);
			txtbtn_pts_6.setTypeface(typeface);
			txtbtn_pts_7.setTypeface(typeface);
			txtbtn_pts_8.setTypeface(typeface);
			txtbtn_pts_9.setTypeface(typeface);
			txtbtn_pts_10.setTypeface(typeface);

			txt_point_total_rewards = (TextView) view.findViewById(R.id.txt_point_total_rewards);
			textView_tell_afriend = (TextView) view.findViewById(R.id.textView_tell_afriend);
			textView_take_photo = (TextView) view.findViewById(R.id.textView_take_photo);

			txt_point_total_rewards.setTypeface(typeface);
			textView_tell_afriend.setTypeface(typeface);
			textView_take_photo.setTypeface(typeface);
			textView_take_photo.setOnClickListener(this);
			textView_tell_afriend.setOnClickListener(this);

			rel1_rewards = (RelativeLayout) view.findViewById(R.id.rel1_rewards);
			rel2_rewards = (RelativeLayout) view.findViewById(R.id.rel2_rewards);
			rel3_rewards = (RelativeLayout) view.findViewById(R.id.rel3_rewards);
			rel4_rewards = (RelativeLayout) view.findViewById(R.id.rel4_rewards);
			rel5_rewards = (RelativeLayout) view.findViewById(R.id.rel5_rewards);
			rel6_rewards = (RelativeLayout) view.findViewById(R.id.rel6_rewards);
			rel7_rewards = (RelativeLayout) view.findViewById(R.id.rel7_rewards);
			rel8_rewards = (RelativeLayout) view.findViewById(R.id.rel8_rewards);
			rel9_rewards = (RelativeLayout) view.findViewById(R.id.rel9_rewards);
			rel10_rewards = (RelativeLayout) view.findViewById(R.id.rel10_rewards);
			// All ten rows share this fragment as their listener; onClick tells them apart by view
			// id.
			rel1_rewards.setOnClickListener(this);
			rel2_rewards.setOnClickListener(this);
			rel3_rewards.setOnClickListener(this);
			rel4_rewards.setOnClickListener(this);
			rel5_rewards.setOnClickListener(this);
			rel6_rewards.setOnClickListener(this);
			rel7_rewards.setOnClickListener(this);
			rel8_rewards.setOnClickListener(this);
			rel9_rewards.setOnClickListener(this);
			rel10_rewards.setOnClickListener(this);

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
		try {

			// Print the result value
			if (taskId == 1 && !result.equalsIgnoreCase("Exception")) {
				System.out.println("result rewards " + result);
				// If Gson gets an empty string, it returns null, which the check below skips;
				// malformed JSON throws and is only logged.
				RewardsPointPOJO rePJO = new Gson().fromJson(result, RewardsPointPOJO.class);
				if (rePJO != null) {
					// For example, a parsed total of 250 displays as "250 points".
					txt_point_total_rewards.setText(rePJO.getTotal() + " points");
				}
			} else if (taskId == 2 && !result.equalsIgnoreCase("Exception")) {
				VenueResPojo venueResPojo = new Gson().fromJson(result, VenueResPojo.class);
				// The venue list is stored only when the status reads "TRUE" in any letter case;
				// otherwise the old list is kept. A missing status throws a NullPointerException
				// that the catch logs.
				if (venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
					venueList = venueResPojo.getVenue();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		// Maps each row to its 1-based position, so rel1_rewards opens reward 1 and rel10_rewards
		// opens reward 10. Any other id is ignored.
		switch (v.getId()) {
		case R.id.textView_take_photo:
			takephoto();
			break;
		case R.id.textView_tell_afriend:
			addtellafriendFragment();
			break;
		case R.id.rel1_rewards:
			addrewardsdetailFragment(1);
			break;
		case R.id.rel2_rewards:
			addrewardsdetailFragment(2);
			break;
		case R.id.rel3_rewards:
			addrewardsdetailFragment(3);
			break;
		case R.id.rel4_rewards:
			addrewardsdetailFragment(4);
			break;
		case R.id.rel5_rewards:
			addrewardsdetailFragment(5);
			break;
		case R.id.rel6_rewards:
			addrewardsdetailFragment(6);
			break;
		case R.id.rel7_rewards:
			addrewardsdetailFragment(7);
			break;
		case R.id.rel8_rewards:
			addrewardsdetailFragment(8);
			break;
		case R.id.rel9_rewards:
			addrewardsdetailFragment(9);
			break;
		case R.id.rel10_rewards:
			addrewardsdetailFragment(10);
			break;

		default:
			break;
		}
	}

	private void takephoto() {
		MODULE = "takephoto";
		Log.e(TAG, MODULE);
		try {
			// Hands photo capture to the host activity captured in onAttach; the fragment does no
			// capture itself.
			photoListener.onPhotoCaptureCall();
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error >>> " + e.toString());
		}
	}

	/**
	 * Takes an absolute file path, and after a 500 ms delay replaces the container's content with
	 * a TakePhotoDetailFragment built from that path and the container.
	 */
	public void updateFragment(final String absolutePath) {
		MODULE = "updateFragment";
		Log.e(TAG, MODULE + absolutePath);
		try {

			final Runnable task = new Runnable() {
				public void run() {
					Fragment fgrs = TakePhotoDetailFragment.newInstance(absolutePath, content_rewards);
					replaceFragment(fgrs, R.id.content_rewards, false);
				}

			};
			// Uses the handler field, which is bound to the looper of the thread that constructed
			// this fragment, so the runnable runs on that thread.
			handler.postDelayed(task, 500);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Created during field initialisation, so it exists before any method can post to it.
	 */
	public Handler handler = new Handler();

	/**
	 * rewardIndex is the 1 to 10 value chosen in onClick; the detail fragment also receives the
	 * container so it can work with the same area.
	 */
	public void addrewardsdetailFragment(int rewardIndex) {
		Fragment fgrs = RewardsDetail_Fragment.newInstance(rewardIndex, content_rewards);
		replaceFragment(fgrs, R.id.content_rewards, false);
	}

	public void addtellafriendFragment() {
		// Only the container is passed, with no reward index.
		Fragment fgrs = TellAFriend_Fragment.newInstance(content_rewards);
		replaceFragment(fgrs, R.id.content_rewards, false);
	}

	public void addentercodeFragment()
	{
		// Unlike the other helpers, this one passes no container to the new fragment; it still
		// replaces the content of content_rewards.
		Fragment fgrs = EnterCode_Fragment.newInstance();
		replaceFragment(fgrs, R.id.content_rewards, false);
	}

}

/*
 * Shows a restaurant's menu screen: a title taken from the passed restaurant object, a
 * food-gallery slider with an "n of total" counter, and a continue button that hands the same
 * object and container to HomeFragment's reservation menu step. Instances come from newInstance,
 * which stores the result and container and disables the container's views until onDestroy
 * re-enables them. onCreate saves the activity context, which onCreateView then uses to load the
 * typeface and which the pager passes to each ScreenSlidePageFragment. onTaskComplete parses a
 * photo-by-city reply for task id 1 and binds it through ResultListAdapter.
 */
package com.app.ezbottleservice.fragment.dinning;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.view.ExpandableTextView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ServiceProfileDinning extends BaseContainerFragment implements
		View.OnClickListener, AsyncTaskCompleteListener {

	/**
	 * The tag is taken from BottleServiceFragment's simple name, so this fragment's log lines
	 * appear under that name.
	 */
	private static String TAG = BottleServiceFragment.class.getSimpleName();
	/**
	 * Static and shared by all instances; InitUI sets it so error logs name the step that failed.
	 */
	private static String MODULE = "";

	private Context mCotext;

	private DinningExtraPOJO result;
	private FrameLayout linMainBottle;
	private TextView txtIntro;
	private Button btnContinue;
	Typeface typeface;
	ListView listView_photobycity;

	ImageLoader iamgeLoader;
	DisplayImageOptions options;

	/**
	 * The fields are assigned straight onto the new instance, and the container stays disabled
	 * until this fragment's onDestroy runs.
	 */
	public static Fragment newInstance(FrameLayout linMainBottle2,
			DinningExtraPOJO result2) {
		ServiceProfileDinning servViewprofile = new ServiceProfileDinning();
		servViewprofile.result = result2;
		servViewprofile.linMainBottle = linMainBottle2;
		ApplicationClass.enableDisableViewGroup(linMainBottle2, false);

		return servViewprofile;
	}

	/**
	 * Undoes the disabling done in newInstance and turns the action bar's up arrow back on; the
	 * null check covers an instance made without newInstance.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// enable all the views in the view groups
		if (linMainBottle != null) {
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
					true);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is kept because onCreateView reads its assets for the font and the pager
		// adapter hands it to every page.
		mCotext = getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Menu");
		// The shared static tab name is kept in step with the action bar title.
		AppUtil.TAB1_NAME = "Menu";
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The font is loaded each time the view is built and reused for the title and for list
		// rows.
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");

		iamgeLoader = ApplicationClass.getImageLoader(getActivity());
		options = ApplicationClass.getOption();

		View viewMain = inflater.inflate(R.layout.fragment_service_profile_photography, null);
		if (viewMain != null) {
			InitUI(viewMain);
		}
		return viewMain;
	}

	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);
		// Any failure while wiring the views is only logged, including a missing restaurant object.
		// The view is still returned, partly set up.
		try {
			TextView textView_pager = (TextView) viewMain
					.findViewById(R.id.textView_pager);
			TextView textview_title = (TextView) viewMain
					.findViewById(R.id.textview_title);
			textview_title.setTypeface(typeface);
			textview_title.setText(result.getRestuarantByCityObj().getRestaurantName());

			ExpandableTextView expandtext = (ExpandableTextView) viewMain
					.findViewById(R.id.lorem_ipsum);
			expandtext.setGravity(Gravity.CENTER);
			// The text is fixed, and the more/less toggle is hidden just below.
			expandtext.setText("Prefix menu per person");

			TextView textView_moreless = (TextView) viewMain
					.findViewById(R.id.textView_moreless);
			textView_moreless.setVisibility(View.INVISIBLE);

			// Gallary viewpagger
			final ViewPager pager_slider_top = (ViewPager) viewMain
					.findViewById(R.id.viewpager);
			// The child fragment manager makes the page fragments belong to this fragment rather
			// than to the activity.
			PagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(
					getChildFragmentManager());
			pager_slider_top.setAdapter(mPagerAdapter);
			// The counter is set only for a non-empty gallery, e.g. five photos give "1 of 5"; a
			// null or empty gallery leaves the layout's own text.
			if (result.getRestuarantByCityObj().getFoodGallery() != null
					&& result.getRestuarantByCityObj().getFoodGallery().size() > 0)
				textView_pager.setText("1 of "
						+ result.getRestuarantByCityObj().getFoodGallery()
								.size());
			pager_slider_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

					// The position is zero-based, so selecting index 2 of a five-photo gallery
					// shows "3 of 5".
					textView_pager.setText((position + 1) + " of "
							+ result.getRestuarantByCityObj().getFoodGallery()
									.size());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

			});

			// The continue button has its own listener and passes the same container and result to
			// the static HomeFragment instance, which adds the next step.
			viewMain.findViewById(R.id.btn_continue_serviceProfile)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							HomeFragment.homeFragment
									.addReservationInformationMenuFragment(
											linMainBottle, result);
						}
					});

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}

	/**
	 * No cases are handled; the continue button does not route through here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Its page count is read once at construction and does not track later changes to the gallery.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		int NUM_PAGES = 0;

		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);

			// A null result, restaurant or gallery throws here; the catch leaves the count at 0,
			// giving an empty pager.
			try {
				NUM_PAGES = result.getRestuarantByCityObj().getFoodGallery()
						.size();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is built from its index plus the shared result and context.
			return ScreenSlidePageFragment.newInstance(position, mCotext,
					result);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	/**
	 * A reply equal to "Exception" is skipped, and task id 1 is the only one handled.
	 */
	@Override
	public void onTaskComplete(String result, int taskId) {

		if (!"Exception".equals(result)) {
			switch (taskId) {
			case 1:

				try {

					GetPhotoByCityResPOJO resPojo = new Gson().fromJson(result,
							GetPhotoByCityResPOJO.class);
					// The status is compared to "TRUE" ignoring case; on a match a toast shows the
					// result and the list gets a new adapter, and any exception is only printed.
					if (resPojo.getStatus().equalsIgnoreCase("TRUE")) {

						Toast.makeText(getActivity(),
								"resPojo.getResult() " + resPojo.getResult(),
								Toast.LENGTH_SHORT).show();
						listView_photobycity.setAdapter(new ResultListAdapter(
								resPojo.getResult()));

					}

				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Binds one row per photo result, showing type with company name and the hourly rate.
	 */
	public class ResultListAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ViewGroup container;
		ImageLoader imageLoader;
		ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj;

		public ResultListAdapter(ArrayList<GetPhotoByCityResPOJO.ResultObj> result) {
			resultObj = result;

			// This local variable initialises the ImageLoader singleton with the default
			// configuration for the activity.
			ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
		}

		@Override
		public int getCount() {
			return resultObj.size();
		}

		@Override
		public Object getItem(int position) {
			return resultObj.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// A new row is inflated, its views looked up once, the font applied and the holder
			// stored in the tag; recycled rows fetch the holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();

				mInflater = LayoutInflater.from(getActivity());
				convertView = mInflater.inflate(R.layout.row_list_photolist,
						null);

				holder.textView1 = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.textView2);

				holder.textView1.setTypeface(typeface);
				holder.textView2.setTypeface(typeface);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// For a type "Studio", a company "Acme" and a rate of 50, the row reads "Studio
			// (Acme)" and "Hour Rate :$50".
			holder.textView1.setText(resultObj.get(position).getPhotoType()
					+ "  (" + resultObj.get(position).getCompanyName() + ")");
			holder.textView2.setText("Hour Rate :$"
					+ resultObj.get(position).getRate());

			return convertView;
		}

		public class ViewHolder {
			TextView textView1;
			ImageView imageView1;
			TextView textView2;
		}

	}
}

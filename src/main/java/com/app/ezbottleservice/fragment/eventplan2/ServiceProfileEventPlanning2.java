/*
 * Shows the profile of one event-planning service: the company name, an expandable description
 * with a More/Less toggle, a swipeable photo gallery with an "n of total" counter, and a continue
 * button that passes the service to HomeFragment's menu step. The factory stores the service, city
 * name and bottle layout and disables that layout, and onDestroy re-enables it and puts the city
 * name back as the title. The gallery pager creates one ScreenSlidePageFragment per gallery entry.
 * A list adapter for photo results is also defined here, and onTaskComplete attaches it when task
 * id 1 returns JSON whose status is TRUE.
 */
package com.app.ezbottleservice.fragment.eventplan2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ServiceProfileEventPlanning2 extends BaseContainerFragment implements
		View.OnClickListener,
		AsyncTaskCompleteListener {
	/**
	 * Log tag borrows BottleServiceFragment's simple name.
	 */
	private static String TAG = BottleServiceFragment.class.getSimpleName();
	private static String MODULE = "";
	String strcityname;
	ImageLoader iamgeLoader;
	DisplayImageOptions options;
	ListView listView_photobycity;
	private GetPhotoByCityResPOJO.ResultObj result;
	private Context mCotext;
	Typeface typeface;
	private LinearLayout linMainBottle;
	private TextView txtIntro;
	private Button btnContinue;

	/**
	 * State is set on fields rather than arguments, so it exists only in this instance; the passed
	 * layout stays disabled from here until onDestroy.
	 */
	public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result, LinearLayout linMainBottles, String string) {

		ServiceProfileEventPlanning2 fragment6 = new ServiceProfileEventPlanning2();
		fragment6.result = result;
		fragment6.linMainBottle = linMainBottles;
		fragment6.strcityname = string;

		ApplicationClass.enableDisableViewGroup(linMainBottles, false);

		fragment6.linMainBottle = linMainBottles;

		return fragment6;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (linMainBottle != null) {

			ApplicationClass.enableDisableViewGroup(linMainBottle, true);

			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("" + strcityname);
			// Concatenating with an empty string turns a null city name into the text null rather
			// than throwing.
			AppUtil.TAB1_NAME = "" + strcityname;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCotext = getActivity();

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Service Profile");
		AppUtil.TAB1_NAME="Service Profile";

		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		iamgeLoader = ApplicationClass.getImageLoader(getActivity());
		options = ApplicationClass.getOption();
		View viewMain = inflater.inflate(
				R.layout.fragment_service_profile_photography, null);

		if (viewMain != null) {
			InitUI(viewMain);
		}
		return viewMain;
	}

	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);

		try {
			final TextView textView_pager = (TextView) viewMain.findViewById(R.id.textView_pager);
			TextView textview_title=(TextView) viewMain.findViewById(R.id.textview_title);
			textview_title.setTypeface(typeface);
			// If result is null this throws, the catch below logs it, and the rest of the screen
			// stays unwired.
			textview_title.setText(result.getCompanyName());


			final ExpandableTextView expandtext=(ExpandableTextView) viewMain.findViewById(R.id.lorem_ipsum);
			expandtext.setText(result.getDescription());
			final TextView textView_moreless=(TextView)viewMain.findViewById(R.id.textView_moreless);
			textView_moreless.setTypeface(typeface);
			// INVISIBLE hides the toggle when there is no description but keeps its space in the
			// layout.
			if(result.getDescription()==null || result.getDescription().length()==0)
			{
				textView_moreless.setVisibility(View.INVISIBLE);
			}
			else
			{
				textView_moreless.setVisibility(View.VISIBLE);
			}
			textView_moreless.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{

					// The label is chosen from the state read before expandFromOutside runs:
					// expanded text gets More and collapsed text gets Less.
					if (expandtext.isExpanded())
					{
						textView_moreless.setText("More");
					}
					else
					{
						textView_moreless.setText("Less");
					}

					expandtext.expandFromOutside();

				}
			});

			ViewPager pager_slider_top = (ViewPager) viewMain
					.findViewById(R.id.viewpager);
			ScreenSlidePagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(
					getChildFragmentManager());
			pager_slider_top.setAdapter(mPagerAdapter);

			// With no gallery the counter keeps its layout text; with three images it starts at 1
			// of 3.
			if(result.getGallery()!=null && result.getGallery().size()>0)
			{
				textView_pager.setText("1"+" of "+ result.getGallery().size());
			}

			pager_slider_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {

					// Page indexes are zero-based, so the third page shows 3 of N.
					textView_pager.setText((arg0+1)+" of "+ result.getGallery().size());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

			viewMain.findViewById(R.id.btn_continue_serviceProfile)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Only the service and the layout go on to the menu step; the city
							// name stays here for onDestroy.
							HomeFragment.homeFragment
									.addMenuEventPlanningFragment(result,
											linMainBottle);
						}
					});

		} // try ends
		catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * The page count is read once, when the adapter is built. A null gallery makes the lookup
	 * throw, which is caught and leaves zero pages.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		int NUM_PAGES = 0;

		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
			try {
				NUM_PAGES = result.getGallery().size();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

		@Override
		public Fragment getItem(int position) {

			// Each page gets its position and the whole service object, and picks its own gallery
			// entry from it.
			return ScreenSlidePageFragment.newInstance(position, mCotext,
					result);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}

	}

	/**
	 * List adapter for photo search results, with one row per result showing the photo type,
	 * company name and hourly rate.
	 */
	public class ResultListAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj;
		ImageLoader imageLoader;
		ViewGroup container;

		public ResultListAdapter(
				ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj2) {

			this.resultObj = resultObj2;
			// Initializes the library's global ImageLoader singleton with default settings for
			// this activity.
			ImageLoader imageLoader = ImageLoader.getInstance();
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
			final ViewHolder holder;
			// A row is inflated and its children looked up only when no recycled view is offered;
			// recycled rows reuse the holder stored in their tag.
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

			// The first line is the photo type, two spaces and the company name in parentheses;
			// the second prefixes the rate with Hour Rate :$.
			holder.textView1.setText(resultObj.get(position).getPhotoType()
					+ "  " + "(" + resultObj.get(position).getCompanyName()
					+ ")");

			holder.textView2.setText("Hour Rate :" + "$"
					+ resultObj.get(position).getRate());

			return convertView;

		}

		public class ViewHolder {
			TextView textView1;
			TextView textView2;

			ImageView imageView1;

		}

	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		if (result != "Exception") {
			// Only task id 1 is handled; other ids fall to default and are ignored.
			switch (taskId) {
			case 1:
				try {

					GetPhotoByCityResPOJO resPojo = new Gson().fromJson(
							result, GetPhotoByCityResPOJO.class);
					// Status is compared case-insensitively, so true and TRUE both pass; any other
					// status leaves the list as it was.
					if (resPojo.getStatus().equalsIgnoreCase("TRUE")) {

						Toast.makeText(getActivity(),
								"resPojo.getResult() " + resPojo.getResult(),
								Toast.LENGTH_SHORT).show();

						listView_photobycity.setAdapter(new ResultListAdapter(
								resPojo.getResult()));
					}

				} catch (NullPointerException e) {
					// Parsing or null failures are only printed, and the list stays unchanged.
					e.printStackTrace();

				} catch (Exception e) {
					e.printStackTrace();

				}

				break;
			default:
				break;
			}
		}
	}
}

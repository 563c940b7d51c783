/*
 * Shows a photography provider's profile. The screen holds the company name, an expandable
 * description with a More/Less toggle, a swipeable image gallery with an "n of total" counter, and
 * a continue button that calls HomeFragment.homeFragment.addMenuPhotographyFragment. newInstance
 * disables the given parent layout and stores the result and city name. onDestroy re-enables the
 * layout and restores the city name as the title. onTaskComplete handles task id 1 by parsing a
 * GetPhotoByCityResPOJO and showing its results through ResultListAdapter.
 */
package com.app.ezbottleservice.fragment.photography;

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

public class ServiceProfilePhotography extends BaseContainerFragment implements View.OnClickListener,AsyncTaskCompleteListener{
	private Context mCotext;
	/**
	 * The log tag is taken from BottleServiceFragment's simple name.
	 */
	private static String TAG=BottleServiceFragment.class.getSimpleName();
	private static String MODULE="";


	private LinearLayout linMainBottle;

	/**
	 * Source of every value shown on this screen and of the gallery shown in the pager.
	 */
	private GetPhotoByCityResPOJO.ResultObj result;
	Typeface typeface;

	ListView listView_photobycity;
	ImageLoader iamgeLoader;
	DisplayImageOptions options;

	private Button btnContinue;
	private TextView 
	txtIntro
	;
	private String getcityname;
	/**
	 * Fields are set directly on the instance, so this factory must be used. The parent layout
	 * stays disabled until onDestroy.
	 */
	public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result,LinearLayout linm,String cityname)
	{

		ServiceProfilePhotography fragment= new ServiceProfilePhotography();
	
		fragment.result=result;
		fragment.linMainBottle=linm;
		fragment.getcityname=cityname;
		ApplicationClass.enableDisableViewGroup(linm, false);
		fragment.linMainBottle=linm;	
		
		return fragment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(linMainBottle!=null)
		{
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(""+getcityname);
			AppUtil.TAB1_NAME=getcityname+"";
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate because onCreateView and the pager pages use it.
        mCotext = getActivity();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Service Profile");
        AppUtil.TAB1_NAME="Service Profile";

        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		typeface=Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

		iamgeLoader=ApplicationClass.getImageLoader(getActivity());
		options = ApplicationClass.getOption();
		View viewMain=inflater.inflate(R.layout.fragment_service_profile_photography, null);
		if(viewMain!=null)
		{
			InitUI(viewMain);
		}
		return viewMain;
	}

	/**
	 * Creates one ScreenSlidePageFragment per gallery image. Being a state adapter, it can destroy
	 * pages that are off screen.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		int NUM_PAGES=0;
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		// A missing result or gallery is caught here and leaves NUM_PAGES at 0, which gives an
		// empty pager.
		try{
			NUM_PAGES=result.getGallery().size();
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		}

		@Override
		public Fragment getItem(int position) {
			return ScreenSlidePageFragment.newInstance(position, mCotext,result);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	private void InitUI(View viewMain)
	{
		MODULE="InitUI";
		Log.i(TAG, MODULE);
		try
		{
			TextView textView_pager=(TextView) viewMain.findViewById(R.id.textView_pager);

			TextView textview_title=(TextView) viewMain.findViewById(R.id.textview_title);
			textview_title.setTypeface(typeface);
			textview_title.setText(result.getCompanyName());




			final ExpandableTextView expandtext=(ExpandableTextView) viewMain.findViewById(R.id.lorem_ipsum);

			expandtext.setText(result.getDescription());


			final TextView textView_moreless=(TextView) viewMain.findViewById(R.id.textView_moreless);
			textView_moreless.setTypeface(typeface);
			// An empty or null description hides the toggle but keeps its space, because INVISIBLE
			// is used.
			if(result.getDescription()==null||result.getDescription().length()==0){
				textView_moreless.setVisibility(View.INVISIBLE);
			}else{
				textView_moreless.setVisibility(View.VISIBLE);
			}
			textView_moreless.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The label is chosen from the state before toggling: an expanded text is
					// about to collapse, so the label shows "More".
					if(expandtext.isExpanded()){
						textView_moreless.setText("More");
					}else{
						textView_moreless.setText("Less");
					}
					
					expandtext.expandFromOutside();
				}
			});

			ViewPager pager_slider_top= (ViewPager) viewMain.findViewById(R.id.viewpager);
			// This fragment's child manager is used here, not the activity's fragment manager.
			ScreenSlidePagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(
					getChildFragmentManager());
			pager_slider_top.setAdapter(mPagerAdapter);

			// The counter starts at "1 of n" only when the gallery has images; otherwise it keeps
			// its layout text.
			if(result.getGallery()!=null && result.getGallery().size()>0){
				textView_pager.setText("1 of "+result.getGallery().size());
			}

			pager_slider_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					// The page index is zero-based, so selecting the third of five images shows "3
					// of 5".
					textView_pager.setText((arg0+1)+" of "+result.getGallery().size());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			
			viewMain.findViewById(R.id.btn_continue_serviceProfile).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes the same result and parent layout on to the menu step.
					HomeFragment.homeFragment.addMenuPhotographyFragment(result, linMainBottle);
				}
			});


		}
		catch(Exception e)
		{
			// Any failure during setup, such as a null result, is only logged, and the rest of the
			// wiring is skipped.
			Log.e(TAG, MODULE+" error "+e.toString());
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		// The != compares object references, not string contents.
		if(result!="Exception")
		{
			switch (taskId) {
			case 1:
				try
				{

					// Gson maps the raw JSON response onto GetPhotoByCityResPOJO.
					GetPhotoByCityResPOJO resPojo=new Gson().fromJson(result, GetPhotoByCityResPOJO.class);
					// The list is filled only when the status field equals "TRUE", ignoring case.
					if(resPojo.getStatus().equalsIgnoreCase("TRUE"))
					{
						Toast.makeText(getActivity(), "resPojo.getResult() "+resPojo.getResult(), Toast.LENGTH_SHORT).show();
						// Each successful response replaces the list adapter with a new one built
						// from the parsed results.
						listView_photobycity.setAdapter(new ResultListAdapter(resPojo.getResult()));
					}
				}catch(NullPointerException e)
				{
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Binds each result to a row showing its photo type, company name and hourly rate.
	 */
	public class ResultListAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ImageLoader imageLoader;
		ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj;
		ViewGroup container;
		public ResultListAdapter(ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj)
		{
			this.resultObj=resultObj;
			// This initialises the shared ImageLoader singleton through a local variable, so the
			// imageLoader field is not assigned.
			ImageLoader imageLoader=ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		}
		public int getCount() {
			return resultObj.size();
		}

		public Object getItem(int position) {
			return resultObj.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
			// reuse those views.
			if (convertView == null) {
				holder = new ViewHolder();

				mInflater = LayoutInflater.from(getActivity());
				convertView = mInflater.inflate(R.layout.row_list_photolist, null);


				holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);				
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);				
				holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
				// The font is set only when a row is first inflated, because recycled rows already
				// have it.
				holder.textView1.setTypeface(typeface);
				holder.textView2.setTypeface(typeface);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// The row title is the photo type followed by the company name in brackets, with two
			// spaces between them.
			holder.textView1.setText(resultObj.get(position).getPhotoType()+"  ("+ resultObj.get(position).getCompanyName()+")");
			// The rate follows a dollar sign, so a rate of 150 shows "Hour Rate :$150".
			holder.textView2.setText("Hour Rate :$" + resultObj.get(position).getRate());
			
			return convertView;
		}
		public class ViewHolder {
			TextView  textView1;
			ImageView imageView1;
			TextView textView2;
		}
	}
}

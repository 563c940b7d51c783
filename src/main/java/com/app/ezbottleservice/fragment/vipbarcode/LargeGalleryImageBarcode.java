/*
 * Shows barcode gallery images full screen in a ViewPager, opened at the position passed to
 * newInstance. newInstance stores the position, the image list and the BarcodePOJO in fields of
 * the new instance, not in fragment arguments. onCreateView sets up the action bar and the shared
 * static ImageLoader and then builds the pager with FullEventImageAdapter over the list. A second
 * paging path, galleryImagesShowCall, uses PlaceSlidesFragmentAdapter instead, which makes one
 * ImageSlideFragment per gallery index of the BarcodePOJO.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.GalleryBarcodePOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class LargeGalleryImageBarcode extends BaseContainerFragment {

	/**
	 * Static so the nested static ImageSlideFragment can reach it. It is set in onCreateView,
	 * which therefore has to run before any slide draws.
	 */
	private static ImageLoader imageLoader;

	private static String TAG= LargeGalleryImageBarcode.class.getSimpleName();

	/**
	 * Shared with ImageSlideFragment, which overwrites it with its own method name.
	 */
	private static String MODULE = "";
	private int position;
    private BarcodePOJO barcodePojo;
	private ArrayList<GalleryBarcodePOJO> barcodeGallery ;
	private Context mContext;
	ImageView img_large_gallery_close;
	ViewPager mViewPager;

	/**
	 * Nothing is put in a Bundle, so these values exist only on this instance's fields.
	 */
	public static Fragment newInstance(int pos,ArrayList<GalleryBarcodePOJO> gallery,BarcodePOJO barPojo) {

		LargeGalleryImageBarcode mtab= new LargeGalleryImageBarcode();
		mtab.barcodePojo=barPojo;
		mtab.barcodeGallery=gallery;
		mtab.position = pos;

		return mtab;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(false);
		mContext=getActivity();
		// The tab name and title are set here, before the view exists.
		AppUtil.TAB1_NAME = "VIP Bar Card";
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("VIP Bar Card");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		((MainFragmentActivity) getActivity()).setVisiblitySearchMenu(false);
		View viewMain = null ;
		MODULE="onCreateView";
		Log.e(TAG,MODULE);

		try{
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			imageLoader = ImageLoader.getInstance();
			// Initialises the shared loader with default settings each time the view is created.
			imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

			viewMain = inflater.inflate(R.layout.fragment_large_gallery_barcode, null);

			InitView(viewMain);

		}catch (Exception e){
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		return viewMain;
	}

	@SuppressLint("SimpleDateFormat") 
	private void InitView(View viewMain) {
		MODULE="InitView";

		Log.e(TAG,MODULE);
		try{

			img_large_gallery_close = (ImageView) viewMain.findViewById(R.id.img_large_gallery_close);

			img_large_gallery_close.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The close icon behaves like the system back button.
					getActivity().onBackPressed();
				}
			});

			mViewPager=(ViewPager) viewMain.findViewById(R.id.gallery_img_large_barcode);
			FullEventImageAdapter mImageAdapter = new FullEventImageAdapter(mContext, barcodeGallery);
			mViewPager.setAdapter(mImageAdapter);
			// Runs after setAdapter so the page index is valid. For example, pos 2 opens on the
			// third image.
			mViewPager.setCurrentItem(position);
			
		}catch (Exception e){
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}


	/**
	 * Switches the pager to one fragment per image, built from barcodePojo, and scrolls smoothly
	 * to the stored position.
	 */
	private void galleryImagesShowCall(){
		try{

			mViewPager.setAdapter(new PlaceSlidesFragmentAdapter(
					getChildFragmentManager(), barcodePojo));
			// Keeps every page alive, so 5 images give a limit of 5.
			mViewPager.setOffscreenPageLimit(barcodeGallery.size());
			mViewPager.setCurrentItem(position, true);
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {

				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			
		}catch (Exception ex){
			Log.e(TAG, MODULE + " error " + ex.toString());
		}
	}


	//===========================For Gallery Display View  ===
	@SuppressLint("ValidFragment")
	public static class ImageSlideFragment extends Fragment {
		/**
		 * The holder of the gallery and the index of the image this slide shows.
		 */
		BarcodePOJO imgVenueList ;
		int fragmentPOs = 0;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		public static Fragment newInstance(BarcodePOJO mvenuelist,int fragmentPOs) {

			ImageSlideFragment fragment  = new ImageSlideFragment();
			fragment.imgVenueList=mvenuelist;
			fragment.fragmentPOs = fragmentPOs;

			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			View view = null;
			MODULE="onCreateView";
			Log.e(TAG,MODULE);

			try {
				Log.e(TAG,MODULE + "ImageSlideFragment");
				// When no holder was supplied, the method inflates nothing and returns null.
				if(imgVenueList != null){

					view= (ImageView) inflater.inflate( R.layout.large_image_gallery_barcode, container, false);
					ImageView mGalleryView =(ImageView) view.findViewById(R.id.imgGallery_large_barcode);
					Log.v(MODULE,TAG +" imgVenueList.getGallery().get(fragmentPOs) "+imgVenueList.getGallery().get(fragmentPOs).getImage());
					// Loads the image at index fragmentPOs of the holder's gallery through the
					// shared loader.
					imageLoader.displayImage(imgVenueList.getGallery().get(fragmentPOs).getImage(), mGalleryView);
					

				}
			}catch (Exception e1) {
				Log.e(TAG, MODULE + " error :" + e1.toString());
			}
			return view;
		}
	}


	public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter {

		private BarcodePOJO mDealPojo;
		private int mCount;
		public PlaceSlidesFragmentAdapter(FragmentManager fm, BarcodePOJO dealPOJO) {
			super(fm);
			mDealPojo = dealPOJO;
			// mCount is the gallery size at construction time, while getCount reads the current
			// size each time it is called.
			mCount = mDealPojo.getGallery().size();
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets the same holder and its own index, so page i shows gallery item i.
			return ImageSlideFragment.newInstance(mDealPojo,position);
		}

		@Override
		public int getCount() {
			Log.e(TAG,MODULE + " place slides fragment :" + mCount);
			return mDealPojo.getGallery().size();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}

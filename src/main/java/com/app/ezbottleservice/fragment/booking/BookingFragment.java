/*
 * Shows bookings as two pages in a ViewPager, upcoming at position 0 and past at position 1, with
 * two header labels that act as tabs. Tapping a label or swiping restyles the labels so the
 * selected one gets a blue background and white text, and selecting a page asks that page's
 * fragment to refresh its deals. The pages are child fragments whose references are kept so
 * refreshes can reach them. Detail, voucher, check-in and status screens are swapped into
 * R.id.contentmbooking through replaceFragment, and the public static bookingfragment gives other
 * code the instance.
 */
package com.app.ezbottleservice.fragment.booking;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.util.AppUtil;

public class BookingFragment extends BaseContainerFragment implements View.OnClickListener {

	View viewMain;
	ViewPager viewPager_booking;
	
	Typeface typeface;
	
	TextView textView_upcoming,textView_past;
	/**
	 * Page fragments for positions 0 and 1, filled by getItem and by instantiateItem; each stays
	 * null until the pager creates or restores that page.
	 */
	private UpcomingFragment upcomingFragment;
	private PastFragment pastfragmnet;
	/**
	 * Set in onCreateView, so it refers to the instance whose view was created most recently,
	 * and cleared when that instance is destroyed.
	 */
	public static BookingFragment bookingfragment;
	private LinearLayout linMainBooking;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The activity must be a MainFragmentActivity, or these casts throw ClassCastException.
		setHasOptionsMenu(false);
		
		((MainFragmentActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		((MainFragmentActivity)getActivity()).getSupportActionBar().setTitle("Booking");
		
		AppUtil.TAB2_NAME="Booking";
	}
	@Override
	public void onResume() {
	
		super.onResume();
		System.out.println("BookingFragment.onResume()");
	}

	@Override
	public void onDestroy() {
		// Cleared only when it still points here, so a newer instance that already took the field
		// is not wiped when an older one is destroyed.
		if (bookingfragment == this) {
			bookingfragment = null;
		}
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("BookingFragment.onCreateView()");
		bookingfragment=this;
		typeface=Typeface.createFromAsset(getActivity().getAssets(),"AVENIR LT 65 MEDIUM_0.TTF");
		viewMain=inflater.inflate(R.layout.fragment_booking, null);
		linMainBooking=(LinearLayout) viewMain.findViewById(R.id.linBookinTabMain);
		
	 	viewPager_booking = (ViewPager)viewMain.findViewById(R.id.viewPager_booking);
		// The child fragment manager ties both pages to this fragment's lifecycle rather than the
		// activity's.
		viewPager_booking.setAdapter(new AppSectionsPagerAdapter(getChildFragmentManager()));
		// The page change listener is attached later in setTopTag, so this initial selection never
		// reaches onPageSelected and no refresh runs here.
		viewPager_booking.setCurrentItem(0, true);
		setTopTag();

		return viewMain;
	}
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }

  
	public class AppSectionsPagerAdapter extends FragmentPagerAdapter 
	{
	    public AppSectionsPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    @Override
	    public Fragment getItem(int pos) {

	    	BaseContainerFragment fragment;
            // Any position other than 1 yields an upcoming page; with getCount at 2, only
            // positions 0 and 1 are requested.
            switch (pos) { 
            case 0:
            	upcomingFragment=UpcomingFragment.newInstance("UpcomingFragment, Instance 1");
                fragment = upcomingFragment;
                break;  
            case 1:
            	pastfragmnet=PastFragment.newInstance("PastFragment, Instance 1");
                fragment = pastfragmnet;
                break;
            default: 
            	upcomingFragment=UpcomingFragment.newInstance("UpcomingFragment, Instance 1");
                fragment = upcomingFragment;
            }
            return fragment;
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        // FragmentPagerAdapter can return a fragment already held by the fragment manager, for
	        // example after recreation, without calling getItem; recording the returned item keeps
	        // the fields pointing at the fragments actually displayed.
	        Object item = super.instantiateItem(container, position);
	        if (position == 0) {
	            upcomingFragment = (UpcomingFragment) item;
	        } else if (position == 1) {
	            pastfragmnet = (PastFragment) item;
	        }
	        return item;
	    }

	    @Override
	    public int getCount(){
	        return 2;
	    }
	}
	
	public static Fragment newInstance() 
	{
		BookingFragment mFrgment=new BookingFragment();
		return mFrgment;
	}
	
	/**
	 * Needs viewMain and viewPager_booking set first, so it runs at the end of onCreateView.
	 */
	private void setTopTag()
	{
		textView_upcoming=(TextView)viewMain.findViewById(R.id.textView_upcoming);
		textView_past=(TextView)viewMain.findViewById(R.id.textView_past);
		

		textView_upcoming.setTypeface(typeface);
		textView_past.setTypeface(typeface);
		
		textView_upcoming.setOnClickListener(this);
		textView_past.setOnClickListener(this);
		
		viewPager_booking.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
	        @Override
	            public void onPageScrollStateChanged(int state) {
	        }
	        @Override
	        public void onPageScrolled(int position, float positionOffset,
	        int positionOffsetPixels) 
	        {
	           Log.d("foo","**** onPageScrolled = "+position);
	           Log.d("foo","**** onPageScrolled = arg2 " +positionOffsetPixels );
	        }
	        // Resets both labels to a transparent background and blue text, then highlights the
	        // selected one and refreshes its deals. For example, selecting position 1 gives the
	        // past label a blue background with white text and calls updatepastDeals. It relies on
	        // the page fields already holding the instantiated fragments.
	        @SuppressLint("NewApi")
			@Override
	        public void onPageSelected(int postion) 
	        {
	            Log.d("foo","**** onPageSelected = "+postion);
	            
	            textView_upcoming.setBackgroundColor(getResources().getColor(R.color.transperent));
        		textView_past.setBackgroundColor(getResources().getColor(R.color.transperent));
        		
        		textView_upcoming.setTextColor(getResources().getColor(R.color.appBLue));
        		textView_past.setTextColor(getResources().getColor(R.color.appBLue));
        		
	            switch (postion) 
	            {
					case 0: 
					{
						textView_upcoming.setBackgroundColor(getResources().getColor(R.color.appBLue));
				   		textView_upcoming.setTextColor(getResources().getColor(R.color.white));
				   		upcomingFragment.updateUpcomingDeals();
					}
					break;
					case 1: 
					{
						textView_past.setBackgroundColor(getResources().getColor(R.color.appBLue));
						textView_past.setTextColor(getResources().getColor(R.color.white));
						
						pastfragmnet.updatepastDeals();
					}
					break;
	            }
	        }
		});
	}
	
	/**
	 * refresh the deals of the currently shown tab
	 */
	public void updatePaymentUI() 
	{
			// The null checks cover a page whose fragment the pager has not created yet; in that
			// case nothing is refreshed.
			if (viewPager_booking.getCurrentItem()==0)
			{
				if (upcomingFragment!=null) 
				{
					upcomingFragment.updateUpcomingDeals();
				}
			}
			else
			{
				if (pastfragmnet!=null) 
				{
					pastfragmnet.updatepastDeals();
				}
			}
	}
	
	/**
	 * Applies the same styling as onPageSelected, then moves the pager with a smooth scroll.
	 * Moving to a different page also fires onPageSelected, which restyles again and refreshes
	 * that page's deals; tapping the label of the page already shown only restyles.
	 */
	@Override
	public void onClick(View v) 
	{
		textView_past.setBackgroundColor(getResources().getColor(R.color.transperent));
		textView_upcoming.setBackgroundColor(getResources().getColor(R.color.transperent));
		
		textView_upcoming.setTextColor(getResources().getColor(R.color.appBLue));
		textView_past.setTextColor(getResources().getColor(R.color.appBLue));
		switch (v.getId()) 
		{
			case R.id.textView_upcoming:
					textView_upcoming.setBackgroundColor(getResources().getColor(R.color.appBLue));
					textView_upcoming.setTextColor(getResources().getColor(R.color.white));
					viewPager_booking.setCurrentItem(0, true);
				break;
			case R.id.textView_past:
					textView_past.setBackgroundColor(getResources().getColor(R.color.appBLue));
					textView_past.setTextColor(getResources().getColor(R.color.white));
					viewPager_booking.setCurrentItem(1, true);
				break;
		}
	}
	
	public void addPastDetailFragment(BookingNewPojo dealbooking)
	{
		// Each add method builds a screen for the booking and swaps it into R.id.contentmbooking
		// through replaceFragment with false; the detail, voucher and status screens also receive
		// the layout found as linBookinTabMain.
		Fragment fgrs=PastDetailFragment.newInstance(dealbooking,"PastDetailFragmentRemove",linMainBooking);
		
		replaceFragment(fgrs, R.id.contentmbooking, false);
	}
	
	/**
	 * add Reservation Voucher Fragment in booking fragment
	 * @param dealbooking
	 */
	public void addReservationVoucherFragment(BookingNewPojo dealbooking)
	{
		Fragment fgrs=ReservationVoucherBarCardFragment.newInstance(dealbooking,"ReservationVoucherFragmentRemove",linMainBooking);
		replaceFragment(fgrs, R.id.contentmbooking, false);
	}
	
	/**
	 * add Upcoming Detail Fragment in booking fragment
	 * @param dealbooking
	 */
	public void addUpcomingDetailFragment(BookingNewPojo dealbooking)
	{
		Fragment fgrs=UpcomingDealDetailFragment.newInstance(dealbooking,"UpcomingFragmentRemove",linMainBooking);
		replaceFragment(fgrs, R.id.contentmbooking, false);
	}
	
	
	/**
	 * add Check in Fragment in booking fragment 
	 * @param dealbooking
	 */
	public void addCheckinFragment(BookingNewPojo dealbooking)
	{
		// Unlike the detail screens, the check-in screens get only the booking, not the header
		// layout.
		Fragment fgrs=CheckInFragment.newInstance(dealbooking);
		replaceFragment(fgrs, R.id.contentmbooking, false);
	}
	

	public void addBarcodeCheckinFragment(BookingNewPojo dealbooking) 
	{
		Fragment fgrs=CheckInBarCardReaderFragment.newInstance(dealbooking);
		replaceFragment(fgrs, R.id.contentmbooking, false);
	}
	
	
	/**
	 * add CheckinBarcode Detail Fragment in booking fragment
	 * @param mdealBooking
	 */
	public void addCheckinBarcodeDetailFragment(BookingNewPojo mdealBooking)
	{
		Fragment fgrs=CheckInBarcodeDetailFragment.newInstance(mdealBooking);
		replaceFragment(fgrs, R.id.contentmbooking, false);
	}
	
	/**
	 * replace the booking content with a new booking fragment
	 */
	public void addcancelFragment() 
	{
		// The new BookingFragment sets the static bookingfragment to itself once its view is
		// created.
		Fragment fgrs=newInstance();
		replaceFragment(fgrs, R.id.contentmbooking, false);

	}

	/**
	 * add Reservation Status Fragment
	 * @param bookingNewPojo
	 */
	public void addReservationStatusFragment(BookingNewPojo bookingNewPojo) 
	{
		Fragment fgrstatus=ReservationStatusFragment.newInstance(bookingNewPojo,linMainBooking);
		replaceFragment(fgrstatus, R.id.contentmbooking, false);
	}
}

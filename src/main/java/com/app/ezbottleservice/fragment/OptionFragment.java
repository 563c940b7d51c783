/*
 * Options tab with two entries, Loyalty and Settings, in a custom asset font; a tap on either
 * replaces the content of FrameLayout1_options with that screen through replaceFragment. The
 * static opFrag points at the instance whose view was created last, so the other public add
 * methods can be reached from outside. onDestroy clears opFrag only while it still points at this
 * instance.
 */
package com.app.ezbottleservice.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.util.AppUtil;

public class OptionFragment extends BaseContainerFragment 
{
	/**
	 * Set in onCreateView and cleared in onDestroy.
	 */
	public static OptionFragment opFrag;
	FrameLayout framContaner;
	Button button_changePsw;
	Typeface typeface;
	View viewMain;
	@Override
	public void onResume()
	{
		super.onResume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		AppUtil.TAB5_NAME="Options";
	}
	@Override
	public void onDestroy() {
		// Clears the reference only if no newer instance has taken it over.
		if (opFrag == this) {
			opFrag = null;
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		opFrag=this;
		// The font is loaded from assets again each time the view is created.
		typeface=Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		viewMain= inflater.inflate(R.layout.fragment_option, null);
		framContaner=(FrameLayout)viewMain.findViewById(R.id.FrameLayout1_options);
		TextView textView_loyality=(TextView)viewMain.findViewById(R.id.textView_loyality);
		textView_loyality.setTypeface(typeface);
		textView_loyality.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				addLoyaltyFragment();
			}
		});
		
		TextView textView_setting=(TextView)viewMain.findViewById(R.id.textView_setting);
		textView_setting.setTypeface(typeface);
		textView_setting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				addSettingsFragment();
			}
		});
		
		return viewMain;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static Fragment newInstance()
	{
		OptionFragment mFrgment = new OptionFragment();
		return mFrgment;
	}
	public  void addSettingsFragment()
	{
		// The settings screen receives the container and its id along with the fragment.
		Fragment fg = SettingFragment.newInstance(framContaner,R.id.FrameLayout1_options);
		// Passes true, as the loyalty and profile screens do, while addTermsFragment passes false.
		replaceFragment(fg, R.id.FrameLayout1_options, true);
	}
	
	public  void addTermsFragment()
	{
		Fragment fg = TermsFragment.newInstance();
		replaceFragment(fg, R.id.FrameLayout1_options, false);
	}
	private void addLoyaltyFragment()
	{
		// Looks the container up again from viewMain before passing it to the loyalty screen.
		framContaner=(FrameLayout)viewMain.findViewById(R.id.FrameLayout1_options);
		Fragment fg = LoyaltyFragment.newInstance(framContaner);
		replaceFragment(fg, R.id.FrameLayout1_options, true);
	}
	
	public  void addProfileFragment()
	{
		Fragment fg = MyProfileFragment.newInstance();
		replaceFragment(fg, R.id.FrameLayout1_options, true);
	}
	
	
}

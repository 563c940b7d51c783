/*
 * Shows the bundled terms HTML asset in a WebView under an up-enabled action bar titled "Terms of
 * use". TAB5_NAME is switched to "Terms of use" while the fragment exists and set back to
 * "Settings" in onDestroy.
 */
package com.app.ezbottleservice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.util.AppUtil;

public class TermsFragment extends Fragment{
	View viewMain;
	Button button_changePsw;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(false);
		AppUtil.TAB5_NAME="Terms of use";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewMain=inflater.inflate(R.layout.fragment_terms, null);
		
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Terms of use");
	
		WebView webView = (WebView)viewMain.findViewById(R.id.webView);
		// Loaded from the app's asset folder, so the page needs no network.
		webView.loadUrl("file:///android_asset/ReservetonightappPrivacyPolicy.html");

		return viewMain;
	}
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }
    

	public static Fragment newInstance() {
		TermsFragment mFrgment=new TermsFragment();
		return mFrgment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Always writes "Settings", whatever TAB5_NAME held before this fragment was created.
		AppUtil.TAB5_NAME="Settings";
	}
	
}

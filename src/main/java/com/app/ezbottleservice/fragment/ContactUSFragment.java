/*
 * Shows a contact screen with a contact-host link and a row of social profile buttons.
 * onCreateView inflates the layout, and initui wires each control. The contact text opens
 * ApplicationClass's contact-host dialog. Each image button fires an ACTION_VIEW intent for a
 * fixed web address, so the system opens it in a browser or a matching app.
 */
package com.app.ezbottleservice.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;

public class ContactUSFragment extends BaseContainerFragment {

	View viewMain;
	Context mcontext;
	TextView txtcontacthost;
	ImageButton imgfb,imgtwit,imgyelp,imggplus,imginsta;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mcontext = getActivity();
		// Inflating with a null root means the layout_* attributes on the layout's root are not
		// applied from a parent.
		viewMain = inflater.inflate(R.layout.fragment_contactus, null);
		initui(viewMain);
		return viewMain;
	}

	private void initui(View viewMain) {
		// A single try surrounds all lookups, so if one view is missing, the resulting exception
		// stops wiring for every button after it.
		try {

			txtcontacthost = (TextView) viewMain
					.findViewById(R.id.txtcontacthost_contactus);
			txtcontacthost.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ApplicationClass.contacthostDialogcall(getActivity());
				}
			});

			
			imgfb = (ImageButton)viewMain.findViewById(R.id.imgbtnFacebook);
			imgfb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				// If no app can handle the address, startActivity throws
				// ActivityNotFoundException; this try prints it instead of letting it crash the
				// click.
				try{
				      String url = "https://www.facebook.com/samplebrand";
				      Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setData(Uri.parse(url));
				      startActivity(i);
			   }catch(Exception e){e.printStackTrace();}
				}
			});

			
			imgtwit = (ImageButton)viewMain.findViewById(R.id.imgbtnTwitter);
			imgtwit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				try{
				      String url = "https://twitter.com/samplebrand";
				      Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setData(Uri.parse(url));
				      startActivity(i);
			   }catch(Exception e){e.printStackTrace();}
				}
			});

					
			imggplus = (ImageButton)viewMain.findViewById(R.id.imgbtnGplus);
			imggplus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				try{
				      String url = "https://plus.google.com/000000000000000000000";
				      Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setData(Uri.parse(url));
				      startActivity(i);
			   }catch(Exception e){e.printStackTrace();}
				}
			});

			imginsta = (ImageButton)viewMain.findViewById(R.id.imgbtnInstagram);
			imginsta.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				try{
				      String url = "https://instagram.com/samplebrandapp";
				      Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setData(Uri.parse(url));
				      startActivity(i);
			   }catch(Exception e){e.printStackTrace();}
				}
			});
			
			imgyelp = (ImageButton)viewMain.findViewById(R.id.imgbtnYelp);
			imgyelp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
				      String url = "http://yelp.com/biz/samplebrand";
				      Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setData(Uri.parse(url));
				      startActivity(i);
				}
			});
			
			// This button is not kept in a field; the listener is attached directly to the view
			// that was looked up.
			viewMain.findViewById(R.id.imgbtnSnapChat).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
				      String url = "https://www.snapchat.com/add/samplebrand";
				      Intent i = new Intent(Intent.ACTION_VIEW);
				      i.setData(Uri.parse(url));
				      startActivity(i);
				}
			});
			
		}catch (Exception e) {
			// Setup errors are only printed; the view is still returned with whatever listeners
			// were attached before the failure.
			e.printStackTrace();
		}
	}

}

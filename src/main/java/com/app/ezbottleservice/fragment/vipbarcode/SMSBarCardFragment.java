/*
 * Lists the phone's contacts so the user can text any of them an invitation. loadConntactAsynch
 * reads every phone row from the contacts provider on a background thread, then binds the result
 * to the list through MyContactAdapter. Tapping a row opens the SMS app addressed to that number,
 * with a prefilled message that includes the user's promo code. The factory disables the caller's
 * layout, and onDestroy enables it again and resets the action bar title. mContext is set in
 * onCreate, and onCreateView, the loader and the click handler all read it, so they depend on
 * onCreate having run.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.ContactBean;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.QuickContactHelper;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SMSBarCardFragment extends BaseContainerFragment{
	private static String TAG = SMSBarCardFragment.class.getSimpleName();
	/**
	 * Static and shared by all instances; the item click sets it, and getView uses it as the log
	 * tag.
	 */
	private static String MODULE = "";
	private LinearLayout linmainTable;
	private LinearLayout linmainbottle;

	LoadMoreListView listview_select_table;

	Typeface typeface;
	ProgressDialog pd;
	/**
	 * Stays null until the first phone row is read, so with no contacts it is still null when
	 * onPostExecute checks it.
	 */
	private ArrayList<ContactBean> mContactList;
	private Context mContext;
	/**
	 * Disables the caller's layout as soon as the fragment is built; onDestroy re-enables it when
	 * it is not null.
	 */
	public static Fragment newInstance(LinearLayout lin) {
		SMSBarCardFragment vfrag = new SMSBarCardFragment();
		vfrag.linmainbottle = lin;
		ApplicationClass.enableDisableViewGroup(lin, false);
		return vfrag;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
				"SMS");

		AppUtil.TAB1_NAME = "SMS";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Whichever branch runs, the last title set is "Tell a friend!", and TAB1_NAME is given
		// the same text.
		if (linmainbottle != null) {
			ApplicationClass.enableDisableViewGroup(linmainbottle, true);
			((AppCompatActivity) getActivity()).getSupportActionBar()
					.setDisplayHomeAsUpEnabled(true);

			((AppCompatActivity) getActivity())
					.getSupportActionBar()
					.setTitle(
							mContext.getResources().getString(
									R.string.fragment_vip_bar_card));

			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
					"Tell a friend!");
			AppUtil.TAB1_NAME = "Tell a friend!";

		} else {

			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
					"Tell a friend!");
			AppUtil.TAB1_NAME = "Tell a friend!";

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		typeface = Typeface.createFromAsset(mContext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		View mainview = null;
		try {
			// Reuses the table-selection layout; its list view shows the contacts.
			mainview = inflater.inflate(
					R.layout.fragment_select_table, null);
			InitView(mainview);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mainview;
	}
	private void InitView(View viewMain) {
		try {
			linmainTable = (LinearLayout) viewMain
					.findViewById(R.id.linMainSelectTable);
			listview_select_table = (LoadMoreListView) viewMain
					.findViewById(R.id.listview_select_table);
			loadConntactAsynch();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void loadConntactAsynch()
	{

		// onPreExecute and onPostExecute run on the main thread, so the dialog, the toast and the
		// adapter are touched only there; only the provider query runs in the background.
		new AsyncTask<Void, Void, Void>() 
		{
			protected void onPreExecute() 
			{
				super.onPreExecute();
				pd = ProgressDialog.show(mContext, "", "Loading...");
			}
			
			@Override
			protected Void doInBackground(Void... params) 
			{
				getImportContactFromCommmonData();
				return null;				
			}
			
			protected void onPostExecute(Void result) 
			{
				super.onPostExecute(result);
				pd.dismiss();
				// A null list and an empty list both fall through to "No Contacts Found!".
				if(mContactList!=null && mContactList.size()>0)
				{
					// The count is of phone rows, not people: a contact with two numbers adds two
					// rows, and three rows show "3 Contacts Found!".
					Toast.makeText(mContext, mContactList.size() +" Contacts Found!", Toast.LENGTH_SHORT).show();
					MyContactAdapter objAdapter=new MyContactAdapter(mContactList);
					listview_select_table.setAdapter(objAdapter);
					
					// The click handler is attached only when there is at least one row to tap.
					listview_select_table.setOnItemClickListener(new AdapterView.OnItemClickListener() 
							{
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							MODULE="setOnClickListener(getview)";
							try {
								
							ContactBean mContact=(ContactBean) parent.getAdapter().getItem(position);
							// The smsto scheme together with ACTION_SENDTO addresses the message
							// to that single number.
							String strPhone="smsto:"+mContact.getPhoneNo();
								UserPojo userPOJO = ApplicationClass
										.getPreferenceUserPOJO(mContext);
								String strPromoCode=userPOJO.getPromoCode();
								// The message text embeds the promo code stored with the saved
								// user.
								String strBody="Hey, I just downloaded a new reservation app called TableSpot & I'm getting great deals on tables in my area. Check it out! http://tablespot.example/app. Use my promo code, "+strPromoCode+", and receive 20 TableSpot rewards points.";
							Uri uri = Uri.parse(strPhone);
							Intent it = new Intent(Intent.ACTION_SENDTO, uri);
							it.putExtra("sms_body", strBody);
							// If no app handles the intent, startActivity throws and the catch
							// below only logs the error.
							startActivity(it);
							} catch (Exception e)
							{
								Log.e(TAG, MODULE + " error :" + e.toString());
							}
							
						}
							});
					
				}
				else
				{
					Toast.makeText(mContext, "No Contacts Found!", Toast.LENGTH_SHORT).show();
				}				
			}
						    
		}.execute();   
		
	}
	@SuppressWarnings("deprecation")
	private void getImportContactFromCommmonData()
	{
		
		 // Reset first so that a reload builds the list from scratch.
		 mContactList = null;
		 // Null projection, selection and sort order return every column of every phone row in the
		 // provider's default order.
		 Cursor phones = this.getActivity().getContentResolver().query(
	                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
	                null,
	                null,
	                null,
	                null);

	        while (phones.moveToNext())
	        {
	        	
	            // Phone._ID is the id of the phone data row, not the contact id.
	            String id = phones.getString(phones
	                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
	            String name = phones
	                    .getString(phones
	                    		.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

	            String phoneNumber = phones
	                    .getString(phones
	                    		.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

	            String photoThumbURI = phones
	                    .getString(phones
	                    		.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
	            
	            ContactBean objContact = new ContactBean();
	            objContact.setId(id);
	            objContact.setName(name);
	            objContact.setPhoneNo(phoneNumber);
	            objContact.setPhotoUri(photoThumbURI);
	            // Created lazily, so the list exists only once there is a row to add.
	            if(mContactList==null)
	            {
	            	mContactList=new ArrayList<ContactBean>();
	            }
	            mContactList.add(objContact);

	        }
	        phones.close();
		
	}
	/**
	 * Returns the contact's photo URI only if contact iD has a photo data row. It returns null
	 * when the query returns null or no rows, or when it throws. Long.parseLong sits outside the
	 * try, so a non-numeric iD throws NumberFormatException to the caller.
	 */
	public Uri getPhotoUri(String iD)
	{
		Cursor cur = null;
		try 
		{

			{
				// Only hand out a photo URI if the contact has a photo row
				cur = mContext
						.getContentResolver()
						.query(ContactsContract.Data.CONTENT_URI,
								null,
								ContactsContract.Data.CONTACT_ID
										+ "=? AND "
										+ ContactsContract.Data.MIMETYPE
										+ "=?",
								new String[] { iD, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE }, null);
				if (cur == null) {
					return null;
				}
				if (!cur.moveToFirst()) {
					return null;
				}
				cur.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally
		{
			if (cur != null) {
				cur.close();
			}
		}
		
		
		// Appends "photo" to the contact URI, so id 42 gives the contact URI ending in /42/photo.
		return Uri
				.withAppendedPath(ContentUris.withAppendedId(
						ContactsContract.Contacts.CONTENT_URI,
						Long.parseLong(iD)), "photo");
	}
	/**
	 * Binds the contact list to rows holding a name and a contact badge; getItemId simply returns
	 * the row position.
	 */
	class MyContactAdapter extends BaseAdapter {
		private ArrayList<ContactBean> dealList = new ArrayList<ContactBean>();
		LayoutInflater inflate = getActivity().getLayoutInflater();
	    public ImageLoader imageLoader;
		LayoutInflater mInflater;
		MyContactAdapter(ArrayList<ContactBean> dealList)
		{
			this.dealList = dealList;		
			imageLoader=ApplicationClass.getImageLoader(getActivity());
			mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		}	
		@Override
		public int getCount() {
			return dealList.size();
		}

		@Override
		public Object getItem(int position) {
			return dealList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(int postion, View convertView, ViewGroup parent) {
			// Reassigns the class-wide static TAG, so log lines written after the first getView
			// call use "getView" as their tag.
			TAG = "getView";
			ViewHolder holder;
			View view =convertView;
			
			try{
				
				// A new row is inflated and its child views are cached in a ViewHolder stored as
				// the tag; a recycled row gets its holder back from the tag.
				if	(convertView==null){
					
					view=mInflater.inflate(R.layout.list_contact_names, null);
					holder=new ViewHolder();
					holder.badge = (QuickContactBadge) view.findViewById(R.id.quickbadge);
					holder.txt_contact_name=(TextView) view.findViewById(R.id.lblListContactName);				
					holder.lytMain=(LinearLayout) view.findViewById(R.id.linearLayoutContactMain);					
					view.setTag(holder);
					
				}else{
					holder=(ViewHolder)view.getTag();
				}					
				
				final ContactBean mContact=(ContactBean)getItem(postion);			
				
				if(mContact!=null)
				{
					// A null name throws here; the catch logs it, and the row keeps whatever it
					// showed before.
					holder.txt_contact_name.setText(mContact.getName().trim());
					
					String phoneNumber = mContact.getPhoneNo();
					// Gives the badge and the phone number to QuickContactHelper, which is then
					// asked to add the thumbnail.
					QuickContactHelper quickContactHelper = new QuickContactHelper(getActivity(), holder.badge,phoneNumber);
					quickContactHelper.addThumbnail();

										
				}			
			}
			catch(Exception e)
			{
				Log.e(MODULE,TAG+", Exceptoin Occurs : "+e);
			}
			catch (OutOfMemoryError  e) {
				System.gc();
				Log.e(MODULE,TAG+", Exceptoin Occurs : "+e);
			}
			
			return view;
		}		
	
	/**
	 * Child views of one row, kept in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder
	{
		TextView txt_contact_name;
		QuickContactBadge badge;
		LinearLayout lytMain;		
	}	
	}
}

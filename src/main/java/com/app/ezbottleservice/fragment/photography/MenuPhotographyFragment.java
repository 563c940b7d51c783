/*
 * Lists one photography provider's services grouped by category, lets the user set a count for
 * each service and keeps a running price total. newInstance stores the provider result and
 * disables the caller's layout, and onDestroy enables it again. InitUI sends a POST with the
 * provider id, and onTaskComplete turns the reply into resPojo plus a category list and a map from
 * category to services, which feed the expandable list. The plus and minus buttons store counts on
 * resPojo's own service objects. updateTextView and the confirm button read those counts back
 * through the same map.
 */
package com.app.ezbottleservice.fragment.photography;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuPhotographyFragment extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener{

private static String TAG = "ConfirmReservationPhotographyFragment";
	private static String MODULE = "";
	private Context mCotext;
	private TextView txttitle,txttotalcount;
	/**
	 * Disabled by newInstance and enabled again in onDestroy, which also resets the action bar
	 * title and TAB1_NAME.
	 */
	private LinearLayout linMainBottle;

	Typeface typeface;
	/**
	 * Stays null until task 1 returns a TRUE status; until then the confirm button and
	 * updateTextView do nothing.
	 */
	EventOwnerPOJO resPojo;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	/**
	 * Category names in reply order, one entry per result, so a repeated category appears as two
	 * groups.
	 */
	List<String> listDataHeader;
	/**
	 * Keyed by category name, so with a repeated category the last data list wins and both groups
	 * show it.
	 */
	HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>> listDataChild;
	
	String time_selected;
	
	int hour;
	int minute;
	/**
	 * The selected provider; supplies the title and the PhotoOwnerID sent to the server.
	 */
	private GetPhotoByCityResPOJO.ResultObj result;
	
	/**
	 * Disables the given layout at creation time; linMainBottle and result must be set here before
	 * onCreateView uses them.
	 */
	public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result,LinearLayout linMainBottle) {
		MenuPhotographyFragment bottleF = new MenuPhotographyFragment();
		ApplicationClass.enableDisableViewGroup(linMainBottle, false);
		bottleF.linMainBottle = linMainBottle;
		bottleF.result = result;
		return bottleF;
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (linMainBottle!=null) {
    		ApplicationClass.enableDisableViewGroup(linMainBottle, true);
    		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Reservation Details");
    		AppUtil.TAB1_NAME = "Reservation Details";
		}
    	
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCotext = getActivity();
		// TAB1_NAME mirrors the action bar title as static shared state.
		AppUtil.TAB1_NAME = "Menu";
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Menu");
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
    	View viewMain = inflater.inflate(R.layout.fragment_menu_eventplanning, null);
    	
    	if(viewMain!=null){
    		InitUI(viewMain);
    	}
    	
    	return viewMain;
	}
    
    /***
	 * Component initialise
	 * **/
	private void InitUI(View viewMain) {
    	MODULE ="InitUI";
		Log.i(TAG, MODULE);
		txttitle = (TextView) viewMain.findViewById(R.id.txt_title_detailvenue);
		txttotalcount = (TextView) viewMain.findViewById(R.id.txt_totalprice_detailvenue);
		// Shows $0 until a count changes and updateTextView runs.
		txttotalcount.setText("$0");
		txttitle.setText(result.getCompanyName());
		txttitle.setTypeface(AppUtil.getFontStyleApply(getActivity()));
		expListView = (ExpandableListView) viewMain.findViewById(R.id.lvExp);
		// preparing list data
		JSONObject json = new JSONObject();
		try {
			// The id is sent as a string; task id 1 is the value onTaskComplete switches on to
			// handle the reply.
			json.put("PhotoOwnerID",""+result.getPID());
			new CustomAsynTaskJSonPostFRAGMENT(this, 1,"Loading..." ,
					"http://velvethours.example/NewVersion/2.7/webservice/list.php?action=GetPhotoOwnerServices", json)
			.execute("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		viewMain.findViewById(R.id.btn_confirm_detailvenue).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap before the list has loaded does nothing.
				if (resPojo!=null) {
					ArrayList<TotalBottleSelectModel> mTotalbottleArlist = new ArrayList<TotalBottleSelectModel>();
					try {
						// Collects every service with a positive count and tags it with its
						// category, the same pass updateTextView makes.
						for(int res=0;res<listDataHeader.size();res++){
							List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> mListNumber = new ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>();
							mListNumber = listDataChild.get(listDataHeader.get(res));
							String mtypeStr = listDataHeader.get(res);
							for (int i = 0; i < mListNumber.size(); i++) {
							if (mListNumber.get(i).getUserCountForLocal()>0) {
								mTotalbottleArlist.add(new TotalBottleSelectModel(mListNumber.get(i).getServiceName(), 
										mListNumber.get(i).getServicePrice(), ""+mListNumber.get(i).getUserCountForLocal(), mtypeStr, mListNumber.get(i).getEventServiceID()));
							 }
							}
						}
						Log.v(TAG, MODULE+" mTotalbottleArlist.size()> "+mTotalbottleArlist.size());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// resPojo's service objects carry the counts set on this screen.
					HomeFragment.homeFragment.addReservationDetailsPhotographyFragment(result,linMainBottle,resPojo);
				}
				
					}
				});
	}
	
	private static String utilTime(int value) {
	    
	    if (value < 10) 
	        return "0" + String.valueOf(value);
	    else 
	        return String.valueOf(value);
	}
	
	// Converts a 24-hour time to a 12-hour string with AM/PM
	private String updateTime(int hours, int mins) {
	    
	    String timeSet = "";
	    if (hours > 12) {
	        hours -= 12;
	        timeSet = "PM";
	    } else if (hours == 0) {
	        hours += 12;
	        timeSet = "AM";
	    } else if (hours == 12)
	        timeSet = "PM";
	    else
	        timeSet = "AM";        
	    
	    String hoursStr = "";
	    String minutes = "";
	    if (mins < 10)
	        minutes = "0" + mins;
	    else
	        minutes = String.valueOf(mins);
	    
	    if (hours < 10)
	        hoursStr = "0" + hours;
	    else
	        hoursStr = String.valueOf(hours);
	    
	    String aTime = hoursStr + ":" + minutes + " " + timeSet;
	     
	    return aTime;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}

	@Override
	public void onTaskComplete(final String result, int taskId) {
		// The task reports failure as null or the literal "Exception"; both leave the screen
		// empty.
		if (result != null && !"Exception".equals(result)) {
			switch (taskId) {
			case 1:
				try {
					JSONObject obj = new JSONObject(result);
					final String status = obj.getString("Status");
					// Compared case-insensitively; any other status leaves resPojo null and no
					// list shown.
					if (status.equalsIgnoreCase("TRUE")) {
						// The full reply is parsed a second time, into the typed model.
						resPojo= new Gson().fromJson(result,EventOwnerPOJO.class);
							// preparing list data
							 
							listDataHeader = new ArrayList<String>();
							listDataChild = new HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>>();
							
							for (int i = 0; i < resPojo.getResult().size(); i++) {
								listDataHeader.add(resPojo.getResult().get(i).getServiceCategory());
							}
								
							for (int i = 0; i < resPojo.getResult().size(); i++) {
								
								// Each map value is the POJO's own data list, not a copy, so
								// counts changed through the adapter land in resPojo itself.
								listDataChild.put(resPojo.getResult().get(i).getServiceCategory(), resPojo.getResult().get(i).getData());
								
							}

							listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader,
									listDataChild);

							// setting list adapter
							expListView.setAdapter(listAdapter);
							// Opens every group so that all services are visible without tapping.
							for (int i = 0; i < listDataHeader.size(); i++) {
								expListView.expandGroup(i);
							}
							
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			
			}
		}
	}
	/*
	 * Recomputes the total price of the selected services
	 */
	private void updateTextView() {
		// Rebuilds the selection on every plus or minus tap instead of keeping a running sum.
		if(resPojo!=null){
			ArrayList<TotalBottleSelectModel> mTotalbottleArlist = new ArrayList<TotalBottleSelectModel>();
			try {
				for(int res=0;res<listDataHeader.size();res++){
					List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> mListNumber = new ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>();
					mListNumber = listDataChild.get(listDataHeader.get(res));
					String mtypeStr = listDataHeader.get(res);
					for (int i = 0; i < mListNumber.size(); i++) {
					if (mListNumber.get(i).getUserCountForLocal()>0) {
						mTotalbottleArlist.add(new TotalBottleSelectModel(mListNumber.get(i).getServiceName(), 
								mListNumber.get(i).getServicePrice(), ""+mListNumber.get(i).getUserCountForLocal(), mtypeStr, mListNumber.get(i).getEventServiceID()));
					 }
					}
				}
				Log.v(TAG, MODULE+" mTotalbottleArlist.size()> "+mTotalbottleArlist.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// For example, a service priced "25" with count 2 and one priced "10.5" with count 1
			// give 50 + 10.5 = 60.5, shown as "$60.5"; a whole total such as 50 shows as "$50.0".
			float total = 0;
			for (int k = 0; k < mTotalbottleArlist.size(); k++) {
				// The price must parse as a float and the count as an int; this loop is outside
				// the try, so a parse error reaches the button handler's catch.
				float mvalue = Float.parseFloat(mTotalbottleArlist.get(k).getPricestr());
				float internalprice = (Integer.parseInt(mTotalbottleArlist.get(k).getNumberOfBottle())*mvalue);
				Log.v(TAG, MODULE+" internalprice > "+internalprice);
				total += internalprice;
			}
			
			
			txttotalcount.setText("$"+total);
		}
	}
	/**
	 * Inner class, so it shares the fragment's typeface, context field and updateTextView.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>> _listDataChild;
	 
		public ExpandableListAdapter(Context context, List<String> listDataHeader,
				HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}
	 
		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// Finds the child through its group's category name, so lookups depend on
			// listDataHeader and listDataChild staying in step.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.get(childPosititon);
		}
	 
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions; hasStableIds returns false to match.
			return childPosition;
		}
	 
		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
	 
			final EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData childText = (EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData) getChild(groupPosition, childPosition);
			// Views are recycled, so everything below is set again on every call.
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.list_item, null);
			}
	 
			Button btnMinus = (Button) convertView.findViewById(R.id.btnMinus_bottle_count);
			Button btnPlus = (Button) convertView.findViewById(R.id.btnPlus_bottle_count);
			final TextView txtcount = (TextView) convertView.findViewById(R.id.txtCountBottle_number);
			txtcount.setTypeface(typeface, Typeface.BOLD);
			// Drawn from the model, so a recycled row shows the right count for its service.
			txtcount.setText(""+childText.getUserCountForLocal());
			btnMinus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						ApplicationClass.setVibrate(mCotext);
						// Reads the count from the label; both taps set the label and the model
						// together, which keeps them equal.
						int mdefaultvalue = Integer.parseInt(txtcount.getText().toString());
						Log.v(TAG, MODULE+" childview MODULE >>"+mdefaultvalue);
						// A count never drops below zero, so a minus tap at zero changes nothing.
						if (mdefaultvalue>0) {
							
							mdefaultvalue=mdefaultvalue-1;
							txtcount.setText(mdefaultvalue+"");
							childText.setUserCountForLocal(mdefaultvalue);
							updateTextView();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			btnPlus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						ApplicationClass.setVibrate(mCotext);
						int mdefaultvalue = Integer.parseInt(txtcount.getText().toString());
						Log.v(TAG, MODULE+" childview MODULE >>"+mdefaultvalue);
						// Counts only grow from zero or above, with no upper limit.
						if (mdefaultvalue>=0) {
							
							mdefaultvalue=mdefaultvalue+1;
							txtcount.setText(mdefaultvalue+"");
							childText.setUserCountForLocal(mdefaultvalue);
							updateTextView();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			TextView textView_title = (TextView) convertView.findViewById(R.id.textView_title);
			TextView textView_price = (TextView) convertView.findViewById(R.id.textView_price);
			textView_title.setText(childText.getServiceName());
			// The price string is shown as received, after a dollar sign.
			textView_price.setText("$"+childText.getServicePrice());
			return convertView;
		}
	 
		@Override
		public int getChildrenCount(int groupPosition) {
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.size();
		}
	 
		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}
	 
		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}
	 
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
	 
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String headerTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.list_group, null);
			}
	 
			TextView lblListHeader = (TextView) convertView
					.findViewById(R.id.lblListHeader);
			lblListHeader.setText(headerTitle);
	 
			ExpandableListView eLV = (ExpandableListView) parent;
			// Expanding on every header draw reopens a group that the user collapsed as soon as it
			// is redrawn.
			eLV.expandGroup(groupPosition);

			return convertView;
		}
	 
		@Override
		public boolean hasStableIds() {
			return false;
		}
	 
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

}

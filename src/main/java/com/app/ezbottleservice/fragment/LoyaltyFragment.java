/*
 * Fetches the signed-in user's loyalty entries from a web service and lists them with venue name,
 * message, date and icon. onCreate loads the user from preferences, and onCreateView posts a JSON
 * body holding that user's ID as task 1. onTaskComplete parses the reply with Gson and fills the
 * list, or shows the empty message. newInstance disables the given frame layout while this screen
 * is shown, and onDestroy enables it again and puts back the "Options" title and tab name.
 */
package com.app.ezbottleservice.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.pojo.LoyaltyResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltyFragment extends BaseContainerFragment implements AsyncTaskCompleteListener
{
  private FrameLayout framelayoutforEnableDisable;
  private ListView listview;
  private TextView txt_message_loyalty;
  View viewMain;
  Button button_changePsw;
  Typeface typeface;
  private UserPojo userPojo;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The user must be loaded here, before onCreateView runs, because onCreateView reads its
    // UserID for the request.
    userPojo = ApplicationClass.getPreferenceUserPOJO(getActivity());
    // The tab name is set to "Loyalty" while this screen is open, and onDestroy sets it back to
    // "Options".
    AppUtil.TAB5_NAME = "Loyalty";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
	    // The typeface loaded from assets is applied to the message view and to each newly
	    // inflated row.
	    typeface = Typeface.createFromAsset(getActivity().getAssets(),
	            "AVENIR LT 65 MEDIUM_0.TTF");
    viewMain= inflater.inflate(R.layout.fragment_loyalty, null);
    
    txt_message_loyalty = (TextView) viewMain.findViewById(R.id.txt_message_loyalty);
    txt_message_loyalty.setTypeface(typeface);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    hasOptionsMenu();
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Loyalty");
    // The request body is {"UserID": <id>}; task id 1 identifies this call when onTaskComplete is
    // invoked.
    JSONObject json = new JSONObject();
    try
    {
      json.put("UserID",userPojo.getUserID());
      new CustomAsynTaskJSonPostFRAGMENT(this, 1,"Loading", "http://api.example/NewVersion/2.7/webservice/list.php?action=GetLoyalty",json).execute("");
    }
    catch (JSONException e1)
    {
      e1.printStackTrace();
    }
    
    listview = (ListView) viewMain.findViewById(R.id.listView_loyalty);
    
    return viewMain;
  }
  @Override
    public void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
    }
  /**
   * The frame layout's children are disabled right away, and the reference is kept so that
   * onDestroy can enable them again.
   */
  public static Fragment newInstance(FrameLayout framelayoutforEnableDisable)
  {
    LoyaltyFragment mFrgment = new LoyaltyFragment();
    ApplicationClass.enableDisableViewGroup(framelayoutforEnableDisable, false);
    mFrgment.framelayoutforEnableDisable = framelayoutforEnableDisable;
    return mFrgment;
  }
    
    
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

      switch(item.getItemId()) {

          case android.R.id.home:
              getActivity().onBackPressed();
              return true;

          default:
              return super.onOptionsItemSelected(item);
      }
  }
    
  @Override
  public void onDestroy()
  {
    // The header and tab name are restored only when newInstance supplied a frame layout.
    if(framelayoutforEnableDisable!=null)
    {
      ApplicationClass.enableDisableViewGroup(framelayoutforEnableDisable, true);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Options");
      AppUtil.TAB5_NAME = "Options";
    }
    super.onDestroy();
  }
  
  @Override
  public void onTaskComplete(String result, int taskId)
  {
    System.out.println(result);
    // A result of "Exception" is ignored, so the list and the message stay as they were.
    if(!"Exception".equals(result))
    {
      LoyaltyResPOJO resPOJO = null;
      try
      {
        resPOJO = new Gson().fromJson(result, LoyaltyResPOJO.class);
      }
      catch (JsonSyntaxException e)
      {
        // A body that is not JSON, such as an error page, is handled as a failed answer below.
        e.printStackTrace();
      }
      // Success requires a parsed body whose status equals "TRUE", ignoring case; a parse failure
      // leaves resPOJO null and goes to the empty branch.
      if(resPOJO!=null && resPOJO.getStatus().equalsIgnoreCase("TRUE"))
      {
        ArrayList<LoyaltyResPOJO.VenueData> list = resPOJO.getVenue();
        listview.setAdapter(new MyAdapter(list));
      }
      else
      {
        listview.setAdapter(null);
        txt_message_loyalty.setVisibility(View.VISIBLE);
      }
    }
  }
  
/**
 * Binds LoyaltyResPOJO.VenueData entries to row_loyalty rows, using the shared image loader and
 * display options from ApplicationClass.
 */
private class MyAdapter extends BaseAdapter
{
  ArrayList<LoyaltyResPOJO.VenueData> list;
  LayoutInflater mInflater;
  ImageLoader imageLoader;
  DisplayImageOptions options;
  
  MyAdapter(ArrayList<LoyaltyResPOJO.VenueData> list)
  {
    this.list = list;
    mInflater = LayoutInflater.from(LoyaltyFragment.this.getActivity());
    imageLoader = ApplicationClass.getImageLoader(LoyaltyFragment.this.getActivity());
    options = ApplicationClass.getOption();
  }
  
  @Override
  public int getCount()
  {
    return list.size();
  }

  @Override
  public Object getItem(int position)
  {
    return list.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // The typeface is set only when a row is inflated; recycled rows already have it, so only
    // their text and image are rebound.
    if (convertView == null)
    {
      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.row_loyalty, null);
      holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
      holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
      holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
      holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

      holder.textView1.setTypeface(typeface);
      holder.textView2.setTypeface(typeface);
      holder.textView3.setTypeface(typeface);

      convertView.setTag(holder); 
    } 
      else 
    {
      holder = (ViewHolder) convertView.getTag();
    }
      // A failure while binding one row is printed, and that row is still returned so the list
      // keeps drawing.
      try
      {
        holder.textView1.setText(list.get(position).getVenueName());
        holder.textView2.setText(list.get(position).getMessage());
        holder.textView3.setText(list.get(position).getDateAdded());
        imageLoader.displayImage(list.get(position).getVenueIcon(), holder.imageView1,options);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    return convertView;
  }
}

/**
 * Holds a row's three text views and icon view, which are looked up once per inflated row.
 */
class ViewHolder
{
  TextView textView1,textView2,textView3;
  ImageView imageView1;
}
}

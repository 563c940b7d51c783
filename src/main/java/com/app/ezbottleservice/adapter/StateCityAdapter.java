/*
 * Supplies list rows from a list of StatesPojo entries, each row showing a city name, a state name
 * and a city image. getView reuses recycled rows through a ViewHolderM stored as the view's tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.app.ezbottleservice.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StateCityAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	boolean myboolvalue = false;
	ViewGroup container;
	private ImageLoader imageLoader;
	private DisplayImageOptions mOptions;
	ArrayList<StateResPojo.StatesPojo> stateList;
	
	/**
	 * The list is kept by reference, and getCount calls size() on it with no null check.
	 */
	public StateCityAdapter(ArrayList<StateResPojo.StatesPojo> cityPojoList,Activity context) {
      stateList = cityPojoList;
      imageLoader = ApplicationClass.getImageLoader(context);
      mOptions = ApplicationClass.getOption();
      mInflater = LayoutInflater.from(context);
	}
	int adapterFrom;
	@Override
	public int getCount() {
		return stateList.size();
	}
	@Override
	public Object getItem(int position) {
		return stateList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items shift in the list.
		return position;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	ViewHolderM holder;
        if (convertView == null) {
        holder = new ViewHolderM();
	        // No parent is passed, so the row uses default layout params rather than its own root
	        // params.
	        convertView = mInflater.inflate(R.layout.list_city_item_new, null);
	        holder.cityNm = (TextView)convertView.findViewById(R.id.txt_citynm);
	        holder.stateNm = (TextView)convertView.findViewById(R.id.txt_statenm);
	        holder.cityImg = (ImageView)convertView.findViewById(R.id.city_img);
	        convertView.setTag(holder);
        } 
        else {
	         // A reused row still carries the holder set by setTag when it was first inflated.
	         holder = (ViewHolderM) convertView.getTag();
	    }
      
        holder.cityNm.setText(stateList.get(position).getCityName());
        holder.stateNm.setText(stateList.get(position).getStateName());
        // No DisplayImageOptions are passed here, so the loader's configured defaults apply rather
        // than mOptions.
        imageLoader.displayImage(stateList.get(position).getCityImage(),holder.cityImg);
        return convertView;
	}

	public class ViewHolderM {
		public TextView cityNm, stateNm;
		public ImageView cityImg;
	}
}

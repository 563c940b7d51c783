/*
 * Shows a venue event's photo gallery and the table deals offered for it, then opens the bottle
 * menu for whichever deal the user taps. onCreate reads the event as JSON from the intent extra
 * "ResultPojo" and fills a swipeable pager with the gallery images and an "n of total" counter. It
 * then posts the venue ID and event date to the deal service behind a progress dialog. A "TRUE"
 * status replaces dealList with the returned deals and binds them through MyDealAdapter; any other
 * status shows the server's message in an alert. The adapter and its click handler both read the
 * activity's resultPojo, so the list is only filled after that field is set.
 */
package com.app.ezbottleservice.eventnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.adapter.ViewPagerImageAdapter;
import com.app.ezbottleservice.listener.ServiceCallBack;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TableLocation extends AppCompatActivity{

	/**
	 * The event parsed from the intent. Gson returns null when the extra is absent, and onCreate
	 * then skips both the gallery and the deal request.
	 */
	private GetVenueEventNewPojo.ResultPojo resultPojo;
	private ViewPager viewPager;
	private TextView textViewPager;
	LoadMoreListView listview_select_table;
	/**
	 * Replaced, not appended to, when a deal response arrives; the adapter keeps the very list
	 * reference it was handed.
	 */
	public ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_table_location);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Gson gson = new Gson();
		// The event travels as Gson JSON under the same key that MenuBottleActivity later receives
		// when a deal is tapped.
		resultPojo = gson.fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		textViewPager = (TextView) findViewById(R.id.textViewPager);
		listview_select_table = (LoadMoreListView) findViewById(R.id.listview_select_table);


		if(resultPojo != null){

			final ArrayList<String> imageList = new ArrayList<>();
			if(resultPojo.getGallery() != null){
				for (int i = 0; i < resultPojo.getGallery().size(); i++) {
					// If reading one gallery entry throws, only that entry is skipped, so the
					// remaining images still load.
					try {
						imageList.add(resultPojo.getGallery().get(i).getImge());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			ViewPagerImageAdapter pagerAdapter = new ViewPagerImageAdapter(getSupportFragmentManager(), imageList, this);
			viewPager.setAdapter(pagerAdapter);

			// The counter starts at the first page, so three images show "1 of 3". An empty
			// gallery has no first page and shows "0 of 0".
			if(imageList.size() > 0){
				textViewPager.setText("1 of "+imageList.size());
			}else{
				textViewPager.setText("0 of "+imageList.size());
			}

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {}
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
				@Override
				public void onPageSelected(int position) {
					// Pager positions start at zero, so selecting index 2 of three images shows "3
					// of 3".
					textViewPager.setText((position+1)+" of "+imageList.size());
				}
			});

			String datestr = resultPojo.getEventDate();
			System.out.println(" deal date : " + datestr);
			JSONObject json = new JSONObject();
			try {
				json.put("VenueID", resultPojo.getVenueID());
				// Concatenating with an empty string sends the date as text, so a null date goes
				// out as the word null.
				json.put("Date", "" + resultPojo.getEventDate());

				// The dialog stays up until the callback runs, and the callback dismisses it first
				// whatever the outcome.
				final ProgressDialog pd = ProgressDialog.show(this, "", "Loading...");
				ApplicationClass.getJsonWithHTTPPost(this, 1, new ServiceCallBack() {
					@Override
					public void serviceCallback(int what, JSONObject json) {
						pd.dismiss();
						// A null response only closes the dialog: the list stays empty and no
						// message appears.
						if (json != null) {
							GetDealResPOJO getDealResPOJO = new Gson().fromJson(json.toString(), GetDealResPOJO.class);

							// The status comparison ignores case, so "true" is accepted as well as
							// "TRUE".
							if(getDealResPOJO.getStatus().equalsIgnoreCase("TRUE")){

								GetDealResPOJO.DEAL dealPojo = new Gson().fromJson(json.toString(), GetDealResPOJO.DEAL.class);
								dealList = getDealResPOJO.getDeal();

								// Each successful response gets a fresh adapter bound to the new
								// list.
								MyDealAdapter adapter = new MyDealAdapter(dealList);
								listview_select_table.setAdapter(adapter);

							}else{
								String message = getDealResPOJO.getMessage();
								// A failed response that carries no message fails silently.
								if(message != null){
									ApplicationClass.alertWithOK(TableLocation.this, message);
								}
							}
						}
					}
				}, "http://api.example/NewVersion/2.7/webservice/list.php?action=getDeal", json);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The toolbar's Up arrow behaves like Back and closes this screen; the event is still
		// passed on to the superclass.
		if (id == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Binds each deal to a list_item_select_table row. A ViewHolder kept in each row's tag lets
	 * recycled rows skip the view lookups.
	 */
	class MyDealAdapter extends BaseAdapter {

		private ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<>();
		LayoutInflater inflate;
		public ImageLoader imageLoader;

		/**
		 * Keeps the caller's list itself rather than a copy, so the count and items follow that
		 * list.
		 */
		MyDealAdapter(ArrayList<GetDealResPOJO.DEAL> dealList){
			inflate = getLayoutInflater();
			this.dealList = dealList;
			imageLoader = ApplicationClass.getImageLoader(TableLocation.this);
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
			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(final int postion, View convertview, ViewGroup arg2) {

			Log.v("hi....", "getview...");

			final ViewHolder vholder;

			// A row is inflated only when no recycled view is offered, and its holder is cached in
			// the tag for later binds.
			if (convertview == null) {
				convertview = inflate.inflate(R.layout.list_item_select_table, null);
				vholder = new ViewHolder();

				vholder.imgView_select_table = (ImageView) convertview.findViewById(R.id.imgView_select_table);
				vholder.txt_title_selecttableList = (TextView) convertview.findViewById(R.id.txt_title_selecttableList);
				vholder.txt_bottle_selecttableList = (TextView) convertview.findViewById(R.id.txt_bottle_selecttableList);
				vholder.txt_price_selecttableList = (TextView) convertview.findViewById(R.id.txt_price_selecttableList);
				vholder.txt_guests_allowed_selecttableList = (TextView) convertview.findViewById(R.id.txt_guests_allowed_selecttableList);
				vholder.btn_deals_selecttable = (android.widget.Button) convertview.findViewById(R.id.btn_deals_selecttable);
				vholder.txtSymbol_tablelist = (TextView) convertview.findViewById(R.id.txt_symbol_selecttableList);
				vholder.txt_free_count_selecttableList = (TextView) convertview.findViewById(R.id.txt_free_count_selecttableList);

				convertview.setTag(vholder);
			} else {
				vholder = (ViewHolder) convertview.getTag();
			}

			// Any exception while binding is logged and not rethrown, and the row is returned as far
			// as it was filled. Fields without a value are cleared, so a recycled row does not keep
			// what it showed before.
			try {
				vholder.txt_title_selecttableList.setText( " "+dealList.get(postion).getTableType());
				// Every row shows the event's venue icon rather than a separate image for each
				// deal.
				imageLoader.displayImage(resultPojo.getVenueIcon(), vholder.imgView_select_table);

				// When AppUtil.INVITECODESCREEN is not 1, the bottle line shows the free champagne
				// count only for deals marked "YES", for example "2" plus the free house champagne
				// text. When it is 1, the line shows the bottle count instead.
				if (AppUtil.INVITECODESCREEN != 1) {
					if ("YES".equals(dealList.get(postion).getIsFreeChampagne())) {
						vholder.txt_bottle_selecttableList.setText(dealList.get(postion).getNoOfLiveFreeChampagne() + " " + getResources().getString(R.string.txt_free_house_champagne));
					} else {
						vholder.txt_bottle_selecttableList.setText("");
					}

				} else {
					vholder.txt_bottle_selecttableList.setText(dealList.get(postion).getNoOfBottles() + " " + getResources().getString(R.string.txt_bottles_mytables));
				}

				/**************check for the champagne button visibility********/
				if (AppUtil.INVITECODESCREEN == 1) {

				vholder.txtSymbol_tablelist.setVisibility(View.VISIBLE);
				vholder.txt_free_count_selecttableList.setVisibility(View.VISIBLE);

				vholder.txt_free_count_selecttableList.setText(dealList.get(postion).getNoOfFreeCompBottles()+ " Free");
			  } else {

					vholder.txtSymbol_tablelist.setVisibility(View.VISIBLE);
					vholder.txt_free_count_selecttableList.setVisibility(View.VISIBLE);

					vholder.txt_free_count_selecttableList.setText(dealList.get(postion).getNoOfFreeCompBottles()+ " Free");
				}

				// The price is shown exactly as received after a dollar sign, so 250 becomes
				// "Starting Price : $250".
				vholder.txt_price_selecttableList.setText("Starting Price : $" + dealList.get(postion).getPrice());

				// The same flag chooses the guest line: the minimum guest count, or blank when
				// that is null; or, when the flag is 1, the guest count.
				if (AppUtil.INVITECODESCREEN != 1) {
					if (dealList.get(postion).getMinGuest() != null) {
						vholder.txt_guests_allowed_selecttableList.setText(dealList.get(postion)
								.getMinGuest() + " " + getResources().getString(R.string.txt_guests_are_allowed_mytables));
					} else {
						vholder.txt_guests_allowed_selecttableList.setText("");
					}
				} else {
					vholder.txt_guests_allowed_selecttableList.setText(dealList.get(postion).getGuest() + " " + getResources()
							.getString(R.string.txt_guests_are_allowed_mytables));
				}

				// A null deal count clears the button text, so a recycled row does not keep a
				// stale count.
				if (dealList.get(postion).getNoOfDeal() != null) {
					vholder.btn_deals_selecttable.setText(dealList.get(postion).getNoOfDeal() + " " + getResources().getString(R.string.txt_tables_remaining_mytables));
				} else {
					vholder.btn_deals_selecttable.setText("");
				}

				// The listener is set again on every bind, so a recycled row opens the deal now at
				// this position.
				convertview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// when user clicks on a specific type of table in the list, pass the clicked item to the next screen
							Intent intent = new Intent(TableLocation.this, MenuBottleActivity.class);
							intent.putExtra("ResultPojo", new Gson().toJson(resultPojo));
							// The tapped deal and the event are both passed as Gson JSON under
							// separate extra keys.
							intent.putExtra("GetDealResPOJO.DEAL", new Gson().toJson(dealList.get(postion)));
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertview;
		}

		class ViewHolder {
			ImageView imgView_select_table;
			TextView txt_title_selecttableList, txt_bottle_selecttableList, txt_price_selecttableList,
					txt_guests_allowed_selecttableList, txt_free_count_selecttableList, txtSymbol_tablelist;
			Button btn_deals_selecttable;
		}

	}

}

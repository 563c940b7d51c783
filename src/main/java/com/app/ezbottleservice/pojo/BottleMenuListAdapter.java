/*
 * Backs an expandable list where each group row is a title string and its child rows are the
 * BottleListNewPOJO entries stored in the map under that title. Group rows show only the title.
 * Child rows show the item name, a "$"-prefixed price, a count and minus/plus buttons. A button
 * tap reads the count back from its TextView, steps it by one and writes it back. It then reports
 * the new count, price and positions to the MenuBottleCountListener and stores the count on the
 * item through setMlocalcount, so a recycled row shows the stored count when it is bound again.
 */
package com.app.ezbottleservice.pojo;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.listener.MenuBottleCountListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BottleMenuListAdapter extends BaseExpandableListAdapter {
	/**
	 * Debugging **
	 */
	private static String MODULE = "";
	/**
	 * Log tag for the click handlers; MODULE is prepended to each message and stays empty here.
	 */
	private static String TAG = BottleMenuListAdapter.class.getSimpleName();

	private Context mcontext;
	Typeface typeface;
	private List<String> tileArrListAdp;
	/**
	 * Scratch value shared by every row's click handlers; it only holds the count between parsing
	 * the text and writing the result within one tap.
	 */
	int mcount = 0;
	/**
	 * Keyed by the strings in tileArrListAdp; each title must be a key here, because getChild and
	 * getChildrenCount call methods on the looked-up list directly.
	 */
	private Map<String, List<BottleListNewPOJO>> bottleCollections;
	MenuBottleCountListener menulistener;

	public BottleMenuListAdapter(Context mContext,
			ArrayList<String> mTitleArList,
			Map<String, List<BottleListNewPOJO>> bottleCollection,
			MenuBottleCountListener fragment) {

		mcontext = mContext;
		tileArrListAdp = mTitleArList;
		bottleCollections = bottleCollection;
		menulistener = fragment;
		// The font is loaded once per adapter and applied in bold to every title, name, price and
		// count text.
		typeface = Typeface.createFromAsset(mcontext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");

	}

	@Override
	public int getGroupCount() {
		return tileArrListAdp.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return tileArrListAdp.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String bottleName = (String) getGroup(groupPosition);

		// A recycled row is reused as is and only its contents are rebound; a new row is inflated
		// only when there is nothing to recycle.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.expanlist_item_title, null);
		}
		TextView item = (TextView) convertView
				.findViewById(R.id.txtTitle_expanList);
		item.setTypeface(typeface, Typeface.BOLD);
		item.setText(bottleName);
		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Resolves group position to title, title to list, then takes the child by index.
		return bottleCollections.get(tileArrListAdp.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return bottleCollections.get(tileArrListAdp.get(groupPosition)).size();

	}

	/**
	 * Ids are the raw group and child positions returned above.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final BottleListNewPOJO bName = (BottleListNewPOJO) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.expanlist_item_childitem,
					null);
		}
		TextView txtbottleName = (TextView) convertView
				.findViewById(R.id.txttitle_BottleName);
		txtbottleName.setTypeface(typeface, Typeface.BOLD);
		txtbottleName.setText(bName.getTitleStr());

		TextView txtbottleprice = (TextView) convertView
				.findViewById(R.id.txtPrice_Bottle);
		txtbottleprice.setTypeface(typeface, Typeface.BOLD);
		txtbottleprice.setText("$" + bName.getPricestr());

		final TextView txtcount = (TextView) convertView
				.findViewById(R.id.txtCountBottle_number);
		txtcount.setTypeface(typeface, Typeface.BOLD);

		Button btnMinus = (Button) convertView
				.findViewById(R.id.btnMinus_bottle_count);
		Button btnPlus = (Button) convertView
				.findViewById(R.id.btnPlus_bottle_count);

		// Rows whose name matches this text, ignoring case, cannot be changed from the list. They
		// show getNumberOfBottle, while all other rows show the user-chosen getMlocalcount.
		if (bName.getTitleStr().equalsIgnoreCase("Free House Champagne")) {
			btnMinus.setVisibility(View.GONE);
			btnPlus.setVisibility(View.GONE);
			txtcount.setText(bName.getNumberOfBottle() + "");
		} else {
			btnMinus.setVisibility(View.VISIBLE);
			btnPlus.setVisibility(View.VISIBLE);
			txtcount.setText(bName.getMlocalcount() + "");
		}

		// Listeners are set again on every bind, so a recycled row's buttons always act on the
		// item currently bound to it.
		btnMinus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ApplicationClass.setVibrate(mcontext);
					// The displayed text is the working count. If it does not parse as an int, the
					// exception is caught below and the tap changes nothing.
					int mdefaultvalue = Integer.parseInt(txtcount.getText()
							.toString());
					Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
					mcount = mdefaultvalue;

					// Decrements only from a positive count, so the count stops at zero: 1 becomes
					// 0, and a tap at 0 does nothing.
					if (mcount > 0) {
						mcount = mcount - 1;
						txtcount.setText(mcount + "");
						// The listener gets the new count and the item's price string before the
						// item itself is updated.
						menulistener.onMenuBottleCountCall(mcount,
								bName.getPricestr(), groupPosition,
								childPosition);
						bName.setMlocalcount(mcount);
					}

				} catch (Exception e) {
					// Any failure in the handler, including a parse error, is printed and then
					// dropped.
					e.printStackTrace();
				}

			}
		});
		btnPlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ApplicationClass.setVibrate(mcontext);
					int mdefaultvalue = Integer.parseInt(txtcount.getText()
							.toString());

					Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);

					mcount = mdefaultvalue;

					// Any non-negative count goes up by one, with no upper limit: 2 becomes 3.
					if (mcount >= 0) {
						mcount = mcount + 1;
						txtcount.setText(mcount + "");
						menulistener.onMenuBottleCountCall(mcount,
								bName.getPricestr(), groupPosition,
								childPosition);
						bName.setMlocalcount(mcount);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

}

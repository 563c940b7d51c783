/*
 * Shows a venue's image gallery in a ViewPager above a list of table deals, and hands a tapped
 * deal to HomeFragment for the bottle menu. When AppUtil.INVITECODESCREEN is not 1, deals come
 * from a JSON POST whose reply arrives in onTaskComplete and is parsed with Gson. Otherwise
 * tableDetailShow copies the DealResPojo list given to newInstance into the same GetDealResPOJO
 * types. Both factories call ApplicationClass.enableDisableViewGroup with false on the given
 * layout, and onDestroy calls it again with true and sets the title back to "Deals". The static
 * MODULE string is shared by this class and its nested classes and only labels log lines.
 */
package com.app.ezbottleservice.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.FullScreenImageActivity;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelectTable extends BaseContainerFragment implements AsyncTaskCompleteListener
{
	private static String TAG = MySelectTable.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance and the nested classes; each method sets it before
	 * logging, and the last setter wins.
	 */
	private static String MODULE = "";
	LoadMoreListView listview_select_table;
	private VenuePOJO venuePojo;
	/**
	 * Deals shown in the list; replaced wholesale by tableDetailShow or onTaskComplete, never
	 * appended to.
	 */
	public ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<GetDealResPOJO.DEAL>();
	/**
	 * Bottles of every loaded deal in one flat list, filled by tableDetailShow or taken from the
	 * response in onTaskComplete.
	 */
	public ArrayList<GetDealResPOJO.DEAL.BottlePOJO> mBottleArrlist = new ArrayList<GetDealResPOJO.DEAL.BottlePOJO>();
	/**
	 * Deals handed in by the second newInstance; stays empty when the first factory is used.
	 */
	ArrayList<DealResPojo> mdealARlist =new ArrayList<DealResPojo>();
	/**
	 * Layout disabled by the factories and re-enabled in onDestroy; left null if the fragment is
	 * made without a factory.
	 */
	private LinearLayout linvenus;
	/**
	 * Passed along with the tapped deal to addBottleMenuFragment.
	 */
	private LinearLayout linmainTable;
	public String dealId;
	private Context mContext;

	/**
	 * Factory for the request path: stores the venue and disables linm right away, before the
	 * fragment is shown.
	 */
	public static Fragment newInstance(VenuePOJO venuePojo,LinearLayout linm)
	{
		MySelectTable mtab=new MySelectTable();
		mtab.venuePojo=venuePojo;
		ApplicationClass.enableDisableViewGroup(linm, false);
		mtab.linvenus=linm;
		return mtab;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		mContext=getActivity();
		// Writes the shared tab name that other screens read from AppUtil.
		AppUtil.TAB1_NAME="Table Location";
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Table Location");
	}
	/**
	 * Factory that also carries deals already loaded; InitView shows these only when
	 * AppUtil.INVITECODESCREEN is 1.
	 */
	public static Fragment newInstance(VenuePOJO vpojo,LinearLayout lin,ArrayList<DealResPojo> dealARlist)
	{
		MySelectTable mtable=new MySelectTable();
		ApplicationClass.enableDisableViewGroup(lin, false);
		mtable.mdealARlist=dealARlist;
		mtable.linvenus=lin;
		mtable.venuePojo=vpojo;
		return mtable;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((MainFragmentActivity)getActivity()).setVisiblitySearchMenu(false);
		View viewMain = null;
		MODULE="onCreateView";
		Log.e(TAG,MODULE);
		try 
		{
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			viewMain=inflater.inflate(R.layout.fragment_select_table, null);
			InitView(viewMain);
		}
		catch (Exception e) {
			Log.e(TAG,MODULE+ " error :"+e.toString());
		}
		// Runs outside the try, so an exception here is not caught by this method.
		setPagerAndtext(viewMain);
		return viewMain;
	}


	/**
	 * Sets the counter to "1 of N", gives the pager one page per gallery image and updates the
	 * counter on each page change; with 5 images, selecting index 2 shows "3 of 5". Nothing is set
	 * up when venuePojo is null.
	 */
	private void setPagerAndtext(View viewMain)
	{
		final TextView txt_gallery_total_detailvenue=(TextView)viewMain.findViewById(R.id.txt_gallery_total_detailvenue);
		if(venuePojo!=null)
		{
			txt_gallery_total_detailvenue.setText(" 1 of "+venuePojo.getGallery().size());
			try {
				ViewPager mViewPager = (ViewPager) viewMain.findViewById(R.id.gallery_img);
				mViewPager.setAdapter(new PlaceSlidesFragmentAdapter(getChildFragmentManager()));
				// A limit equal to the gallery size keeps every page's fragment alive instead of
				// recreating them on swipe.
				mViewPager.setOffscreenPageLimit(venuePojo.getGallery().size());
				mViewPager.setCurrentItem(0, true);
				mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}
					@Override
					public void onPageScrollStateChanged(int arg0) 
					{
					}
					@Override
					public void onPageSelected(int postion) 
					{
						// Page indexes start at 0, hence the +1 for the label.
						txt_gallery_total_detailvenue.setText((postion+1)+" of "+venuePojo.getGallery().size());
					}
				});
			} catch (Exception ex) {

				Log.e(TAG,MODULE+" error "+ex.toString());

			}
		}
	}
	@SuppressLint("SimpleDateFormat")
	private void InitView(View viewMain)
	{
		MODULE="InitView";
		Log.e(TAG,MODULE);
		try
		{
			linmainTable=(LinearLayout)viewMain.findViewById(R.id.linMainSelectTable);
			listview_select_table=(LoadMoreListView)viewMain.findViewById(R.id.listview_select_table);

			// The formatted date is only printed; the request below sends the venue's deal date
			// instead.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String DateToStr = format.format(new Date());
			System.out.println(DateToStr);
			System.out.println(DateToStr);
			// Any value other than 1 loads deals from the server; 1 shows the deals passed to
			// newInstance.
			if(AppUtil.INVITECODESCREEN!=1)
			{
				String datestr=venuePojo.getDealDate();
				System.out.println(" deal date : "+datestr);

				JSONObject json=new JSONObject();
				try 
				{
					json.put("VenueID", venuePojo.getID());
					// The string concatenation sends the text "null" when the deal date is null.
					json.put("Date", ""+venuePojo.getDealDate());

					// Task id 1 is what onTaskComplete switches on; the reply comes back through
					// this fragment as the listener.
					new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...","http://api.example/NewVersion/2.7/webservice/list.php?action=getDeal",json).execute("");
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				tableDetailShow();
			}

		}
		catch (Exception e) 
		{
			Log.e(TAG,MODULE+ " error :"+e.toString());
		}
	}

	/**
	 * Copies each DealResPojo and its bottles into GetDealResPOJO types so one adapter can show
	 * both sources. dealList and mBottleArrlist are rebuilt on each call, and mBottleArrlist
	 * collects the bottles of all deals.
	 */
	private void tableDetailShow() 
	{
		try 
		{
			dealList=new ArrayList<GetDealResPOJO.DEAL>();
			mBottleArrlist=new ArrayList<GetDealResPOJO.DEAL.BottlePOJO>();
			for(int i=0;i<mdealARlist.size();i++)
			{
				String idstr=mdealARlist.get(i).getId();
				String MinGueststr=mdealARlist.get(i).getMinGuest();
				String MinPricestr=mdealARlist.get(i).getMinPrice();
				String TaxPercentegestr=mdealARlist.get(i).getTaxPercentege();
				String  VenueChargePercentegestr=mdealARlist.get(i).getVenueChargePercentege();
				String NoOfBottlesstr=mdealARlist.get(i).getNoOfBottles();
				String NoOfFreeCompBottlesstr=mdealARlist.get(i).getNoOfFreeCompBottles();
				String TableTypestr=mdealARlist.get(i).getTableType();
				String Taxesstr=mdealARlist.get(i).getTaxes();
				String ServiceChargestr=mdealARlist.get(i).getServiceCharge();
				String Pricestr=mdealARlist.get(i).getPrice();
				String TotalAmountstr=mdealARlist.get(i).getTotalAmount();
				String Durationstr=mdealARlist.get(i).getDuration();
				String VenueIconstr=mdealARlist.get(i).getVenueIcon();
				String DealDatestr=mdealARlist.get(i).getDealDate();
				String Gueststr=mdealARlist.get(i).getGuest();
				String NoOfDealstr=mdealARlist.get(i).getNoOfDeal();
				String CretedDatestr=mdealARlist.get(i).getCretedDate();
				String Descriptionstr=mdealARlist.get(i).getDescription();
				ArrayList<DealResPojo.BottlePOJO> mgetbotleARlist=new ArrayList<DealResPojo.BottlePOJO>();
				// Replaces the empty list created on the line above with the deal's own bottle
				// list.
				mgetbotleARlist=mdealARlist.get(i).getBottle();
				ArrayList<GetDealResPOJO.DEAL.BottlePOJO> mgetbotleARlist1 = new ArrayList<GetDealResPOJO.DEAL.BottlePOJO>();
				for(int j=0;j<mgetbotleARlist.size();j++)
				{
					// A BottlePOJO is an inner class of DEAL, so a DEAL instance is built only to
					// serve as its enclosing object.
					GetDealResPOJO getres=new GetDealResPOJO();
					GetDealResPOJO.DEAL mdealpojo=getres.new DEAL();
					String idbotlestr=mgetbotleARlist.get(j).getId();
					String bandbnamestr=mgetbotleARlist.get(j).getBrandName();
					String TypeOfAlcoholstr=mgetbotleARlist.get(j).getTypeOfAlcohol();
					String BottlePricestr=mgetbotleARlist.get(j).getBottlePrice();
					String BottleCountstr=mgetbotleARlist.get(j).getBottleCount();
					mgetbotleARlist1.add(mdealpojo.new BottlePOJO(idbotlestr, bandbnamestr, TypeOfAlcoholstr, BottlePricestr, BottleCountstr));
					// The same values go into two separate objects: one for this deal's own list
					// and one for the flat mBottleArrlist.
					mBottleArrlist.add(mdealpojo.new BottlePOJO(idbotlestr, bandbnamestr, TypeOfAlcoholstr, BottlePricestr, BottleCountstr));
				}
				GetDealResPOJO getres=new GetDealResPOJO();
				// Each source deal yields exactly one DEAL, in the same order, carrying its
				// converted bottle list.
				dealList.add(getres.new DEAL(idstr, MinGueststr, MinPricestr, TaxPercentegestr, VenueChargePercentegestr, NoOfBottlesstr, NoOfFreeCompBottlesstr, TableTypestr, Taxesstr, ServiceChargestr, Pricestr, TotalAmountstr, Durationstr, DealDatestr, VenueIconstr, Gueststr, NoOfDealstr, CretedDatestr, Descriptionstr, mgetbotleARlist1));
			}

			if(dealList!=null)
			{
				listview_select_table.setAdapter(new MyDealAdapter(dealList));
			}
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG,MODULE+ " error :"+e.toString());
		}

	}
	/**
	 * Undoes the factory's disabling of linvenus and restores the action bar for the previous
	 * screen.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		if(linvenus!=null)
		{
			ApplicationClass.enableDisableViewGroup(linvenus,true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Deals");	
		}

	}
	/**
	 * For task 1 it parses the reply and, only when status equals "TRUE" ignoring case, replaces
	 * both lists and sets a new adapter; another status leaves the list as it was, and other task
	 * ids are ignored.
	 */
	@Override
	public void onTaskComplete(String result, int taskId)
	{
		MODULE="onTaskComplete";
		Log.e(TAG,MODULE);
		try 
		{
			if(result!="Exception")
			{
				switch (taskId) 
				{
				case 1:
				{
					Gson gson = new Gson();
					GetDealResPOJO getDealResPOJO=gson.fromJson(result, GetDealResPOJO.class);
					if(getDealResPOJO.getStatus().equalsIgnoreCase("TRUE"))
					{
						Gson gson1 = new Gson();
						// Parses the same reply text a second time as a single DEAL, to read a
						// bottle list from the top level of the JSON.
						GetDealResPOJO.DEAL mdeal=gson1.fromJson(result, GetDealResPOJO.DEAL.class);
						mBottleArrlist=mdeal.getBottle();
						dealList=getDealResPOJO.getDeal();
						listview_select_table.setAdapter(new MyDealAdapter(dealList));
					}
					break;
				}
				default:
					break;
				}
			}
		}
		catch (Exception e)
		{
			Log.e(TAG,MODULE+ " error :"+e.toString());
		}
	}

	/**
	 * Inner class, so it reads the outer venuePojo; getCount returns the current gallery size,
	 * while mCount is captured once at construction and only logged.
	 */
	public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter 
	{
		private int mCount = venuePojo.getGallery().size();

		public PlaceSlidesFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a new ImageSlideFragment bound to that gallery index.
			return  ImageSlideFragment.newInstance(mContext,venuePojo,position);
		}

		@Override
		public int getCount() 
		{
			Log.e(TAG,MODULE+" place slides fragment :"+mCount);
			return venuePojo.getGallery().size();
		}
	}
	/**
	 * Static nested fragment whose data is stored in fields by newInstance rather than passed as
	 * arguments.
	 */
	@SuppressLint("ValidFragment")
	public static class ImageSlideFragment extends Fragment {
		Context contex;
		VenuePOJO imgVenueList;
		/**
		 * Index into the venue's gallery that this page shows and opens full-screen.
		 */
		int fragmentPOs=0;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		public static Fragment newInstance(Context context,VenuePOJO mvenuelist,int position)
		{
			ImageSlideFragment fragment = new ImageSlideFragment();
			fragment.contex = context;
			fragment.imgVenueList = mvenuelist;
			fragment.fragmentPOs = position;
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) 
		{

			ImageView view = null;

			ImageLoader imageLoader = ApplicationClass.getImageLoader(getActivity());
			MODULE="onCreateView";
			Log.e(TAG,MODULE);
			try 
			{
				Log.e(TAG,MODULE+"ImageSlideFragment");
				// With no venue the method returns null and the page has no view.
				if(imgVenueList!=null)
				{
					// The inflated layout's root is itself the ImageView.
					view = (ImageView) inflater.inflate(R.layout.list_image_gallery, container, false);
					DisplayImageOptions  mDisplayImageOptions=ApplicationClass.getDisplayOptions(contex, R.drawable.holder);
					imageLoader.displayImage(imgVenueList.getGallery().get(fragmentPOs).getImge(),view,mDisplayImageOptions);
					view.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							// A tap opens FullScreenImageActivity with this page's image path in
							// the "PATH" extra.
							startActivity(new Intent(contex,FullScreenImageActivity.class).putExtra("PATH",imgVenueList.getGallery().get(fragmentPOs).getImge()));
						}
					});

				}
			}
			catch (Exception e)
			{
				Log.e(TAG,MODULE+ " error :"+e.toString());
			}

			return view;
		}

	}
	/**
	 * Inner adapter whose own dealList field hides the fragment's field; it keeps the list given
	 * to its constructor.
	 */
	class MyDealAdapter extends BaseAdapter
	{
		private ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<GetDealResPOJO.DEAL>();
		/**
		 * Taken from the activity when the adapter is created, so the fragment must be attached at
		 * that point.
		 */
		LayoutInflater inflate=getActivity().getLayoutInflater();
		public ImageLoader imageLoader;
		MyDealAdapter(ArrayList<GetDealResPOJO.DEAL> dealList)
		{
			this.dealList=dealList;
			imageLoader = ApplicationClass.getImageLoader(getActivity());
		}
		@Override
		public int getCount() 
		{
			return dealList.size();
		}
		@Override
		public Object getItem(int position)
		{
			return dealList.get(position);
		}
		@Override
		public long getItemId(int position)
		{

			return position;
		}

		@Override
		public View getView(final int postion, View convertview, ViewGroup parent)
		{
			Log.v("hi....", "getview...");
			final ViewHolder vholder ;
			// A new row and ViewHolder are made only when there is no recycled view; otherwise the
			// holder is read back from the tag.
			if(convertview==null)
			{
				convertview=inflate.inflate(R.layout.list_item_select_table, null);
				vholder=new ViewHolder();
				vholder.imgView_select_table=(ImageView)convertview.findViewById(R.id.imgView_select_table);
				vholder.txt_title_selecttableList=(TextView)convertview.findViewById(R.id.txt_title_selecttableList);
				vholder.txt_bottle_selecttableList=(TextView)convertview.findViewById(R.id.txt_bottle_selecttableList);
				vholder.txt_price_selecttableList=(TextView)convertview.findViewById(R.id.txt_price_selecttableList);
				vholder.txt_guests_allowed_selecttableList=(TextView)convertview.findViewById(R.id.txt_guests_allowed_selecttableList);
				vholder.btn_deals_selecttable=(Button)convertview.findViewById(R.id.btn_deals_selecttable);
				vholder.txtSymbol_tablelist=(TextView)convertview.findViewById(R.id.txt_symbol_selecttableList);
				vholder.txt_free_count_selecttableList=(TextView)convertview.findViewById(R.id.txt_free_count_selecttableList);

				convertview.setTag(vholder);
			}
			else
			{
				vholder=(ViewHolder) convertview.getTag();
			}
			MODULE="getView";
			Log.e(TAG,MODULE);
			try 
			{
				Log.e(TAG,MODULE+" table type >> "+dealList.get(postion).getTableType());
				vholder.txt_title_selecttableList.setText(" "+dealList.get(postion).getTableType());
				DisplayImageOptions  mDisplayImageOptions = ApplicationClass.getDisplayOptions(mContext, R.drawable.holder);
				// Every row shows the venue's main icon, not a per-deal image.
				imageLoader.displayImage(venuePojo.getVenueMainIcon(), vholder.imgView_select_table, mDisplayImageOptions);
				// Server deals show the free champagne count only when getIsFreeChampagne equals
				// "YES" exactly (case matters); passed-in deals show the bottle count instead.
				if(AppUtil.INVITECODESCREEN!=1)
				{
					if(dealList.get(postion).getIsFreeChampagne().equals("YES"))
					{
						vholder.txt_bottle_selecttableList.setText(dealList.get(postion).getNoOfLiveFreeChampagne()+" "+mContext.getResources().getString(R.string.txt_free_house_champagne));
					}
					else
					{
						vholder.txt_bottle_selecttableList.setText("");
					}
				}
				else
				{
					vholder.txt_bottle_selecttableList.setText(dealList.get(postion).getNoOfBottles()+" "+mContext.getResources().getString(R.string.txt_bottles_mytables));
				}
				// Both branches show the same free count text; only the symbol's visibility
				// differs.
				if(AppUtil.INVITECODESCREEN==1)
				{
					vholder.txtSymbol_tablelist.setVisibility(View.VISIBLE);
					vholder.txt_free_count_selecttableList.setVisibility(View.VISIBLE);
					vholder.txt_free_count_selecttableList.setText(dealList.get(postion).getNoOfFreeCompBottles()+" Free");
				}
				else
				{
					vholder.txtSymbol_tablelist.setVisibility(View.GONE);
					vholder.txt_free_count_selecttableList.setVisibility(View.VISIBLE);
					vholder.txt_free_count_selecttableList.setText(dealList.get(postion).getNoOfFreeCompBottles()+" Free");
				}
				vholder.txt_price_selecttableList.setText("Starting Price : $"+dealList.get(postion).getPrice());
				if(AppUtil.INVITECODESCREEN!=1)
				{
					// A null minimum guest count leaves the text empty instead of showing "null".
					if(dealList.get(postion).getMinGuest()!=null)
					{
						vholder.txt_guests_allowed_selecttableList.setText(dealList.get(postion).getMinGuest()+" "+mContext.getResources().getString(R.string.txt_guests_are_allowed_mytables));
					}
					else
					{
						vholder.txt_guests_allowed_selecttableList.setText("");
					}
				}
				else
				{
					vholder.txt_guests_allowed_selecttableList.setText(dealList.get(postion).getGuest()+" "+mContext.getResources().getString(R.string.txt_guests_are_allowed_mytables));
				}
				if(dealList.get(postion).getNoOfDeal()!=null)
				{
					vholder.btn_deals_selecttable.setText(dealList.get(postion).getNoOfDeal()+" "+mContext.getResources().getString(R.string.txt_tables_remaining_mytables));
				}
				else
				{
					vholder.btn_deals_selecttable.setText("");
				}

				// The listener is set again on each bind, so a recycled row always opens the deal
				// at its current position.
				convertview.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						MODULE="setOnClickListener(getview)";
						Log.e(TAG,MODULE+dealList.get(postion).getId());
						try 
						{
							Log.e(TAG,MODULE+ConstUtil.TAB_NUMBER);
							// Goes through the static HomeFragment.homeFragment, passing the
							// selected deal and this fragment's main layout.
							HomeFragment.homeFragment.addBottleMenuFragment(dealList.get(postion), linmainTable);
						} catch (Exception e) {
							Log.e(TAG,MODULE+" error :"+e.toString());
						}
					}
				});
			} 
			catch (Exception e) 
			{
				Log.e(TAG,MODULE+" error :"+e.toString());
			}
			return convertview;
		}

		class ViewHolder
		{
			ImageView imgView_select_table;
			TextView txt_title_selecttableList;
			TextView txt_bottle_selecttableList;
			TextView txt_free_count_selecttableList;

			TextView txt_price_selecttableList;
			TextView txt_guests_allowed_selecttableList;
			TextView txtSymbol_tablelist;
			Button btn_deals_selecttable;
		}
	}
}

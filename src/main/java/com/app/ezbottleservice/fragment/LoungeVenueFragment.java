/*
 * Shows lounge venues in a list whose rows open table selection, a reviews screen or a map.
 * Callers fill it through one of two entry points: updateDataloung orders plain venues into open,
 * sold-out and closed groups, while updateInviteDataloung turns invite venues of type "Lounge"
 * into VenuePOJO items and keeps the deals passed with them. Both paths end by building a
 * MYLoungeVenueListAdapter over loungevenueList, or by clearing the list and showing the not-found
 * message. Row clicks go to HomeFragment.homeFragment along with the container stored in
 * linvenues, and map clicks go to the hosting activity through MapInterFace.
 * AppUtil.INVITECODESCREEN set to 1 switches rows between invite behaviour and normal behaviour.
 */
package com.app.ezbottleservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReviewRatingListing;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.VenueInvitePojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.MapInterFace;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.GPSTracker;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class LoungeVenueFragment extends BaseContainerFragment implements AsyncTaskCompleteListener {
    private static String TAG = LoungeVenueFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it; each method sets it to its own name just before
     * logging, and log lines use it as a prefix.
     */
    private static String MODULE = "";
    /**
     * Replaced with a new list on every update rather than cleared, so an adapter built earlier
     * keeps its own list object.
     */
    ArrayList<VenuePOJO> loungevenueList = new ArrayList<VenuePOJO>();
    public LoadMoreListView listview_lounge_vanue;
    /**
     * These stay as empty strings when the GPS tracker reports that no location is available.
     */
    String stringLatitude = "";
    String stringLongitude = "";
    MapInterFace mMapListener;
    TextView txt_message_loung;
    /**
     * Set only by updateInviteDataloung; invite-mode row clicks pass it to the invite table
     * selection.
     */
    ArrayList<DealResPojo> mdealARlist;
    /**
     * The container each update receives; row clicks hand it to HomeFragment when they open table
     * selection.
     */
    private LinearLayout linvenues;

    /**
     * The given text is stored in the arguments Bundle under the key "msg".
     */
    public static LoungeVenueFragment newInstance(String text) {

        LoungeVenueFragment lvfrag = new LoungeVenueFragment();

        Bundle b = new Bundle();
        b.putString("msg", text);

        lvfrag.setArguments(b);

        return lvfrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement MapInterFace, otherwise this cast throws
        // ClassCastException during attach.
        mMapListener = (MapInterFace) activity;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            // If inflating or InitView throws, the error is logged; after an inflate failure the
            // method returns a null view.
            viewMain = inflater.inflate(R.layout.lounge_venue_fragment, null);
            InitView(viewMain);
        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
        return viewMain;
    }

    private void InitView(View viewMain) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {
            txt_message_loung = (TextView) viewMain.findViewById(R.id.txt_message_loung);
            listview_lounge_vanue = (LoadMoreListView) viewMain.findViewById(R.id.listview_lounge_vanue);
            // One location reading is taken when the view is created and is not refreshed
            // afterwards.
            GPSTracker gpsTracker = new GPSTracker(getActivity());
            if (gpsTracker.canGetLocation()) {
                stringLatitude = String.valueOf(gpsTracker.latitude);
                Log.e(TAG, MODULE + " stringLatitude " + stringLatitude);
                stringLongitude = String.valueOf(gpsTracker.longitude);
                Log.e(TAG, MODULE + " stringLongitude " + stringLongitude);
            }

        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
    }

    /**
     * Nothing is shown when dataList is null or empty, so the list is emptied and the not-found
     * message is displayed. Otherwise each venue with a non-null type is sorted into a group. For
     * example, input [A soldOut "1", B price "50", C price "0", D type null] gives B, A, C, and D
     * is left out.
     */
    public void updateDataloung(ArrayList<VenuePOJO> dataList, LinearLayout lin) {
        MODULE = "updateDataloung";
        Log.e(TAG, MODULE);
        try {
            linvenues = lin;
            if (dataList != null && dataList.size() > 0) {
                loungevenueList = new ArrayList<VenuePOJO>();

                ArrayList<VenuePOJO> tempList = dataList, soldList = new ArrayList<VenuePOJO>(),
                        closedList = new ArrayList<VenuePOJO>(), priorDataList = new ArrayList<VenuePOJO>();

                if (tempList != null && tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).getType() != null) {
                            // The sold-out check runs first, so a venue that has a price but a
                            // soldOut value of "1" goes into the sold-out group.
                            if (tempList.get(i).getSoldOut() != null && tempList.get(i).getSoldOut().equals("1")) {
                                soldList.add(tempList.get(i));
                            } else if (tempList.get(i).getPrice() != null && !tempList.get(i).getPrice().equals("0")) {
                                priorDataList.add(tempList.get(i));
                            } else if (tempList.get(i).getPrice() == null || tempList.get(i).getPrice().equals("0")) {
                                closedList.add(tempList.get(i));
                            }
                        }
                        // The groups are merged and the adapter is built once, after the last
                        // element has been classified.
                        if (i == tempList.size() - 1) {
                            // Open venues first, then sold out, then closed
                            loungevenueList.addAll(priorDataList);
                            loungevenueList.addAll(soldList);
                            loungevenueList.addAll(closedList);

                            if (loungevenueList != null && loungevenueList.size() > 0) {
                                txt_message_loung.setVisibility(View.GONE);
                                listview_lounge_vanue.setAdapter(new MYLoungeVenueListAdapter(loungevenueList));
                            }
                        }
                    }
                }
            } else {
                // The null check on the list view is there in case this is called before InitView
                // has run.
                if (listview_lounge_vanue != null)
                    listview_lounge_vanue.setAdapter(null);
                txt_message_loung.setVisibility(View.VISIBLE);
                txt_message_loung.setText(getActivity().getString(R.string.not_found_venues_msg));

            }
        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
            e1.printStackTrace();
        }
    }

    /**
     * Each invite venue is copied field by field into a VenuePOJO, and only venues whose type is
     * "Lounge" are kept. The list ends up empty when the input is null or empty or when it holds
     * no lounges, and in that case the not-found message is shown. Exceptions are printed and do
     * not propagate.
     */
    public void updateInviteDataloung(ArrayList<VenueInvitePojo> venueARList, ArrayList<DealResPojo> dealARList, LinearLayout linmv) {
        try {
            linvenues = linmv;
            mdealARlist = new ArrayList<DealResPojo>();
            // The caller's list object itself is kept, not a copy, so later changes the caller
            // makes to it are seen by invite-mode clicks.
            mdealARlist = dealARList;
            if (venueARList != null && venueARList.size() > 0) {
                loungevenueList = new ArrayList<VenuePOJO>();
                for (int i = 0; i < venueARList.size(); i++) {

                    String idstr = venueARList.get(i).getID();
                    String namestr = venueARList.get(i).getName();
                    String cnamestr = venueARList.get(i).getCompanyName();
                    String addresstr = venueARList.get(i).getAddress();
                    String venueiconstr = venueARList.get(i).getVenueIcon();
                    String venuemainiconstr = venueARList.get(i).getVenueMainIcon();
                    String musicstr = venueARList.get(i).getMusic();
                    String Latitudestr = venueARList.get(i).getLatitude();
                    String longstr = venueARList.get(i).getLongitude();
                    String AgeLimitstr = venueARList.get(i).getAgeLimit();
                    String entrycomstr = venueARList.get(i).getEntryComps();
                    String dresscodestr = venueARList.get(i).getDressCode();
                    String dealdatestr = venueARList.get(i).getDealDate();
                    String expiredatestr = venueARList.get(i).getExpireDate();
                    String Typestr = venueARList.get(i).getType();
                    String EventFlyerstr = venueARList.get(i).getEventFlyer();
                    String DJInfostr = venueARList.get(i).getDJInfo();
                    String Descriptionstr = venueARList.get(i).getDescription();
                    String NoOfBottlesstr = venueARList.get(i).getNoOfBottles();
                    String NoOfFreeCompBottlesstr = venueARList.get(i).getNoOfFreeCompBottles();
                    String Pricestr = venueARList.get(i).getPrice();
                    String rating = venueARList.get(i).getRating();

                    // Calling equals on the literal makes a null type count as "not a lounge"
                    // instead of throwing.
                    if ("Lounge".equals(Typestr)) {
                        ArrayList<VenueInvitePojo.GalleryPOJO> mgalARlist = venueARList.get(i).getGallery();
                        ArrayList<VenuePOJO.GalleryPOJO> GalleryARList = new ArrayList<VenuePOJO.GalleryPOJO>();

                        // Gallery entries are rebuilt one by one as VenuePOJO.GalleryPOJO items
                        // from each invite entry's ID and image.
                        for (int j = 0; j < mgalARlist.size(); j++) {
                            GalleryARList.add(new VenuePOJO.GalleryPOJO(
                                    mgalARlist.get(j).getID(),
                                    mgalARlist.get(j).getImge()));
                        }

                        loungevenueList.add(new VenuePOJO(idstr, namestr, cnamestr, addresstr, venueiconstr, venuemainiconstr, musicstr, Latitudestr, longstr, AgeLimitstr, entrycomstr, dresscodestr, dealdatestr, expiredatestr, Typestr, EventFlyerstr, DJInfostr,
                                Descriptionstr, NoOfBottlesstr, NoOfFreeCompBottlesstr, Pricestr, rating, GalleryARList));
                    }
                }

                // Unlike updateDataloung, no open, sold-out or closed ordering is applied here, so
                // lounges keep the order they arrived in.
                if (loungevenueList != null && loungevenueList.size() > 0) {
                    txt_message_loung.setVisibility(View.GONE);
                    listview_lounge_vanue.setAdapter(new MYLoungeVenueListAdapter(loungevenueList));
                } else {
                    if (listview_lounge_vanue != null)
                        listview_lounge_vanue.setAdapter(null);
                    txt_message_loung.setVisibility(View.VISIBLE);
                    txt_message_loung.setText(getActivity().getString(R.string.not_found_venues_msg));

                }
            } else {
                if (listview_lounge_vanue != null)
                    listview_lounge_vanue.setAdapter(null);
                txt_message_loung.setVisibility(View.VISIBLE);
                txt_message_loung.setText(getActivity().getString(R.string.not_found_venues_msg));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        MODULE = "onTaskComplete";
        Log.e(TAG, MODULE);
    }

    /**
     * Binds each VenuePOJO to a list_clubs_item row. It reads the fragment's linvenues and
     * mdealARlist when a row is clicked, not when the adapter is built.
     */
    public class MYLoungeVenueListAdapter extends BaseAdapter {

        int adapterFrom;
        ViewGroup container;
        LayoutInflater mInflater;
        public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
        ArrayList<VenuePOJO> venueList;

        public MYLoungeVenueListAdapter(ArrayList<VenuePOJO> venueList) {
            this.venueList = venueList;
            // The image loader is a shared singleton instance that is initialised with default
            // settings for the activity.
            imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(LoungeVenueFragment.this.getActivity()));

        }

        @Override
        public int getCount() {
            Log.v("venuefragment....", " loungevenueList.size() >> " + venueList.size());
            return venueList.size();
        }

        @Override
        public Object getItem(int position) {
            return venueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            Log.v("venuefragment....", " position >> " + position);
            // New rows are inflated and their child views cached in a ViewHolder tag; recycled
            // rows reuse that holder, so every field below is reset for each position.
            if (convertView == null) {
                holder = new ViewHolder();
                mInflater = (LayoutInflater.from(LoungeVenueFragment.this.getActivity()));
                convertView = mInflater.inflate(R.layout.list_clubs_item, null);
                holder.textView_name = (TextView) convertView.findViewById(R.id.txt_title_clubs);
                holder.ImageView_userImage = (ImageView) convertView.findViewById(R.id.rel_image_bg_set);
                holder.txt_description = (TextView) convertView.findViewById(R.id.txt_description);
                holder.btn_price_txt = (TextView) convertView.findViewById(R.id.btn_price_txt);
                holder.txtbtn_club_loung = (TextView) convertView.findViewById(R.id.txtbtn_club_loung);

                holder.btn_map_relimagechild = (ImageButton) convertView.findViewById(R.id.btn_map_relimagechild);
                holder.txtVenueStatus = (TextView) convertView.findViewById(R.id.txt_venuestatus);
                holder.ratingLayout = (RelativeLayout) convertView.findViewById(R.id.ratingBar_venueitm_layout);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_venueitm);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView_name.setText(venueList.get(position).getName());
            imageLoader.displayImage(venueList.get(position).getVenueIcon(), holder.ImageView_userImage);
            holder.txt_description.setText(venueList.get(position).getDescription());
            // A price of "50" shows the text "Starting Price : $50", while a null price or "0"
            // hides the price view.
            if (venueList.get(position).getPrice() != null && !venueList.get(position).getPrice().equals("0")) {
                holder.btn_price_txt.setVisibility(View.VISIBLE);
                holder.btn_price_txt.setText("Starting Price : $" + venueList.get(position).getPrice());
            } else {
                holder.btn_price_txt.setVisibility(View.GONE);
            }

            // The status label is updated only outside invite mode, where it shows "SOLD OUT",
            // stays hidden for priced venues, or shows "CLOSED". In invite mode its visibility is
            // not touched.
            if (AppUtil.INVITECODESCREEN != 1) {
                if (venueList.get(position).getSoldOut() != null && venueList.get(position).getSoldOut().equals("1")) {
                    holder.txtVenueStatus.setVisibility(View.VISIBLE);
                    holder.txtVenueStatus.setText("SOLD OUT");
                } else if (venueList.get(position).getPrice() != null && !venueList.get(position).getPrice().equals("0")) {
                    holder.txtVenueStatus.setVisibility(View.GONE);
                } else {
                    holder.txtVenueStatus.setVisibility(View.VISIBLE);
                    holder.txtVenueStatus.setText("CLOSED");
                }
            }

            // A rating other than "" or "0" is trimmed and parsed as a float, so " 4.5" fills 4.5
            // stars; any other value hides the rating block.
            if (!venueList.get(position).getRating().equals("") && !venueList.get(position).getRating().equals("0")) {
                holder.ratingLayout.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(Float.valueOf(venueList.get(position).getRating().trim()));
            } else {
                holder.ratingLayout.setVisibility(View.GONE);
            }

            // Only in invite mode does tapping the rating open ReviewRatingListing, passing the
            // venue ID and viewFrom "VENUE".
            if (AppUtil.INVITECODESCREEN == 1) {
                holder.ratingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent nextIntent = new Intent(getActivity(), ReviewRatingListing.class);
                        nextIntent.putExtra("venueId", venueList.get(position).getID());
                        nextIntent.putExtra("viewFrom", "VENUE");
                        startActivity(nextIntent);
                    }
                });
            }

            // String concatenation turns a null type into the text "null" instead of throwing.
            holder.txtbtn_club_loung.setText("" + venueList.get(position).getType());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In invite mode any row opens invite table selection along with the stored
                    // deals. Otherwise a row opens only when it is priced and its sold-out flag is
                    // not "1".
                    if (AppUtil.INVITECODESCREEN == 1) {
                        HomeFragment.homeFragment.addInviteSelectTableFragment(venueList.get(position), linvenues, mdealARlist);
                    } else {
                        // Only open venues that have a price and are not sold out
                        if (venueList.get(position).getPrice() != null && !venueList.get(position).getPrice().equals("0") && (venueList.get(position).getSoldOut() == null || !venueList.get(position).getSoldOut().equals("1"))) {
                            HomeFragment.homeFragment.addSelectTableFragment(venueList.get(position), linvenues);
                        }

                    }
                }
            });

            // Sends the tapped venue to the activity through MapInterFace; any exception is logged
            // so the tap cannot crash the list.
            holder.btn_map_relimagechild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MODULE = "onClick";
                    Log.e(TAG, MODULE);
                    try {
                        mMapListener.mapDataPassToAct(LoungeVenueFragment.this, venueList.get(position));

                    } catch (Exception e1) {
                        Log.e(TAG, MODULE + " error :" + e1.toString());
                    }

                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so they are looked up only once, when the row is first
         * inflated.
         */
        public class ViewHolder {

            TextView textView_name;
            TextView txtbtn_club_loung;
            ImageView ImageView_userImage;
            TextView txt_description;
            TextView btn_price_txt;
            ImageButton btn_map_relimagechild;
            TextView txtVenueStatus;
            RatingBar ratingBar;
            RelativeLayout ratingLayout;
        }
    }

}

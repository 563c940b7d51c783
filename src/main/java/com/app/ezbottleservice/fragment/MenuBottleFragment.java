/*
 * Shows a venue's bottle menu as an expandable list and keeps a running price total that the user
 * must bring up to the deal's minimum before moving on. `newInstance` stores the venue, the deal
 * and the guest panel. `onCreateView` then builds the views and posts the venue ID to the bottle
 * service, and `onTaskComplete` turns the reply into groups for `BottleMenuListAdapter`. The
 * adapter reports each count change through `onMenuBottleCountCall`, which updates the shared
 * selection list and `finalprice`. The Continue button reads those two to decide whether to hand
 * the selection to `HomeFragment`.
 */
package com.app.ezbottleservice.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.listener.MenuBottleCountListener;
import com.app.ezbottleservice.pojo.BottleCountandTotalPriceModel;
import com.app.ezbottleservice.pojo.BottleListNewPOJO;
import com.app.ezbottleservice.pojo.BottleMenuListAdapter;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.MenuBottlePOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Shows the bottle menu of a venue and sums up the price of the selected bottles
 */
public class MenuBottleFragment extends BaseContainerFragment implements AsyncTaskCompleteListener, MenuBottleCountListener, View.OnClickListener {

    private static String TAG = MenuBottleFragment.class.getSimpleName();
    /**
     * Static, so all instances share it; each method overwrites it with its own name just before
     * logging.
     */
    private static String MODULE = "";

    private Context mContext;

    private ArrayList<String> mTitleArList = new ArrayList<String>();
    private ArrayList<BottleListNewPOJO> mBottleArList = new ArrayList<BottleListNewPOJO>();
    private BottleMenuListAdapter botleAdp;
    private ExpandableListView expanList;
    private TextView txtamount, txtTitleMenuBottle;
    private LinearLayout linmainMenubottle;
    /**
     * Sum of count times price over the selected bottles, rebuilt from zero on every count
     * callback; the Continue check compares it with the deal minimum.
     */
    float finalprice;
    ArrayList<Float> mfinARlist;
    /**
     * One entry per adapter position (group index, child index) with its count; the total and the
     * Continue list both read bottle details back from the adapter by these positions.
     */
    ArrayList<BottleCountandTotalPriceModel> mselectBottleArlist = new ArrayList<BottleCountandTotalPriceModel>();
    /**
     * A LinkedHashMap keeps the groups in insertion order, the same order as mTitleArList.
     */
    Map<String, List<BottleListNewPOJO>> bottleCollection;
    private Button btnContinueMenu;
    private LinearLayout linGuests;
    VenuePOJO mVenuePojo;
    GetDealResPOJO.DEAL mDeal;
    Typeface typeface;

    /**
     * Fields are assigned directly on the new instance, so it must be created here for InitUI to
     * find the deal and venue. The guest panel is disabled while this fragment is shown and
     * re-enabled in onDestroy.
     */
    public static Fragment newInstance(VenuePOJO mvenuePojo, LinearLayout linm, GetDealResPOJO.DEAL deal) {
        MenuBottleFragment menufrag = new MenuBottleFragment();
        menufrag.mVenuePojo = mvenuePojo;
        menufrag.mDeal = deal;

        ApplicationClass.enableDisableViewGroup(linm, false);
        menufrag.linGuests = linm;

        return menufrag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guest panel, action bar title and tab name are restored only when a panel was passed
        // to newInstance.
        if (linGuests != null) {
            ApplicationClass.enableDisableViewGroup(linGuests, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Guests");
            AppUtil.TAB1_NAME = "Select Guests";
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        AppUtil.TAB1_NAME = "Menu";

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Menu");

        // The font file is read from the app's assets; this line throws if the asset is absent.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MODULE = "onCreateView";
        Log.i(TAG, MODULE);

        View viewMain = null;
        try {

            // Inflated with no parent. If inflation or InitUI fails, the error is only logged, and
            // viewMain may be null.
            viewMain = inflater.inflate(R.layout.fragment_menu_bottle, null);
            if (viewMain != null) {
                InitUI(viewMain);
            }

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }

        // With this flag set, the menu is skipped at once. On first creation the selection is
        // still empty, so the forward happens only if a total of zero meets the minimum price.
        if (ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE) {
            countinueGoTonextScreen();
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        try {
            linmainMenubottle = (LinearLayout) viewMain.findViewById(R.id.linmain_menubottles);

            txtamount = (TextView) viewMain.findViewById(R.id.txt_amount_menubottle);
            // The label starts as "$0 /$" plus the deal minimum; a null mDeal throws here and the
            // remaining setup is skipped.
            txtamount.setText("$" + 0 + " " + "/$" + mDeal.getMinPrice());

            txtTitleMenuBottle = (TextView) viewMain.findViewById(R.id.txt_title_menuBottle);
            txtTitleMenuBottle.setText("" + mVenuePojo.getName());

            btnContinueMenu = (Button) viewMain.findViewById(R.id.btnContinue_MenuBottle);
            btnContinueMenu.setOnClickListener(this);

            expanList = (ExpandableListView) viewMain.findViewById(R.id.expandlistview_menubottle);

            // The request goes out last because its reply fills expanList, which must already be
            // found.
            getBottleUserInfo();

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    private void getBottleUserInfo() {
        MODULE = "getBottleUserInfo";
        Log.i(TAG, MODULE);
        try {
            JSONObject jsonm = new JSONObject();
            try {
                // The venue's ID is sent under the key "UserID".
                jsonm.put("UserID", mVenuePojo.getID());

                // Task ID 1 identifies this request when the result returns to onTaskComplete.
                CustomAsynTaskJSonPostFRAGMENT AsyncGetMenu = new CustomAsynTaskJSonPostFRAGMENT(this, 1,
                        "Loading...", "http://api.example/NewVersion/2.7/webservice/list.php?action=GetUserBottle", jsonm);
                AsyncGetMenu.execute("");

                System.out.println("MenuBottleFragment.getBottleUserInfo()" + jsonm);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, MODULE + " json error " + e.toString());
            }

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }


    @Override
    public void onTaskComplete(String result, int taskId) {
        MODULE = "onTaskComplete";
        Log.i(TAG, MODULE);

        try {
            Log.i(TAG, MODULE + " responce menu bottle 111 " + result);

            if (taskId == 1) {
                // The task passes the literal string "Exception" on failure, which is shown as a
                // connection message.
                if (result.equalsIgnoreCase("Exception")) {
                    Toast.makeText(mContext, "Check your internet connection.", Toast.LENGTH_LONG).show();
                } else {
                    Log.i(TAG, MODULE + " responce menu bottle " + result);
                    MenuBottlePOJO getmenuResPOJO = new Gson().fromJson(result, MenuBottlePOJO.class);

                    // Only a status of "TRUE", in any letter case, fills the list; any other reply
                    // leaves the list empty without a message.
                    if (getmenuResPOJO.getStatus().equalsIgnoreCase("TRUE")) {
                        ArrayList<MenuBottlePOJO.Result> mResultARList = new ArrayList<MenuBottlePOJO.Result>();
                        mResultARList = getmenuResPOJO.getResult();

                        Log.v(TAG, MODULE + " ARRLIST mResultARList.size >> " + mResultARList.size());

                        if (mResultARList != null) {
                            addItemInARRList(mResultARList);
                        }

                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Rebuilds the titles, the group map and the adapter from scratch on each reply. For example,
     * a deal with free champagne and a reply with the types Vodka and Tequila gives groups 0, 1
     * and 2 as Free Champagne, Vodka and Tequila; these are the group indexes the count callbacks
     * use.
     */
    private void addItemInARRList(ArrayList<MenuBottlePOJO.Result> mResultARList) {
        MODULE = "addItemInARRList";
        Log.i(TAG, MODULE);

        try {

            Log.i(TAG, MODULE + " mDeal.getNoOfFreeCompBottles() > " + mDeal.getNoOfLiveFreeChampagne());
            Log.i(TAG, MODULE + " mDeal.getNoOfFreeCompBottles() > " + mDeal.getNoOfFreeCompBottles());
            bottleCollection = new LinkedHashMap<String, List<BottleListNewPOJO>>();
            mTitleArList = new ArrayList<String>();
            mBottleArList = new ArrayList<BottleListNewPOJO>();

            if (mDeal.getIsFreeChampagne().equalsIgnoreCase("YES")) {

                mTitleArList.add("Free Champagne");
                // The free row has price "0.0", so it adds nothing to the total. Its count starts
                // at the deal's live free-champagne number, and its ID is the string "null".
                mBottleArList.add(new BottleListNewPOJO("Free House Champagne", "0.0", mDeal.getNoOfLiveFreeChampagne(), "null"));

                bottleCollection.put("Free Champagne", mBottleArList);

            }

            ArrayList<MenuBottlePOJO.Result.Data> mdataARlist = new ArrayList<MenuBottlePOJO.Result.Data>();

            for (int i = 0; i < mResultARList.size(); i++) {

                mTitleArList.add(mResultARList.get(i).getTypeOfAlcohol());
                mdataARlist = mResultARList.get(i).getData();
                // loadChild assigns a fresh list to mBottleArList, so each map entry gets its own
                // list, and the earlier champagne list is left unchanged.
                loadChild(mdataARlist);

                bottleCollection.put(mResultARList.get(i).getTypeOfAlcohol(), mBottleArList);

            }

            this.botleAdp = new BottleMenuListAdapter(mContext, mTitleArList, bottleCollection, this);

            expanList.setAdapter(this.botleAdp);

            int mGroupCount = this.botleAdp.getGroupCount();

            // All groups are expanded so every bottle is visible without tapping.
            for (int i = 0; i < mGroupCount; i++)
                expanList.expandGroup(i);


        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Converts one alcohol type's items into rows whose count starts at "0"; the result is left in
     * mBottleArList for the caller.
     */
    private void loadChild(ArrayList<MenuBottlePOJO.Result.Data> mdataARlist) {

        mBottleArList = new ArrayList<BottleListNewPOJO>();
        for (int j = 0; j < mdataARlist.size(); j++) {

            mBottleArList.add(new BottleListNewPOJO(mdataARlist.get(j).getName(), mdataARlist.get(j).getPrice(), "0", mdataARlist.get(j).getID()));
        }
    }

    /**
     * Called by the adapter with the new count for one row. A non-zero count replaces that row's
     * entry, moving it to the end of the list, and a count of zero removes it. The total is then
     * recomputed over every entry.
     */
    @Override
    public void onMenuBottleCountCall(int mcount, String mprice, int gropid, int childid) {
        MODULE = "onMenuBottleCountCall";

        try {
            mfinARlist = new ArrayList<Float>();
            finalprice = 0;
            boolean mfalg = false;

            Log.v(TAG, MODULE + " mcount > " + mcount + " mprice " + mprice + " gropid " + gropid + " childid " + childid);


            if (mselectBottleArlist.size() > 0) {
                for (int i = 0; i < mselectBottleArlist.size(); i++) {
                    if (mcount != 0) {
                        Log.v(TAG, MODULE + " gid > " + mselectBottleArlist.get(i).getGroupId() + " cid " + mselectBottleArlist.get(i).getChildId());
                        if (mselectBottleArlist.get(i).getGroupId() == gropid && mselectBottleArlist.get(i).getChildId() == childid) {
                            mfalg = true;
                            mselectBottleArlist.remove(i);
                            mselectBottleArlist.add(new BottleCountandTotalPriceModel(gropid, childid, mcount));
                        }
                    } else {
                        if (mselectBottleArlist.get(i).getGroupId() == gropid && mselectBottleArlist.get(i).getChildId() == childid) {
                            mselectBottleArlist.remove(i);
                        }
                    }
                }
                if (!mfalg && mcount != 0) {
                    mselectBottleArlist.add(new BottleCountandTotalPriceModel(gropid, childid, mcount));
                }
            } else {
                // With an empty list, the first report is stored as given, whatever its count.
                mselectBottleArlist.add(new BottleCountandTotalPriceModel(gropid, childid, mcount));
            }

            // Recompute the total over all selected bottles
            if (mselectBottleArlist.size() > 0) {
                for (int i = 0; i < mselectBottleArlist.size(); i++) {
                    // The price comes from the adapter's current row, so the stored positions must
                    // still match the adapter's data. A price that does not parse makes the method
                    // stop before the label is updated.
                    BottleListNewPOJO bottlepojo = (BottleListNewPOJO) this.botleAdp.getChild(mselectBottleArlist.get(i).getGroupId(), mselectBottleArlist.get(i).getChildId());
                    float mvalue = Float.parseFloat(bottlepojo.getPricestr());
                    // For example, two bottles at "300" and one at "150" give 600.0 and 150.0.
                    // That sums to 750.0, shown as "$750.0/$" plus the minimum, with Java's float
                    // formatting adding ".0".
                    float internalprice = mselectBottleArlist.get(i).getmCount() * mvalue;
                    Log.v(TAG, MODULE + " internalprice > " + internalprice);
                    mfinARlist.add(internalprice);
                }
            } else {
                finalprice = 0;
            }
            if (mfinARlist != null) {
                for (int b = 0; b < mfinARlist.size(); b++) {
                    finalprice = finalprice + mfinARlist.get(b);
                }
            }
            Log.v(TAG, MODULE + " final value count > " + finalprice);
            txtamount.setText(("$" + finalprice + "/$" + mDeal.getMinPrice()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the Continue button is handled; other view IDs are ignored.
        switch (v.getId()) {
            case R.id.btnContinue_MenuBottle:
                countinueGoTonextScreen();
                break;

            default:
                break;
        }
    }

    /**
     * Builds one TotalBottleSelectModel per selected entry, holding the bottle name, price, count,
     * group title and ID, all taken from the adapter. It forwards them only when the total reaches
     * the minimum; otherwise it shows the minimum-drinks dialog.
     */
    private void countinueGoTonextScreen() {
        try {
            ArrayList<TotalBottleSelectModel> mTotalbottleArlist = new ArrayList<TotalBottleSelectModel>();

            for (int i = 0; i < mselectBottleArlist.size(); i++) {

                BottleListNewPOJO bottlenewpojo = (BottleListNewPOJO) this.botleAdp.getChild(mselectBottleArlist.get(i).getGroupId(), mselectBottleArlist.get(i).getChildId());
                String mtype = (String) this.botleAdp.getGroup(mselectBottleArlist.get(i).getGroupId());

                mTotalbottleArlist.add(new TotalBottleSelectModel(bottlenewpojo.getTitleStr(), bottlenewpojo.getPricestr(), String.valueOf(mselectBottleArlist.get(i).getmCount()), mtype, bottlenewpojo.getIdStr()));
            }

            Log.v(TAG, MODULE + " mTotalbottleArlist.size()> " + mTotalbottleArlist.size());

            // The minimum must be a whole-number string. Otherwise the parse throws, the exception
            // is only printed, and nothing happens on Continue.
            int minPrice = Integer.parseInt(mDeal.getMinPrice());

            if (finalprice >= minPrice) {
                // Goes through the static HomeFragment.homeFragment instance, passing the total,
                // the selection, the deal and this screen's main layout.
                HomeFragment.homeFragment.addSelectGuestsFragment(finalprice, mTotalbottleArlist, mDeal, linmainMenubottle);
            } else {
                ConstUtil.showAlertDialogBox(mContext, mContext.getResources().getString(R.string.title_all_dialog_msg), mContext.getResources().getString(R.string.minimum_drinks_select_msg));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

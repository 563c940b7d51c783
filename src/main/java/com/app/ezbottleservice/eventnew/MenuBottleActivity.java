/*
 * Lets the user choose bottle quantities for a venue's deal and checks the total against the
 * deal's minimum before moving on. onCreate restores the venue and deal from JSON intent extras,
 * and InitUI calls getBottleUserInfo to fetch the venue's bottle menu. addItemInARRList and
 * loadChild then turn that menu into groups, one per alcohol type plus an optional free-champagne
 * group, for an expandable list. The adapter reports count changes through onMenuBottleCountCall,
 * which keeps the list of selections and recomputes the running total. The Continue button opens
 * SelectGuestsActivity with that selection only when the total reaches the minimum. The adapter
 * must exist before any count callback or Continue press, since both look up bottles through it by
 * group and child position.
 */
package com.app.ezbottleservice.eventnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.listener.MenuBottleCountListener;
import com.app.ezbottleservice.listener.ServiceCallBack;
import com.app.ezbottleservice.pojo.BottleCountandTotalPriceModel;
import com.app.ezbottleservice.pojo.BottleListNewPOJO;
import com.app.ezbottleservice.pojo.BottleMenuListAdapter;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.pojo.MenuBottlePOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuBottleActivity extends AppCompatActivity implements View.OnClickListener, MenuBottleCountListener {

    private TextView txtTitleMenuBottle, txtamount;
    private Button btnContinueMenu;
    private GetVenueEventNewPojo.ResultPojo resultPojo;
    private GetDealResPOJO.DEAL mDeal;
    private ExpandableListView expanList;
    private BottleMenuListAdapter botleAdp;
    /**
     * Group titles in adapter order; a title's index is the group id used in selections.
     */
    private ArrayList<String> mTitleArList = new ArrayList<>();
    /**
     * Holds the child list being built. loadChild assigns a fresh list for each group, so each map
     * entry keeps its own list.
     */
    private ArrayList<BottleListNewPOJO> mBottleArList = new ArrayList<>();
    /**
     * A LinkedHashMap keeps groups in insertion order, matching the order of mTitleArList.
     */
    private Map<String, List<BottleListNewPOJO>> bottleCollection;
    /**
     * One entry per selected group/child pair with its count. It is the source for both the
     * displayed total and the summary passed on by Continue.
     */
    ArrayList<BottleCountandTotalPriceModel> mselectBottleArlist = new ArrayList<>();
    /**
     * The total from the most recent count change; Continue compares this value to the deal
     * minimum.
     */
    float finalprice;
    private LinearLayout linGuests;
    ArrayList<Float> mfinARlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_bottle);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both objects arrive as JSON strings under these keys, and Continue forwards them
        // unchanged under the same keys.
        resultPojo = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);
        mDeal = new Gson().fromJson(getIntent().getStringExtra("GetDealResPOJO.DEAL"), GetDealResPOJO.DEAL.class);

        InitUI();
    }

    private void InitUI() {
        try {
            txtamount = (TextView) findViewById(R.id.txt_amount_menubottle);
            // Starts the display at zero against the deal minimum, shown as "$0 /$" followed by
            // the minimum.
            txtamount.setText("$0 /$" + mDeal.getMinPrice());

            txtTitleMenuBottle = (TextView) findViewById(R.id.txt_title_menuBottle);
            txtTitleMenuBottle.setText("" + resultPojo.getVenueName());

            btnContinueMenu = (Button) findViewById(R.id.btnContinue_MenuBottle);
            btnContinueMenu.setOnClickListener(this);

            expanList = (ExpandableListView) findViewById(R.id.expandlistview_menubottle);
            getBottleUserInfo();
        } catch (Exception e) {

        }
    }

    private void getBottleUserInfo() {
        try {

            final ProgressDialog pd = ProgressDialog.show(MenuBottleActivity.this, "", "Loading...");
            JSONObject jsonm = new JSONObject();
            try {
                // The venue ID is sent under the key UserID.
                jsonm.put("UserID", resultPojo.getVenueID());
                ApplicationClass.getJsonWithHTTPPost(MenuBottleActivity.this, 1, new ServiceCallBack() {
                    @Override
                    public void serviceCallback(int id, JSONObject result) {
                        pd.dismiss();
                        if (result != null) {
                            MenuBottlePOJO getmenuResPOJO = new Gson().fromJson(result.toString(), MenuBottlePOJO.class);
                            // The menu is built only when status equals TRUE, ignoring case;
                            // otherwise the list gets no adapter.
                            if (getmenuResPOJO.getStatus().equalsIgnoreCase("TRUE")) {
                                ArrayList<MenuBottlePOJO.Result> mResultARList = new ArrayList<>();
                                mResultARList = getmenuResPOJO.getResult();
                                if (mResultARList != null) {
                                    addItemInARRList(mResultARList);
                                }
                            }
                        }
                    }
                }, "http://api.example/NewVersion/2.7/webservice/list.php?action=GetUserBottle", jsonm);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    private void addItemInARRList(ArrayList<MenuBottlePOJO.Result> mResultARList) {
        try {
            bottleCollection = new LinkedHashMap<>();
            // When the deal includes free champagne, that group is added first and becomes group
            // 0. Its single child has price "0.0", the deal's free-champagne count and the id
            // string "null".
            if (mDeal.getIsFreeChampagne().equalsIgnoreCase("YES")) {
                mTitleArList.add("Free Champagne");
                mBottleArList.add(new BottleListNewPOJO("Free House Champagne", "0.0", mDeal.getNoOfLiveFreeChampagne(), "null"));
                // This entry keeps the free-champagne list: loadChild replaces the field with a
                // new list rather than clearing it, so later groups leave this entry untouched.
                bottleCollection.put("Free Champagne", mBottleArList);
            }
            ArrayList<MenuBottlePOJO.Result.Data> mdataARlist = new ArrayList<>();
            for (int i = 0; i < mResultARList.size(); i++) {
                mTitleArList.add(mResultARList.get(i).getTypeOfAlcohol());
                mdataARlist = mResultARList.get(i).getData();
                loadChild(mdataARlist);
                bottleCollection.put(mResultARList.get(i).getTypeOfAlcohol(), mBottleArList);
            }
            botleAdp = new BottleMenuListAdapter(this, mTitleArList, bottleCollection, this);
            expanList.setAdapter(botleAdp);
            int mGroupCount = botleAdp.getGroupCount();
            // Every group is expanded so all bottles are visible without tapping the headers.
            for (int i = 0; i < mGroupCount; i++) {
                expanList.expandGroup(i);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the child rows for one alcohol type, each starting at count "0" and carrying the
     * item's name, price and ID.
     */
    private void loadChild(ArrayList<MenuBottlePOJO.Result.Data> mdataARlist) {
        mBottleArList = new ArrayList<>();
        for (int j = 0; j < mdataARlist.size(); j++) {
            mBottleArList.add(new BottleListNewPOJO(mdataARlist.get(j).getName(), mdataARlist.get(j).getPrice(), "0", mdataARlist.get(j).getID()));
        }
    }

    @Override
    public void onMenuBottleCountCall(int mcount, String mprice, int gropid, int childid) {
        try {
            mfinARlist = new ArrayList<>();
            finalprice = 0;
            boolean mfalg = false;
            if (mselectBottleArlist.size() > 0) {
                for (int i = 0; i < mselectBottleArlist.size(); i++) {
                    if (mcount != 0) {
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

                if (!mfalg) {
                    if (mcount != 0) {
                        mselectBottleArlist.add(new BottleCountandTotalPriceModel(gropid, childid, mcount));
                    }
                }
            } else {
                mselectBottleArlist.add(new BottleCountandTotalPriceModel(gropid, childid, mcount));
            }

            // The total is rebuilt from scratch on each change: each entry's price string is
            // parsed as a float and multiplied by its count. For example, 250.0 × 2 plus 100 × 1
            // gives 600.0.
            if (mselectBottleArlist.size() > 0) {
                for (int i = 0; i < mselectBottleArlist.size(); i++) {
                    BottleListNewPOJO bottlepojo = (BottleListNewPOJO) botleAdp.getChild(mselectBottleArlist.get(i).getGroupId(), mselectBottleArlist.get(i).getChildId());
                    float mvalue = Float.parseFloat(bottlepojo.getPricestr());
                    float internalprice = mvalue * mselectBottleArlist.get(i).getmCount();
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
            // Float concatenation shows the total with a decimal, e.g. "$600.0/$500".
            txtamount.setText("$" + finalprice + "/$" + mDeal.getMinPrice());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue_MenuBottle:
                countinueGoTonextScreen();
                break;
        }
    }

    private void countinueGoTonextScreen() {
        try {
            ArrayList<TotalBottleSelectModel> mTotalbottleArlist = new ArrayList<>();
            // Builds one summary row per selection from the adapter's current data: bottle title,
            // price, count as a string, group title and bottle id.
            for (int i = 0; i < mselectBottleArlist.size(); i++) {
                BottleListNewPOJO bottlenewpojo = (BottleListNewPOJO) botleAdp.getChild(mselectBottleArlist.get(i).getGroupId(), mselectBottleArlist.get(i).getChildId());
                String mtype = (String) botleAdp.getGroup(mselectBottleArlist.get(i).getGroupId());
                mTotalbottleArlist.add(new TotalBottleSelectModel(bottlenewpojo.getTitleStr(),
                        bottlenewpojo.getPricestr(),
                        String.valueOf(mselectBottleArlist.get(i).getmCount()),
                        mtype,
                        bottlenewpojo.getIdStr()));
            }

            // The minimum is parsed as an integer. A non-integer string throws, the catch below
            // logs it, and no navigation happens.
            int minPrice = Integer.parseInt(mDeal.getMinPrice());
            // The total includes free champagne at 0.0, so only priced bottles count toward the
            // minimum. For example, 600.0 against a minimum of 500 proceeds.
            if (finalprice >= minPrice) {
                EventExtraPojo mEventExtraPojo = new EventExtraPojo();
                mEventExtraPojo.setFinalPrice(finalprice);
                mEventExtraPojo.setmTotalbottleArlist(mTotalbottleArlist);

                Intent intent = new Intent(this, SelectGuestsActivity.class);
                intent.putExtra("ResultPojo", new Gson().toJson(resultPojo));
                intent.putExtra("GetDealResPOJO.DEAL", new Gson().toJson(mDeal));
                intent.putExtra("EventExtraPojo", new Gson().toJson(mEventExtraPojo));
                startActivity(intent);
            } else {
                ConstUtil.showAlertDialogBox(this, getResources().getString(R.string.title_all_dialog_msg), getResources().getString(R.string.minimum_drinks_select_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the total and the selection summary to SelectGuestsActivity, serialized with Gson
     * under the key EventExtraPojo.
     */
    public static class EventExtraPojo {
        private float finalPrice = 0;
        private ArrayList<TotalBottleSelectModel> mTotalbottleArlist;

        public float getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(float finalPrice) {
            this.finalPrice = finalPrice;
        }


        public ArrayList<TotalBottleSelectModel> getmTotalbottleArlist() {
            return mTotalbottleArlist;
        }

        public void setmTotalbottleArlist(ArrayList<TotalBottleSelectModel> mTotalbottleArlist) {
            this.mTotalbottleArlist = mTotalbottleArlist;

        }
    }

}

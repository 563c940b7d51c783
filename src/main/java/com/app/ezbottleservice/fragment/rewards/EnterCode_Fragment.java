/*
 * Lets the user submit a promo code and reports an invalid code in an alert. onCreate loads the
 * stored user from preferences; onCreateView inflates the layout, and InitView binds the code
 * field and the submit button, which reaches submitPromocode through onClick. submitPromocode
 * posts the user ID and the entered code as JSON through CustomAsynTaskJSonPostFRAGMENT with task
 * id 1. The reply comes back to onTaskComplete, which chooses its handling by that id.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.MessageDealPOJO;
import com.app.ezbottleservice.pojo.VenueResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterCode_Fragment extends BaseContainerFragment implements View.OnClickListener,AsyncTaskCompleteListener {

    private static String TAG = EnterCode_Fragment.class.getSimpleName();
    /**
     * Static and overwritten at the start of each method, so it labels the log lines of whichever
     * method ran last, in any instance.
     */
    private static String MODULE = "";
    private EditText edt_enter_promocode;
    private TextView txt_submit_promocode;
    Typeface typeface;
    private UserPojo userPojo;

    public static Fragment newInstance() {

        EnterCode_Fragment enterFragment = new EnterCode_Fragment();
        return enterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once here, before the view exists, so submitPromocode can read the user ID; later
        // changes to the stored user are not picked up.
        userPojo = ApplicationClass.getPreferenceUserPOJO(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainview = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            // Loaded before InitView, which applies it to the submit button; a missing asset
            // throws and leaves mainview null.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
            // Inflated with a null parent, so the layout parameters on the XML root element are
            // not applied.
            mainview = inflater.inflate(R.layout.fragment_enter_code, null);
            InitView(mainview);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        // Null when anything above threw, in which case the fragment shows no view.
        return mainview;
    }

    private void InitView(View mainview) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {
            edt_enter_promocode = (EditText) mainview.findViewById(R.id.edt_enter_promocode);
            txt_submit_promocode = (TextView) mainview.findViewById(R.id.txt_submit_promocode);

            txt_submit_promocode.setTypeface(typeface);

            txt_submit_promocode.setOnClickListener(this);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, in InitView.
        switch (v.getId()) {
            case R.id.txt_submit_promocode:
                submitPromocode();
                break;
            default:
                break;
        }
    }

    private void submitPromocode() {
        MODULE = "submitPromocode";
        Log.e(TAG, MODULE);
        try {
            // The text is checked without trimming, so a code made only of spaces is still sent;
            // an empty field gets the alert below instead.
            if (!edt_enter_promocode.getText().toString().equalsIgnoreCase("")) {
                JSONObject json = new JSONObject();
                try {
                    // userPojo comes from onCreate; if it is null this throws and the outer catch
                    // only logs.
                    json.put("UserID", userPojo.getUserID());
                    json.put("Promocode", edt_enter_promocode.getText().toString());
                    // Task id 1 is how onTaskComplete recognises this reply; the JSON object is
                    // passed as the last constructor argument and the URL selects the
                    // CheckPromoCode action.
                    new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
                            "http://api.example/NewVersion/2.7/webservice/list.php?action=CheckPromoCode", json).execute("");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, MODULE + " JSONException :" + e.toString());
                }
            } else {
                ConstUtil.showAlertDialogBox(getActivity(), getActivity().getResources().getString(R.string.dialog_title_txt), " please enter promo code ");
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        MODULE = "onTaskComplete";
        Log.e(TAG, MODULE);

        try {
            // The task signals failure with the literal string "Exception", which skips both
            // branches; a null result throws and lands in the catch.
            if (taskId == 1 && !result.equalsIgnoreCase("Exception")) {
                System.out.println("result promocode : " + result);
                MessageDealPOJO msgDealPojo = new Gson().fromJson(result, MessageDealPOJO.class);
                // An alert appears only when the message reads "Promo Code is invalid" and the
                // status is FALSE, both compared case-insensitively; any other reply, a valid code
                // included, changes nothing on screen, and a null message or status throws and is
                // only logged.
                if (msgDealPojo != null && !result.equalsIgnoreCase("Exception") && msgDealPojo.getMessage().equalsIgnoreCase("Promo Code is invalid") && msgDealPojo.getStatus().equalsIgnoreCase("FALSE")) {
                    ConstUtil.showAlertDialogBox(getActivity(), getActivity().getResources().getString(R.string.dialog_title_txt), msgDealPojo.getMessage());
                }
            }else if (taskId == 2 && !result.equalsIgnoreCase("Exception")) {
                // Replies tagged with task id 2 are parsed as VenueResPojo and only their status
                // is examined.
                VenueResPojo venueResPojo = new Gson().fromJson(result, VenueResPojo.class);
                if(venueResPojo.getStatus().equalsIgnoreCase("TRUE")){

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }
}

/*
 * Presents the Bottle Service menu, where each of three buttons clears invite mode and opens the
 * city chooser, the event city activity or the VIP bar card screen through HomeFragment.
 * newInstance passes false for the given frame to ApplicationClass.enableDisableViewGroup, and
 * onDestroy passes true and restores the "Reserve Tonight" title and tab name. An invite-code
 * dialog posts a code with task id 1. onTaskComplete parses the reply and, when the status is
 * TRUE, sets AppUtil.INVITECODESCREEN to 1 before opening the invite venue screen. The fragment
 * works through static flags shared with other screens: AppUtil.INVITECODESCREEN,
 * AppUtil.TAB1_NAME and ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE.
 */
package com.app.ezbottleservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.EventSelectCityActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.InviteCodeResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class BottleServiceFragment extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener {
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";

    FrameLayout framelayout;
    private Context mcontext;
    private TextView txtBottleService;
    private TextView txtVipBarCard;
    private LinearLayout linMainBottle;

    /**
     * The frame is kept in a plain field, not in the arguments, so an instance the system
     * recreates has a null frame and onDestroy skips the restore.
     */
    public static Fragment newInstance(FrameLayout fm) {
        BottleServiceFragment fragment = new BottleServiceFragment();
        ApplicationClass.enableDisableViewGroup(fm,false);
        fragment.framelayout = fm;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The title and tab name go back to "Reserve Tonight" only when a frame was supplied.
        if (framelayout!=null){
            ApplicationClass.enableDisableViewGroup(framelayout,true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reserve Tonight");
            AppUtil.TAB1_NAME = "Reserve Tonight";

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        // The tab name stays "Bottle Service" while this screen exists, and onDestroy resets it.
        AppUtil.TAB1_NAME = "Bottle Service";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Bottle Service");

        View viewMain = inflater.inflate(R.layout.fragment_bottle_service_new, null);

        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    /**
     * Only the three image buttons get this fragment as their click listener; the switch in
     * onClick matches them by ID.
     */
    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        try {
            viewMain.findViewById(R.id.imgBtnBottleService).setOnClickListener(this);
            viewMain.findViewById(R.id.imgBtnEvents).setOnClickListener(this);
            viewMain.findViewById(R.id.imgBtnBarMinimum).setOnClickListener(this);

        } catch (Exception e) {
            Log.e(TAG,MODULE+" error "+e.toString());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgBtnBottleService:
                // Clears invite mode so the venue list and the bottle menu behave in normal mode;
                // only a successful code redemption sets them back.
                AppUtil.INVITECODESCREEN = 0;
                ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE = false;
                HomeFragment.homeFragment.addChooseCityFragment(linMainBottle);
                break;

            // Events opens a separate activity instead of adding a fragment through HomeFragment,
            // but it still clears both invite flags first.
            case R.id.imgBtnEvents:
                AppUtil.INVITECODESCREEN = 0;
                ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE = false;
                startActivity(new Intent(getActivity(),EventSelectCityActivity.class));
                break;

            // Resets the same two flags as the other buttons before opening the VIP bar card
            // screen.
            case R.id.imgBtnBarMinimum:
                AppUtil.INVITECODESCREEN = 0;
                ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE = false;
                HomeFragment.homeFragment.addVipBarCardFragment(linMainBottle);
                break;
        }
    }


    /**
     * Invite code dialog display....
     * *******************************
     */
    private void inviteCodeDialogCall() {

        try {

            // The dialog is sized to full width and content height, and the layout attributes are
            // applied after show().
            final Dialog dialogcode = new Dialog(mcontext);
            dialogcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogcode.setContentView(R.layout.invite_code_dialog);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogcode.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogcode.show();
            dialogcode.getWindow().setAttributes(lp);

            final EditText edtinviteCode = (EditText) dialogcode.findViewById(R.id.edt_code_invitescreen);

            Button btnCancel = (Button) dialogcode.findViewById(R.id.btnCancel_invitescreen);
            btnCancel.setTypeface(AppUtil.getFontStyleApply(mcontext));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogcode.dismiss();
                }
            });

            Button btnContiune = (Button) dialogcode.findViewById(R.id.btnContinue_invitescreen);
            btnContiune.setTypeface(AppUtil.getFontStyleApply(mcontext));
            btnContiune.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        String invitecodeStr = edtinviteCode.getText().toString();

                        // The network check comes first. Without a connection, the internet alert
                        // shows and the dialog stays open.
                        if (AppUtil.isNetworkConnected(mcontext)) {

                            // An empty code shows the invite-dialog alert and keeps the dialog
                            // open. Only a non-empty code closes it.
                            if (invitecodeStr.length() != 0 && invitecodeStr != null) {
                                dialogcode.dismiss();

                                // The request body is a JSON object with the single key
                                // "DealCode", e.g. {"DealCode":"ABC12"}.
                                JSONObject jsonm = new JSONObject();
                                jsonm.put("DealCode", invitecodeStr);
                                // Task id 1 ties the reply to the only branch onTaskComplete
                                // handles, and this fragment is passed as the listener.
                                new CustomAsynTaskJSonPostFRAGMENT(BottleServiceFragment.this, 1, "Loading...", "http://api.example/NewVersion/2.7/webservice/list.php?action=RedeemCode", jsonm).execute("");

                            } else {
                                ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_msg_invitedialog));

                            }

                        } else {
                            ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_internetconcetion_message));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG,MODULE+" Error "+e.toString());
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {

        // Any other task id is ignored.
        if (taskId == 1) {

            try {
                // The literal reply "Exception", compared without case, is treated as a connection
                // failure and shows the internet alert.
                if (result.equalsIgnoreCase("Exception")) {
                    ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_internetconcetion_message));
                } else {
                    // Gson maps the JSON reply onto InviteCodeResPojo. The status is compared to
                    // "TRUE" without case, and any other status shows the server's message.
                    InviteCodeResPojo invitepojo = new Gson().fromJson(result, InviteCodeResPojo.class);

                    if (invitepojo.getStatus().equalsIgnoreCase("TRUE")) {
                        // Invite mode is set before the venue screen opens, so that screen's rows
                        // read the flag as 1.
                        AppUtil.INVITECODESCREEN = 1;
                        HomeFragment.homeFragment.addInviteVenueFragment(invitepojo.getVenue(),invitepojo.getDeal(),linMainBottle,false);
                    } else {
                        ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), invitepojo.getMessage());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,MODULE+" error "+e.toString());
            }

        }
    }
}

/*
 * Shows the app introduction screen over the bottle-service container and lets the user either
 * continue to city selection or redeem an invitation code. newInstance disables the passed layout
 * and keeps a reference to it. onDestroy enables that layout again and restores the action bar and
 * AppUtil.TAB1_NAME to "Bottle Service", while onCreate sets the tab name to "Introducation".
 * onCreateView loads a custom font and wires both buttons through InitUI. The invite dialog posts
 * the code as JSON with task id 1, and onTaskComplete parses the reply with Gson to either open
 * the invited venue through HomeFragment or show the server's message.
 */
package com.app.ezbottleservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.InviteCodeResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * <h1>IntroducationFragment</h1>
 *
 * Used to show App Introduction Screen with a button to open the invitation code dialog.
 */
public class IntroducationFragment extends BaseContainerFragment implements View.OnClickListener,
        AsyncTaskCompleteListener {

    /**
     * TAG is taken from BottleServiceFragment, so log lines from this screen carry that tag;
     * MODULE is a static string overwritten with the current method name before logging.
     */
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";
    Typeface typeface;
    private Button btnContinue;
    private LinearLayout linmainIntroducation;
    private TextView txtBtn_inviteCode;
    /**
     * Set in onCreate; onCreateView and the dialog code read it, so they depend on onCreate having
     * run first.
     */
    private Context mcontext;

    private TextView txtIntro;
    private LinearLayout linMainBottle;

    public static Fragment newInstance(LinearLayout linm) {
        IntroducationFragment fragment = new IntroducationFragment();
        // The container behind the intro is disabled before the fragment is shown and is kept so
        // onDestroy can enable it again.
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // linMainBottle is set only when the fragment is created through newInstance; otherwise
        // none of the bottle-service state is restored.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Bottle Service");
            AppUtil.TAB1_NAME = "Bottle Service";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mcontext = getActivity();
        // Paired with onDestroy, which sets the tab name back to "Bottle Service" when this screen
        // goes away.
        AppUtil.TAB1_NAME = "Introducation";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The font is loaded from the app's assets on each view creation, before InitUI applies it
        // to the intro text.
        typeface = Typeface.createFromAsset(mcontext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Introducation");
        View viewMain = inflater.inflate(R.layout.fragment_introduction, null);

        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        // If a view id is not found, the cast or call fails; the catch logs it and any fields
        // after that point stay unset.
        try {
            btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_introducation);
            btnContinue.setOnClickListener(this);
            txtIntro = (TextView) viewMain.findViewById(R.id.txtIntroducation);
            txtIntro.setTypeface(typeface);
            txtBtn_inviteCode = (TextView) viewMain.findViewById(R.id.txtBtn_inviteCode);
            txtBtn_inviteCode.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txtBtn_inviteCode.setOnClickListener(this);

            // This layout is what HomeFragment receives for both next screens: city choice and the
            // invited venue.
            linmainIntroducation = (LinearLayout) viewMain.findViewById(R.id.linMainIntroducation);
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBtn_inviteCode: {
                inviteCodeDialogCall();
            }
            break;

            case R.id.btn_continue_introducation: {
                // Relies on the static HomeFragment.homeFragment already being set when the button
                // is tapped.
                HomeFragment.homeFragment.addChooseCityFragment(linmainIntroducation);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Dialog for entering the invitation code; Continue sends the code to the server to redeem it.
     */
    private void inviteCodeDialogCall() {
        try {
            final Dialog dialogcode = new Dialog(mcontext);
            dialogcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogcode.setContentView(R.layout.invite_code_dialog);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the dialog's current attributes keeps its other window settings, so only the
            // width and height change.
            lp.copyFrom(dialogcode.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogcode.show();
            // The widened attributes are applied after show(), once the dialog window is on
            // screen.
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
                        // The network check comes before the input check, so an offline user sees
                        // the connection message even with an empty code.
                        if (AppUtil.isNetworkConnected(mcontext)) {
                            if (invitecodeStr.length() == 0 || invitecodeStr == null) {
                                ConstUtil
                                        .showAlertDialogBox(
                                                mcontext,
                                                mcontext.getResources().getString(
                                                        R.string.app_name),
                                                mcontext.getResources()
                                                        .getString(
                                                                R.string.txt_msg_invitedialog));
                            } else {
                                // The dialog is closed only when a non-empty code is about to be
                                // sent; on an empty code it stays open behind the alert.
                                dialogcode.dismiss();
                                JSONObject jsonm = new JSONObject();

                                // The server expects the code under the key "DealCode".
                                jsonm.put("DealCode",invitecodeStr);
                                // Task id 1 is what routes the reply to the redeem branch of
                                // onTaskComplete, with this fragment as the listener.
                                new CustomAsynTaskJSonPostFRAGMENT(IntroducationFragment.this, 1, "Loading...",
                                        "http://api.example/NewVersion/2.7/webservice/list.php?action=RedeemCode",
                                        jsonm).execute("");

                            }
                        } else {
                            ConstUtil.showAlertDialogBox(
                                    mcontext,
                                    mcontext.getResources().getString(
                                            R.string.app_name),
                                    mcontext.getResources().getString(
                                            R.string.txt_internetconcetion_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, MODULE + " Error " + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        // Only task id 1 is handled; results with any other id are ignored.
        if (taskId == 1) {
            try {

                // The task signals failure with the literal string "Exception", which is shown as
                // a connection error instead of being parsed.
                if (result.equalsIgnoreCase("Exception")) {
                    ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().
                                    getString(R.string.app_name),
                            mcontext.getResources().getString(R.string.txt_internetconcetion_message));
                } else {
                    Gson ggson = new Gson();

                    InviteCodeResPojo invitepojo = ggson.fromJson(result, InviteCodeResPojo.class);
                    // The status is compared case-insensitively, so "TRUE" or "true" opens the
                    // venue and any other value shows the server's message.
                    if (invitepojo.getStatus().equalsIgnoreCase("TRUE")) {
                        // A global flag is set to 1 before the invited venue screen is added.
                        AppUtil.INVITECODESCREEN = 1;
                        // Passes the redeemed venue and deal, this screen's layout, and false to
                        // HomeFragment, which adds the invited-venue screen.
                        HomeFragment.homeFragment.addInviteVenueFragment(invitepojo.getVenue(), invitepojo.getDeal(), linmainIntroducation, false);
                    } else {
                        ConstUtil.showAlertDialogBox(mcontext, mcontext.
                                        getResources().getString(R.string.app_name),
                                invitepojo.getMessage());
                    }
                }
            } catch (Exception e) {
                // A reply that is not valid JSON, or that lacks a status, fails here and is
                // reported to the user with the same connection message.
                e.printStackTrace();
                Log.e(TAG, MODULE + " error " + e.toString());
                ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().
                                getString(R.string.app_name),
                        mcontext.getResources().getString(R.string.txt_internetconcetion_message));
            }
        }
    }
}

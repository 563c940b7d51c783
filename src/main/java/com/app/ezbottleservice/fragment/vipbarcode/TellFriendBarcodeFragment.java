/*
 * Shows a "Tell a friend!" screen on top of a layout that the caller passes in. That layout is
 * disabled when the fragment is created and re-enabled in onDestroy, which also restores the
 * action bar title and AppUtil.TAB1_NAME. The Continue button passes the deal and venue to
 * HomeFragment.homeFragment.addPaymentFragment. The invite button opens a full-width share dialog:
 * the Facebook option goes to the hosting activity through BarcodeShareListener, and the message
 * option opens HomeFragment's SMS contact listing. The host activity must implement
 * BarcodeShareListener, because onAttach casts it.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.listener.BarcodeShareListener;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.util.AppUtil;

public class TellFriendBarcodeFragment extends BaseContainerFragment implements View.OnClickListener {
    private static String TAG = TellFriendBarcodeFragment.class.getSimpleName();
    private Context mContext;
    /**
     * Static, so every instance shares it; shareyourcodeDialog sets it before logging so its error
     * line names the method.
     */
    private static String MODULE = "";
    private LinearLayout linmainbottle;
    private Button btnContinue;
    private Button btnInvite;
    private TextView txtIntro;
    private final String text = "Coming soon";

    private LinearLayout linmainIntroducation;
    Typeface typeface;
    Dialog dialogfor_sharecode;
    private BarcodeShareListener mShareListener;
    BarcodePOJO mDeal;

    OwnerBarcodePOJO mVenuePojo;


    /**
     * This factory leaves mDeal and mVenuePojo null, so a Continue tap passes nulls on to
     * addPaymentFragment.
     */
    public static Fragment newInstance(LinearLayout lin) {
        TellFriendBarcodeFragment vfrag = new TellFriendBarcodeFragment();
        vfrag.linmainbottle = lin;

        // The caller's layout is disabled at once, before the fragment is attached; onDestroy
        // turns it back on through the same helper.
        ApplicationClass.enableDisableViewGroup(lin, false);
        return vfrag;
    }

    public static Fragment newInstance(OwnerBarcodePOJO mVenuePojo, BarcodePOJO mDeal, LinearLayout lin) {
        TellFriendBarcodeFragment vfrag = new TellFriendBarcodeFragment();
        vfrag.linmainbottle = lin;
        vfrag.mDeal = mDeal;
        vfrag.mVenuePojo = mVenuePojo;
        ApplicationClass.enableDisableViewGroup(lin, false);
        return vfrag;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement BarcodeShareListener; the
        // Facebook share option calls this listener.
        mShareListener = (BarcodeShareListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads assets through mContext, and the lifecycle runs onCreate first, so it
        // is set by then.
        mContext = getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Tell a friend!");
        // The global tab name is kept equal to the action bar title so both name the same screen.
        AppUtil.TAB1_NAME = "Tell a friend!";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The restore runs only when a layout was passed in; otherwise the title and tab name stay
        // "Tell a friend!".
        if (null != linmainbottle) {
            ApplicationClass.enableDisableViewGroup(linmainbottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            AppUtil.TAB1_NAME = "Confirm Reservation";
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded before inflation because InitView applies it to the intro text and the share
        // dialog reuses it.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View mainview = null;
        try {
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the container; if inflation throws, null is returned.
            mainview = inflater.inflate(R.layout.fragment_tellfriend, null);
            InitView(mainview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainview;
    }


    private void InitView(View viewMain) {
        // Any missing view throws inside this block and is only printed, leaving the views after
        // it unset.
        try {
            btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_tellfriend);
            btnContinue.setOnClickListener(this);

            btnInvite = (Button) viewMain.findViewById(R.id.btn_invite_tellfriend);
            btnInvite.setOnClickListener(this);

            txtIntro = (TextView) viewMain.findViewById(R.id.txtBarcode);
            txtIntro.setText(text);
            txtIntro.setTypeface(typeface);


            // Handed to HomeFragment's navigation calls from both the Continue button and the
            // message share option.
            linmainIntroducation = (LinearLayout) viewMain.findViewById(R.id.linMainTellFriend);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite_tellfriend:
                shareyourcodeDialog();
                break;

            case R.id.btn_continue_tellfriend:
                // Uses whatever deal and venue the factory stored, which may be null.
                HomeFragment.homeFragment.addPaymentFragment(linmainIntroducation, mDeal, mVenuePojo);

                break;

            default:
                break;
        }
    }

    private void shareyourcodeDialog() {
        MODULE = "shareyourcodeDialog";
        Log.e(TAG, MODULE);
        try {
            // Each invite tap builds a new Dialog, and the field keeps only the latest. The
            // handlers below dismiss the dialog they were built for.
            dialogfor_sharecode = new Dialog(getActivity());
            final Dialog dialog = dialogfor_sharecode;
            dialogfor_sharecode.requestWindowFeature(Window.FEATURE_NO_TITLE);


            dialogfor_sharecode.setContentView(R.layout.dialog_barcode_share);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the current window attributes so only width and height change, giving a
            // full-width, content-high dialog.
            lp.copyFrom(dialogfor_sharecode.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogfor_sharecode.show();
            dialogfor_sharecode.getWindow().setAttributes(lp);


            TextView txt_share_facebook = (TextView) dialogfor_sharecode.findViewById(R.id.txt_barcode_share_facebook);
            txt_share_facebook.setTypeface(typeface);
            txt_share_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option closes the dialog first, then runs its action.
                    dialog.dismiss();
                    mShareListener.onBarcodeFacebookShareSelected();
                }
            });

            TextView txt_share_msg = (TextView) dialogfor_sharecode.findViewById(R.id.txt_barcode_share_msg);
            txt_share_msg.setTypeface(typeface);
            txt_share_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens the SMS contact listing, passing this screen's layout as the other
                    // screens do.
                    HomeFragment.homeFragment.addSMSContactListing(linmainIntroducation);
                }
            });
            TextView txt_cancel_sharecodedialog = (TextView) dialogfor_sharecode.findViewById(R.id.txt_barcode_share_cancel);
            txt_cancel_sharecodedialog.setTypeface(typeface);
            txt_cancel_sharecodedialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } catch (Exception e1) {
            // Any failure while building the dialog is only logged, with MODULE naming the method.
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }


    }
}

/*
 * Shows the VIP BAR card screen: a ViewFlipper of cards moved by horizontal flings, a Continue
 * button that opens HomeFragment's city chooser, and an invite-code dialog. The dialog posts the
 * entered code as JSON through CustomAsynTaskJSonPostFRAGMENT with task id 1. The result comes
 * back to onTaskComplete, where Gson parses it into InviteCodeResPojo. A TRUE status sets
 * AppUtil.INVITECODESCREEN and opens the invite barcode search list with the returned venue and
 * deal; any other status shows the server's message. As in the other vipbarcode screens, the
 * layout passed to newInstance is disabled while this screen is open and re-enabled in onDestroy.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.InviteCodeResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The class is both the completion listener for its own network post and the gesture listener for
 * the card flipper.
 */
public class VipBarCardFragment extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private Context mContext;
    private static String MODULE = "";
    private LinearLayout linmainbottle;
    private Button btnContinue;
    private TextView txtBtn_inviteCode_barcode;
    private TextView txtIntro;
    private final String text = "Coming soon";
    private LinearLayout linmainIntroducation;
    Typeface typeface;
    private GestureDetector mGestureDetector;
    private ViewFlipper mViewFlipper;

    private FrameLayout linMainBottle;

    /**
     * Disables the passed layout straight away; onDestroy restores it only if it was non-null.
     */
    public static Fragment newInstance(LinearLayout lin) {
        VipBarCardFragment vfrag = new VipBarCardFragment();
        vfrag.linmainbottle = lin;

        ApplicationClass.enableDisableViewGroup(lin, false);

        return vfrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("VIP BAR card");
        AppUtil.TAB1_NAME = "VIP BAR card";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != linmainbottle) {
            // The title ends as "Reserve Tonight", and TAB1_NAME is set to the same text.
            ApplicationClass.enableDisableViewGroup(linmainbottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(mContext.getResources().getString(R.string.fragment_vip_bar_card));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reserve Tonight");
            AppUtil.TAB1_NAME = "Reserve Tonight";

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded here to match the other screens; InitView styles its buttons through
        // AppUtil.getFontStyleApply instead.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View mainview = null;
        try {
            mainview = inflater.inflate(R.layout.fragment_vipbarcard, null);
            InitView(mainview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainview;
    }


    private void InitView(View viewMain) {
        try {

            // The detector reports gestures back to this fragment, and only onFling acts on them.
            mGestureDetector = new GestureDetector(this);
            mViewFlipper = (ViewFlipper) viewMain.findViewById(R.id.vipbarcode_viewflipper);
            // Touches on the flipper go through onTouch into the detector.
            mViewFlipper.setOnTouchListener(this);
            // Starts on the first card.
            mViewFlipper.setDisplayedChild(0);

            btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_barcode);
            btnContinue.setOnClickListener(this);

            txtBtn_inviteCode_barcode = (TextView) viewMain.findViewById(R.id.txtBtn_inviteCode_barcode);
            txtBtn_inviteCode_barcode.setTypeface(AppUtil.getFontStyleApply(mContext));
            txtBtn_inviteCode_barcode.setOnClickListener(this);

            // The invite-code entry is hidden when the view is built.
            txtBtn_inviteCode_barcode.setVisibility(View.GONE);

            linmainIntroducation = (LinearLayout) viewMain.findViewById(R.id.linMainBarcode);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBtn_inviteCode_barcode:
                inviteCodeDialogCall();
                break;

            case R.id.btn_continue_barcode:
                // Passes this screen's own layout to the city chooser navigation call.
                HomeFragment.homeFragment.addChooseCityBarcodeFragment(linmainIntroducation);

                break;

            default:
                break;
        }
    }

    private void inviteCodeDialogCall() {
        try {
            // A new dialog is built on each tap and kept only in this local, which the button
            // handlers capture.
            final Dialog dialogcode = new Dialog(mContext);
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
            btnCancel.setTypeface(AppUtil.getFontStyleApply(mContext));
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogcode.dismiss();
                }
            });

            Button btnContiune = (Button) dialogcode.findViewById(R.id.btnContinue_invitescreen);
            btnContiune.setTypeface(AppUtil.getFontStyleApply(mContext));
            btnContiune.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String invitecodeStr = edtinviteCode.getText().toString();
                        // Connectivity is checked first; when offline an alert is shown and the
                        // dialog stays open.
                        if (AppUtil.isNetworkConnected(mContext)) {
                            // Empty input shows an alert and keeps the dialog open for another
                            // try; whitespace such as "  " has length 2 and is sent as it is.
                            if ((invitecodeStr.length() == 0) || (invitecodeStr == null)) {
                                ConstUtil.showAlertDialogBox(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.txt_msg_invitedialog));
                            } else {
                                // The dialog is closed before the post, so a rejected code is
                                // reported with no dialog on screen and must be typed again.
                                dialogcode.dismiss();
                                JSONObject jsonm = new JSONObject();
                                // The request body is a single field, for example
                                // {"DealCode":"ABC12"}.
                                jsonm.put("DealCode", invitecodeStr);

                                // Id 1 ties this request to the branch in onTaskComplete; the
                                // result comes back to this fragment as the listener.
                                new CustomAsynTaskJSonPostFRAGMENT(VipBarCardFragment.this, 1, "Loading...", "https://api.example/NewVersion/2.7/webservice/list.php?action=VIPBarCodeRedeemCode", jsonm).execute("");
                            }
                        } else {
                            ConstUtil.showAlertDialogBox(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.txt_internetconcetion_message));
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
        // Results with any other task id are ignored.
        if (taskId == 1) {
            try {
                // A result equal to "Exception", in any case, is reported as a connection problem.
                if (result.equalsIgnoreCase("Exception")) {
                    ConstUtil.showAlertDialogBox(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.txt_internetconcetion_message));

                } else {
                    // A parse failure or a null status throws. It is caught below, logged and
                    // reported as a connection problem.
                    InviteCodeResPojo invitepojo = new Gson().fromJson(result, InviteCodeResPojo.class);
                    // The status is compared ignoring case, so "true" and "True" also count as
                    // success.
                    if (invitepojo.getStatus().equalsIgnoreCase("TRUE")) {
                        // Set to 1 just before navigating to the invite barcode search list.
                        AppUtil.INVITECODESCREEN = 1;
                        // linmainIntroducation is this screen's own layout, disabled while the
                        // next screen is shown.
                        HomeFragment.homeFragment.addInviteBarcodeSearchListFragment(invitepojo.getVenue(), invitepojo.getDeal(), linmainIntroducation);
                    } else {
                        // On a non-TRUE status the server's own message is shown.
                        ConstUtil.showAlertDialogBox(mContext, mContext.getResources().getString(R.string.app_name), invitepojo.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, MODULE + " error " + e.toString());
                ConstUtil.showAlertDialogBox(mContext, mContext.getResources().getString(R.string.app_name), mContext.getResources().getString(R.string.txt_internetconcetion_message));
            }
        }

    }

    /**
     * The gesture callbacks other than onFling do nothing; fling detection still works because
     * onTouch passes every event to the detector.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    // Swiping right shows the previous card, swiping left the next one.
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Only the horizontal start and end points matter: a swipe from x 100 to x 300 gives +200
        // and shows the previous card, while 300 to 100 gives -200, and a difference of exactly 0
        // also shows the next card.
        if (e2.getX() - e1.getX() > 0) {
            mViewFlipper.showPrevious();
        } else {
            mViewFlipper.showNext();
        }
        // Returning true marks the fling as handled.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every touch on the flipper, so the flipper's own touch handling
        // does not run and the detector sees each gesture from start to end.
        return true;
    }

}

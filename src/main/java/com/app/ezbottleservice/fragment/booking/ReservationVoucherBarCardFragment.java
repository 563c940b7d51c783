/*
 * Shows a reservation voucher for one booking with three actions: check in, contact the host, and
 * cancel the deal. The factory stores the booking, a tag string and a booking layout, and disables
 * that layout. onCreate sets the action-bar title and the static AppUtil.TAB2_NAME to "Reservation
 * Voucher", and onDestroy puts both back to "Booking". Check-in is handed to BookingFragment's
 * static instance, and contact-host opens a Text/Call/Email dialog. Cancel posts the user and deal
 * IDs as JSON through a background task. The task's reply comes back in onTaskComplete under task
 * id 1, and a confirmed cancellation clears the second tab's fragments.
 */
package com.app.ezbottleservice.fragment.booking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.pojo.PurchaseDealResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationVoucherBarCardFragment extends BaseContainerFragment implements View.OnClickListener,AsyncTaskCompleteListener {


    /**
     * Created from an asset each time onCreateView runs and applied only to the description text.
     */
    Typeface typeface;
    /**
     * Read from preferences in onCreate; when it is null, cancelDealDetail sends no request.
     */
    UserPojo userPojo;
    private Context mcontext;
    private static String TAG = ReservationVoucherBarCardFragment.class.getSimpleName();
    /**
     * Static and shared by all instances; each method writes its own name here before logging, so
     * a later call overwrites an earlier one.
     */
    private static String MODULE = "";

    private RelativeLayout linmainIntroducation;
    private String TagStr;
    private Button btnCheckIn,btnContactHost,btnCancel;
    private TextView txtIntro;
    private TextView txtNote;

    /**
     * Set only by newInstance; InitView and the click handlers read it without a null check.
     */
    private BookingNewPojo bokingmodel;
    /**
     * Layout disabled by the factory; onDestroy re-enables it only when it is non-null.
     */
    private LinearLayout linmainbottle;


    /**
     * Passes false to ApplicationClass.enableDisableViewGroup for the layout at construction time,
     * before the fragment is attached.
     */
    public static Fragment newInstance(BookingNewPojo dealbooking, final String tagStr, LinearLayout linMainBooking)
    {
        ReservationVoucherBarCardFragment mFrag = new ReservationVoucherBarCardFragment();
        mFrag.bokingmodel = dealbooking;
        mFrag.TagStr = tagStr;
        ApplicationClass.enableDisableViewGroup(linMainBooking,false);
        mFrag.linmainbottle = linMainBooking;
        return  mFrag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getActivity();
        userPojo = ApplicationClass.getPreferenceUserPOJO(getActivity());
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Reservation Voucher");
        // A static field, so the value stays set after this fragment is gone until onDestroy
        // writes "Booking" back.
        AppUtil.TAB2_NAME="Reservation Voucher";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both branches reset the title and AppUtil.TAB2_NAME to "Booking". Only a fragment built
        // with a layout re-enables it and keeps the Up arrow on.
        if(linmainbottle!=null)
        {
            ApplicationClass.enableDisableViewGroup(linmainbottle,true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Booking");
            AppUtil.TAB2_NAME="Booking";

        }
        else
        {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Booking");
            AppUtil.TAB2_NAME="Booking";

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainview = null;
        // Loaded outside the try block, so an exception from the asset lookup leaves onCreateView
        // instead of being printed.
        typeface = Typeface.createFromAsset(mcontext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        try{
            mainview = inflater.inflate(R.layout.fragment_reservation_voucher,null);
            // Any exception in InitView is caught there, so this call returns normally even when
            // setup stops partway.
            InitView(mainview);
        }catch (Exception e){
            e.printStackTrace();

        }
        return mainview;
    }

    private void InitView(View viewMain) {
        try{
            btnContactHost = (Button)viewMain.findViewById(R.id.btn_contact_host_rv);
            btnContactHost.setOnClickListener(this);

            btnCancel = (Button)viewMain.findViewById(R.id.btn_cancel_rv);
            btnCancel.setOnClickListener(this);

            btnCheckIn = (Button)viewMain.findViewById(R.id.btn_checkin_rv);
            btnCheckIn.setOnClickListener(this);

            txtIntro = (TextView)viewMain.findViewById(R.id.txtDescription_rv);
            txtIntro.setTypeface(typeface);

            txtNote = (TextView)viewMain.findViewById(R.id.txtNote_rv);

            linmainIntroducation = (RelativeLayout) viewMain.findViewById(R.id.linMainReserveVoucher);

            // Branches are tested in order: photography, restaurant, event. Only the fallback
            // shows txtNote, and it uses the events text.
            if(bokingmodel.isPhotographyBooking()){
                txtIntro.setText(getResources().getString(R.string.txt_checkin_photo));
                txtNote.setVisibility(View.GONE);

            }else if(bokingmodel.isResturantbooking()){
                txtIntro.setText(getResources().getString(R.string.txt_checkin_restorant));
                txtNote.setVisibility(View.GONE);

            }else if(bokingmodel.isEventBooking()){
                txtIntro.setText(getResources().getString(R.string.txt_checkin_events));
                txtNote.setVisibility(View.GONE);

            }else {
                txtIntro.setText(getResources().getString(R.string.txt_checkin_events));
                txtNote.setVisibility(View.VISIBLE);

            }

        }catch (Exception e)
        {e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_contact_host_rv:
                contacthostDialogcall();
                break;

            // Exceptions from cancelDealDetail are logged under the MODULE value that was current
            // when the exception was thrown.
            case R.id.btn_cancel_rv:
                MODULE ="btn_cancel_upcomingdetail";
                Log.e(TAG, MODULE);
                try {
                    cancelDealDetail();
                }catch (Exception ex){Log.e(TAG, MODULE + " error :" + ex.toString());}
                break;

            case R.id.btn_checkin_rv:
                // Check-in goes through the static BookingFragment.bookingfragment, which must
                // already be set when this button is pressed.
                BookingFragment.bookingfragment.addBarcodeCheckinFragment(bokingmodel);
                break;
        }
    }

    private void cancelDealDetail() {
        MODULE = "cancelDealDetail";
        Log.e(TAG, MODULE);
        try {
            // Without a stored user, no request is built and the button press has no visible
            // effect.
            if(userPojo != null){
                JSONObject json = new JSONObject();
                try {
                    json.put("UserID",userPojo.getUserID());
                    json.put("DealID", bokingmodel.getId());
                    // Task id 1 is the value onTaskComplete checks, and "Loading..." is passed to
                    // the task together with the JSON body.
                    CustomAsynTaskJSonPostFRAGMENT  task = new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...", "https://api.example/NewVersion/2.7/webservice/list.php?action=CancelDeal", json);
                    // The single empty string is the only execute argument; the request body
                    // travels through the constructor.
                    task.execute(new String[]{""});

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e) {Log.e(TAG, MODULE + " error :" + e.toString());}
    }

    /**
     * Builds the contact dialog from dialog_share_code and relabels views whose ids do not match
     * their new labels: the facebook id becomes the gray "Select" heading, and the others become
     * Text, Call and Email.
     */
    private void contacthostDialogcall() {
        MODULE = "contacthostDialogcall";

        try{
            final Dialog dialogfor_sharephoto = new Dialog(mcontext);
            dialogfor_sharephoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_sharephoto.setContentView(R.layout.dialog_share_code);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the current window attributes so that only the width and height change, and
            // applies them after show().
            lp.copyFrom(dialogfor_sharephoto.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogfor_sharephoto.show();
            dialogfor_sharephoto.getWindow().setAttributes(lp);

            final TextView txtTitle = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_facebook);
            txtTitle.setText(" Select ");
            txtTitle.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txtTitle.setTextColor(mcontext.getResources().getColor(R.color.gray_0));

            final TextView txtTextshare = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_twitter);
            txtTextshare.setText(" Text ");
            txtTextshare.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txtTextshare.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
            txtTextshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mnumber = bokingmodel.getContactAddress();
                    // A null contact address skips the SMS intent, but the dialog still closes.
                    if (mnumber != null) {
                        Uri uri = Uri.parse("smsto:" + mnumber);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra("sms_body", "");
                        startActivity(intent);

                    }
                    dialogfor_sharephoto.dismiss();
                }
            });

            final TextView txtCall = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_email);
            txtCall.setText(" Call ");
            txtCall.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txtCall.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
            txtCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mnumber = bokingmodel.getContactAddress();
                    if (mnumber != null) {
                        // ACTION_CALL places the call directly instead of opening the dialer.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + mnumber));
                        mcontext.startActivity(intent);
                    }
                    dialogfor_sharephoto.dismiss();
                }
            });

            final TextView txtEmail = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_share_msg);
            txtEmail.setText(" Email ");
            txtEmail.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txtEmail.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
            txtEmail.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog closes before the app lookup, so it is gone even when the alert
                    // below appears.
                    dialogfor_sharephoto.dismiss();
                    String string = "gmail";
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/*");

                    boolean isPackageAvailable = false;

                    // Send through the first installed activity whose package or name mentions gmail
                    List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, 0);
                    if (!resInfo.isEmpty()){

                        for (ResolveInfo info : resInfo) {
                            Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                            targetedShare.setType("text/*");
                            // A case-insensitive substring test on the package or activity name.
                            // The first match receives an intent with empty subject and text,
                            // bound to its package, and the loop stops there.
                            if (info.activityInfo.packageName.toLowerCase().contains(string) ||
                                    info.activityInfo.name.toLowerCase().contains(string)) {
                                isPackageAvailable = true;
                                targetedShare.putExtra(Intent.EXTRA_SUBJECT, "");
                                targetedShare.putExtra(Intent.EXTRA_TEXT, "");
                                targetedShare.setPackage(info.activityInfo.packageName);
                                startActivity(targetedShare);

                                break;
                            }
                            else
                                isPackageAvailable = false;

                        }

                        // The flag is true only if the loop broke on a match, so this alert
                        // appears only when at least one activity exists and none matched.
                        if (!isPackageAvailable) {
                            ConstUtil.showAlertDialogBox(getActivity(),"Share","No "+string+" application available, please install to share.");

                        }
                    }

                }
            });

            final TextView txt_cancel_sharecodedialog = (TextView)dialogfor_sharephoto.findViewById(R.id.txt_cancel_sharecodedialog);
            txt_cancel_sharecodedialog.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txt_cancel_sharecodedialog.setTextColor(mcontext.getResources().getColor(R.color.blue_txt_color));
            txt_cancel_sharecodedialog.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialogfor_sharephoto.dismiss();
                }
            });

        }catch (Exception e) {e.printStackTrace();Log.e(TAG, MODULE + " error " + e.toString());}
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        MODULE = "onTaskComplete";
        Log.d(TAG, MODULE);

        if (taskId == 1) {

            try {

                if (result.equalsIgnoreCase("Exception")) {

                } else {
                    System.out.println("result cancel deal "+result);
                    PurchaseDealResPOJO venueResPojo = new Gson().fromJson(result, PurchaseDealResPOJO.class);
                    if (venueResPojo != null) {
                        if (venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {

                            if(venueResPojo.getMessage().equalsIgnoreCase("Your Deal Cancelled successfully"))
                            {

                                // Any exception from the cast or the removal, such as the activity
                                // not being a MainFragmentActivity, is dropped without logging.
                                try{
                                    ((MainFragmentActivity)getActivity()).removeAllfragmentFromTab2(false);

                                }catch (Exception ex){}
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, MODULE + " error :" + e.toString());
            }
        }
    }
}

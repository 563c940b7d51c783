/*
 * Shows the reservation-status screen for one booking and lets the user reach the host by text,
 * call or email. The factory stores the booking and a booking layout on the new fragment and
 * disables that layout. onDestroy re-enables the layout and restores the "Booking" title, so the
 * two calls bracket the fragment's life. onCreate picks the action-bar title from the booking's
 * deal-accepted flag, and onCreateView builds the view and fills the description from the booking
 * type. Clicking the contact-host text opens a dialog whose choices hand off to other apps through
 * Intents.
 */
package com.app.ezbottleservice.fragment.booking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.List;

public class ReservationStatusFragment extends BaseContainerFragment implements View.OnClickListener {

    private Context mcontext;
    private static String TAG = ReservationStatusFragment.class.getSimpleName();
    /**
     * Static, so all instances share it; contacthostDialogcall sets it to its own name so the log
     * line in its catch block names the step that failed.
     */
    private static String MODULE = "";

    private TextView txtContactHost,txtDescription,txtNote;
    /**
     * Set only by newInstance and not kept in the fragment arguments; onCreate, InitView and the
     * dialog listeners read it without a null check, so the fragment must be created through the
     * factory.
     */
    BookingNewPojo bokingmodel;
    /**
     * Layout disabled for as long as this fragment exists; when null, onDestroy skips both the
     * re-enable and the title reset.
     */
    private LinearLayout linmainbooking;

    /**
     * Passes false to ApplicationClass.enableDisableViewGroup for the given layout as soon as the
     * fragment is constructed, before it is attached; onDestroy later passes true for the same
     * layout.
     */
    public static Fragment newInstance(BookingNewPojo bokmodel ,LinearLayout linMainBooking){
        ReservationStatusFragment resFragmnt = new ReservationStatusFragment();
        resFragmnt.bokingmodel = bokmodel;
        resFragmnt.linmainbooking = linMainBooking;
        ApplicationClass.enableDisableViewGroup(linMainBooking,false);
        return  resFragmnt;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment built with a non-null layout restores the layout state and the "Booking"
        // title.
        if(linmainbooking!=null)
        {
            ApplicationClass.enableDisableViewGroup(linmainbooking,true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Booking");

        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The flag is compared as a string: "0" and "2" each set their own title, and any other
        // value leaves the action-bar title unchanged. equals is called on the getter's result, so
        // that result must be non-null here.
        if(bokingmodel.getIsDealAccepted().equals("0")) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Status");
        }
        else if(bokingmodel.getIsDealAccepted().equals("2")) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Denial");
        }
        // Captured before onCreateView runs, so InitView and the dialog can use this context for
        // fonts, colors and starting calls.
        mcontext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainview = null;
        // Failures during inflation or setup are only printed, and the method then returns
        // whatever view exists, which may be null.
        try{
            mainview = inflater.inflate(R.layout.fragment_reservationstatus,null);
            if(mainview != null)
            {
                InitView(mainview);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return  mainview;
    }

    private void InitView(View mainview) {
        try{
            txtDescription = (TextView)mainview.findViewById(R.id.txt_desciption_reservationstatus);
            txtDescription.setTypeface(AppUtil.getFontStyleApply(mcontext));

            txtNote = (TextView)mainview.findViewById(R.id.txtNote_rv);

            txtContactHost = (TextView)mainview.findViewById(R.id.txtcontacthost_reservationstatus);
            txtContactHost.setTypeface(AppUtil.getFontStyleApply(mcontext));
            txtContactHost.setOnClickListener(this);

            // Checks run in a fixed order: photography, then restaurant, then event. A booking
            // that reports more than one type gets the text of the first match. Only the final
            // fallback shows txtNote, and it reuses the events text.
            if(bokingmodel.isPhotographyBooking()){
                txtDescription.setText(getResources().getString(R.string.txt_checkin_photo));
                txtNote.setVisibility(View.GONE);

            }else if(bokingmodel.isResturantbooking()){
                txtDescription.setText(getResources().getString(R.string.txt_checkin_restorant));
                txtNote.setVisibility(View.GONE);

            }else if(bokingmodel.isEventBooking()){
                txtDescription.setText(getResources().getString(R.string.txt_checkin_events));
                txtNote.setVisibility(View.GONE);

            }else {
                txtDescription.setText(getResources().getString(R.string.txt_checkin_events));
                txtNote.setVisibility(View.VISIBLE);

            }

        }catch (Exception ex) { ex.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        // Only the contact-host text is registered with this listener, so that is the only id
        // handled.
        switch(v.getId()){
            case R.id.txtcontacthost_reservationstatus:
                contacthostDialogcall();
                break;
        }
    }

    /**
     * Builds the contact dialog from dialog_share_code and relabels its views: the view with the
     * facebook id becomes a gray "Select" heading, and the others become Text, Call and Email. The
     * view ids do not match these labels, so any layout change has to keep this mapping.
     */
    private void contacthostDialogcall() {
        MODULE = "contacthostDialogcall";

        try{
            final Dialog dialogfor_sharephoto = new Dialog(mcontext);
            dialogfor_sharephoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_sharephoto.setContentView(R.layout.dialog_share_code);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes so that only the width and height change, and
            // applies them once the dialog is showing.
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
                    // When the booking has no contact address, no intent is sent, but the dialog
                    // is still dismissed.
                    if (mnumber != null) {
                        // An ACTION_SENDTO intent with an smsto: URI opens a messaging app
                        // addressed to the number, with an empty message body.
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
                    String numberstr = bokingmodel.getContactAddress();
                    if (numberstr != null) {
                        // ACTION_CALL places the call directly rather than opening the dialer with
                        // the number filled in.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + numberstr));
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
                    // Dismissing first means the dialog closes even when no matching mail app is
                    // found.
                    dialogfor_sharephoto.dismiss();
                    String emailTo = bokingmodel.getEmailaddress();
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
                            // Matching is a case-insensitive substring test on the package name or
                            // the activity class name. The first match gets a fresh intent with
                            // the recipient and empty subject and text, bound to its package with
                            // setPackage.
                            if (info.activityInfo.packageName.toLowerCase().contains(string) ||
                                    info.activityInfo.name.toLowerCase().contains(string)) {
                                isPackageAvailable = true;
                                targetedShare.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
                                targetedShare.putExtra(Intent.EXTRA_SUBJECT, "");
                                targetedShare.putExtra(Intent.EXTRA_TEXT, "");
                                targetedShare.setPackage(info.activityInfo.packageName);
                                startActivity(targetedShare);

                                break;
                            }
                            else
                                isPackageAvailable = false;

                        }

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
                    // Closes the dialog without contacting the host.
                    dialogfor_sharephoto.dismiss();
                }
            });

        }catch (Exception e) {e.printStackTrace();Log.e(TAG, MODULE + " error " + e.toString());}
    }
}

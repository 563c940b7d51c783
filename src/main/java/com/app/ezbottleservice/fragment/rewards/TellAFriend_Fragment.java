/*
 * Shows the tell-a-friend rewards screen, with the user's promo code and two actions: sharing the
 * code, or moving on to the enter-code screen. Tapping share opens a full-width dialog. Each of
 * its four buttons dismisses the dialog and calls sharePromoCode with a lowercase substring
 * (facebook, twitter, gmail, mms), which picks the installed ACTION_SEND handler to use. While the
 * fragment exists, the FrameLayout passed to newInstance is disabled, and onDestroy enables it
 * again, so instances must be created through newInstance. User data is read from preferences
 * once, in onCreate, and supplies the promo code for both the screen and the shared text.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.List;

public class TellAFriend_Fragment extends BaseContainerFragment implements View.OnClickListener{

    /**
     * Used only as the log tag.
     */
    private static String TAG = TellAFriend_Fragment.class.getSimpleName();
    /**
     * Static, so every instance shares it; it holds the name of the method that ran last, and log
     * lines use it as a prefix.
     */
    private static String MODULE = "";

    /**
     * Set in onCreateView; sharePromoCode uses it for resources, the package manager and alerts.
     */
    private Activity mcontext;

    Typeface typeface;
    private TextView txt_share_your_code,txt_enter_code,txt_promo_code;
    private FrameLayout framelayout;
    private UserPojo userPojo;
    Dialog dialogfor_sharecode;

    /**
     * Stores the container directly on the instance rather than in arguments; onCreateView and
     * onDestroy toggle that container.
     */
    public static Fragment newInstance(FrameLayout content_rewards){
        TellAFriend_Fragment tellFrag = new TellAFriend_Fragment();
        tellFrag.framelayout = content_rewards;
        return tellFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Read once; the promo code shown and shared later comes from this object.
        userPojo= ApplicationClass.getPreferenceUserPOJO(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        MODULE = "onCreateView";
        Log.e(TAG,MODULE);

        View mainview=null;
        try {
            mcontext=getActivity();
            // Loaded from assets each time the view is created; the same typeface is reused for
            // the dialog buttons.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
            // Inflated with a null parent, so the root's layout params come from whatever
            // container the caller adds it to.
            mainview = inflater.inflate(R.layout.fragment_tell_a_friend,null) ;

            txt_share_your_code=(TextView)mainview.findViewById(R.id.txt_share_your_code);
            txt_share_your_code.setTypeface(typeface);
            txt_share_your_code.setOnClickListener(this);

            txt_promo_code=(TextView)mainview.findViewById(R.id.txt_promo_code);
            txt_promo_code.setTypeface(typeface);

            txt_enter_code=(TextView)mainview.findViewById(R.id.txt_enter_code);
            txt_enter_code.setTypeface(typeface);
            txt_enter_code.setOnClickListener(this);

            // Concatenating with an empty string turns a null promo code into the text "null"
            // instead of throwing.
            txt_promo_code.setText(""+userPojo.getPromoCode());

            // Disables the views in the container passed to newInstance while this screen is
            // shown; onDestroy re-enables them.
            ApplicationClass.enableDisableViewGroup(framelayout, false);
        }catch (Exception e){
            // Any failure is only logged, so mainview can be returned null or with some views not
            // set up.
            Log.e(TAG, MODULE+" error :"+e.toString());
        }
        return mainview;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.txt_share_your_code:
                shareyourcodeDialog();
                break;
            case R.id.txt_enter_code:
                // Hands off to addentercodeFragment on the static RewardsFragment.rewardsfragment
                // instance.
                RewardsFragment.rewardsfragment.addentercodeFragment();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on destroy rather than on view destruction, so the container stays disabled until
        // the fragment itself is gone.
        ApplicationClass.enableDisableViewGroup(framelayout, true);
    }

    // share code dialog
    private void shareyourcodeDialog(){
        MODULE = "shareyourcodeDialog";
        Log.e(TAG, MODULE);

        try{

            dialogfor_sharecode=new Dialog(getActivity());
            dialogfor_sharecode.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_sharecode.setContentView(R.layout.dialog_share_code);

            // full-width dialog
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying first keeps the window's other attributes, so only width and height are
            // overridden.
            lp.copyFrom(dialogfor_sharecode.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The copied size is applied to the window after the dialog is shown.
            dialogfor_sharecode.show();
            dialogfor_sharecode.getWindow().setAttributes(lp);

            // facebook
            TextView txt_share_facebook = (TextView) dialogfor_sharecode.findViewById(R.id.txt_share_facebook);
            txt_share_facebook.setTypeface(typeface);
            txt_share_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each share button dismisses the dialog before starting the share, so it is
                    // closed when control returns.
                    dialogfor_sharecode.dismiss();
                    sharePromoCode("facebook");
                }
            });

            // twitter
            TextView txt_share_twitter = (TextView) dialogfor_sharecode.findViewById(R.id.txt_share_twitter);
            txt_share_twitter.setTypeface(typeface);
            txt_share_twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogfor_sharecode.dismiss();
                    sharePromoCode("twitter");
                }
            });

            // email
            TextView txt_share_email = (TextView) dialogfor_sharecode.findViewById(R.id.txt_share_email);
            txt_share_email.setTypeface(typeface);
            txt_share_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogfor_sharecode.dismiss();
                    // The email choice matches any handler whose package or activity name contains
                    // "gmail".
                    sharePromoCode("gmail");
                }
            });
            // message
            TextView txt_share_msg = (TextView) dialogfor_sharecode.findViewById(R.id.txt_share_msg);
            txt_share_msg.setTypeface(typeface);
            txt_share_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogfor_sharecode.dismiss();
                    // The message choice matches handlers whose package or activity name contains
                    // "mms".
                    sharePromoCode("mms");
                }
            });
            // cancel
            TextView txt_cancel_sharecodedialog = (TextView) dialogfor_sharecode.findViewById(R.id.txt_cancel_sharecodedialog);
            txt_cancel_sharecodedialog.setTypeface(typeface);
            txt_cancel_sharecodedialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogfor_sharecode.dismiss();

                }
            });
        }
        catch(Exception e){
            Log.e(TAG, MODULE+" error :"+e.toString());
        }
    }

    // post fb on text method
    private void postFbOntextMethod(){
        // Passes a fixed text to TextShareobFB, which starts TextMActivity for a result.
        MODULE = "postFbOntextMethod";
        Log.e(TAG, MODULE);

        try
        {
            String finalText=  "share Facebook Text and Images";
            Log.e(TAG, MODULE + " finalText >> " + finalText);
            TextShareobFB txtFB = new TextShareobFB();
            txtFB.sharetextOnFBMethod(mcontext, finalText);
        }
        catch(Exception e){
            Log.e(TAG, MODULE+" error :"+e.toString());
        }
    }

    // share app and promo code
    private void sharePromoCode(final String appstr)
    {
        MODULE = "sharePromoCode";
        Log.e(TAG, MODULE);

        try
        {
            // Twitter gets a shorter text: part1, a space, the promo code, then part2 with no
            // separator.
            if (appstr.equalsIgnoreCase("twitter")) {
                String finalText = mcontext.getResources().getString(R.string.twitter_share_code_part1) + " " +
                        userPojo.getPromoCode()
                        + mcontext.getResources().getString(R.string.twitter_share_code_part2) ;

                Log.e(TAG, MODULE + " finalText >> " + finalText);

                // find an installed app matching appstr that accepts text shares
                Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                boolean isPackageAvailable = false;
                // Lists every activity that accepts a plain-text ACTION_SEND; flag 0 means no
                // filtering flags.
                List<ResolveInfo> resInfo = mcontext.getPackageManager().queryIntentActivities(shareintent, 0);
                if (!resInfo.isEmpty()) {
                    for (ResolveInfo info : resInfo) {
                        // Case-insensitive substring match on package name or activity class name;
                        // the first match in the list returned by the package manager wins, and
                        // the loop breaks there.
                        if (info.activityInfo.packageName.toLowerCase().contains(appstr) || info.activityInfo.name.toLowerCase().contains(appstr)) {
                            Intent targetedShare = new Intent(Intent.ACTION_SEND);
                            targetedShare.setType("text/plain");
                            targetedShare.putExtra(Intent.EXTRA_TEXT, finalText);
                            targetedShare.setPackage(info.activityInfo.packageName);
                            startActivity(targetedShare);
                            isPackageAvailable = true;
                            break;
                        } else {
                            // Only non-matching entries reach this; a match breaks out first, so
                            // after the loop the flag is true only if a target was launched.
                            isPackageAvailable = false;
                        }
                    }
                }
                // Also false when no share handler exists at all, because the empty list skips the
                // loop.
                if (!isPackageAvailable) {
                    ConstUtil.showAlertDialogBox(mcontext, "Share", "No " + appstr + " application available, please install to share.");
                }
            }
            else {
                // Text is built in order: code string, part2, a space, the Play Store listing URL
                // built from this app's package name, a period and space, part3, a space, the
                // promo code, then part4.
                String finalText = mcontext.getResources().getString(R.string.fb_share_code_code) +
                        mcontext.getResources().getString(R.string.fb_share_code_part2) +
                        " https://play.google.com/store/apps/details?id=" +mcontext.getPackageName() + ". "
                        + mcontext.getResources().getString(R.string.fb_share_code_part3) +" "+
                        userPojo.getPromoCode()
                        + mcontext.getResources().getString(R.string.fb_share_code_part4) ;

                Log.e(TAG, MODULE + " finalText >> " + finalText);

                // find an installed app matching appstr that accepts text shares
                Intent shareintt = new Intent(Intent.ACTION_SEND);
                shareintt.setType("text/plain");
                boolean isPackageAvailable = false;
                List<ResolveInfo> resInfo = mcontext.getPackageManager().queryIntentActivities(shareintt, 0);
                if (!resInfo.isEmpty()) {
                    for (ResolveInfo info : resInfo) {
                        if (info.activityInfo.packageName.toLowerCase().contains(appstr) || info.activityInfo.name.toLowerCase().contains(appstr)) {
                            // A match with "facebook" ignores finalText and the matched package.
                            if (appstr.equalsIgnoreCase("facebook")) {
                                Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                                targetedShare.setAction(Intent.ACTION_SEND);
                                targetedShare.setType("text/plain");
                                // Facebook receives only this fixed store link, sent straight to
                                // the com.facebook.katana package.
                                targetedShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.app.ezbottleservice");
                                targetedShare.setPackage("com.facebook.katana");
                                startActivity(targetedShare);
                                isPackageAvailable = true;
                                break;
                            } else {
                                Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                                targetedShare.setAction(Intent.ACTION_SEND);
                                targetedShare.setType("text/plain");
                                targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Reserve Tonight");
                                targetedShare.putExtra(Intent.EXTRA_TEXT, finalText);
                                // Other apps get the matched package, a fixed subject and the full
                                // promo text.
                                targetedShare.setPackage(info.activityInfo.packageName);
                                startActivity(targetedShare);
                                isPackageAvailable = true;
                                break;
                            }

                        } else {
                            isPackageAvailable = false;
                        }
                    }
                }
                if (!isPackageAvailable) {
                    // Only Facebook has a fallback that opens its store page; the other choices
                    // show an alert naming appstr.
                    if (appstr.equalsIgnoreCase("facebook")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en"));
                        startActivity(intent);
                    } else {
                        ConstUtil.showAlertDialogBox(mcontext, "Share", "No " + appstr + " application available, please install to share.");
                    }
                }
            }
        }
        catch(Exception ex){
            // Errors, including a failed startActivity, are logged and otherwise swallowed.
            Log.e(TAG, MODULE + " error :" + ex.toString());
        }

    }
}

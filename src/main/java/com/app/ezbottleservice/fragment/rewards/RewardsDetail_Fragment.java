/*
 * Shows the detail of one reward, chosen by a number from 1 to 10, and keeps a caller-supplied
 * FrameLayout disabled while the fragment lives. newInstance stores the number and the layout;
 * onCreate turns off the options menu and writes the shared AppUtil.TAB3_NAME. onCreateView sets
 * up the action bar, loads the context and font, inflates the layout and has InitView fill the
 * texts and image for that number, then disables the layout. onDestroy enables it again, so the
 * two calls bracket the fragment's lifetime.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.util.AppUtil;

public class RewardsDetail_Fragment extends BaseContainerFragment {

    private static String TAG = RewardsDetail_Fragment.class.getSimpleName();
    private static String MODULE = "";
    /**
     * Selects which reward InitView shows; 0, its default, or any value outside 1 to 10 matches no
     * branch and leaves the layout's own texts and image.
     */
    private int tagImg = 0;
    /**
     * The caller's view group, disabled in onCreateView and enabled again in onDestroy.
     */
    private FrameLayout framelayout;
    /**
     * Bound in InitView; txtbtn_pts_rewards is hidden for reward 1 and shows a points text for
     * rewards 2 to 10.
     */
    TextView txtbtn_pts_rewards, txt_note_redeem, txt_title_rewardslist,
            txt_detail_redeem, txt_redeem;
    ImageView image_rewards_deatil;
    Typeface typeface;
    /**
     * Set in onCreateView before InitView, which resolves every string and drawable through it.
     */
    private Context mContext;

    /**
     * The values go into plain fields rather than fragment arguments, so only an instance built
     * here carries them; one recreated by the system has tagImg 0 and a null framelayout.
     */
    public static Fragment newInstance(int tagImg, FrameLayout framelayout) {
        RewardsDetail_Fragment rdFrag = new RewardsDetail_Fragment();
        rdFrag.tagImg = tagImg;
        rdFrag.framelayout = framelayout;
        return rdFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // TAB3_NAME is static and shared, so this value remains after the fragment goes away until
        // other code writes it.
        AppUtil.TAB3_NAME = "Rewards";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainview = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        // The host must be an AppCompatActivity with a support action bar; otherwise the cast or a
        // null bar throws before inflation, and the catch leaves mainview null so no view is
        // shown.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Rewards");

            // Assigned before InitView, which needs both mContext and typeface; InitView has its
            // own catch, so a failure there still lets the layout be disabled and the view
            // returned.
            mContext = getActivity();
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
            mainview = inflater.inflate(R.layout.fragment_detail_rewards, null);
            InitView(mainview);

            // Disabled only after the view is built; enableDisableViewGroup gets false here and
            // true in onDestroy, keeping the pair balanced.
            ApplicationClass.enableDisableViewGroup(framelayout, false);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return mainview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Enabling happens in onDestroy, not onDestroyView, so while the fragment sits on the back
        // stack without a view, the layout stays disabled.
        ApplicationClass.enableDisableViewGroup(framelayout, true);
    }

    private void InitView(View mainview) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {
            txtbtn_pts_rewards = (TextView) mainview.findViewById(R.id.txtbtn_pts_rewards);
            txt_note_redeem = (TextView) mainview.findViewById(R.id.txt_note_redeem);
            txt_title_rewardslist = (TextView) mainview.findViewById(R.id.txt_title_rewardslist);
            txt_detail_redeem = (TextView) mainview.findViewById(R.id.txt_detail_redeem);
            image_rewards_deatil = (ImageView) mainview.findViewById(R.id.image_rewards_deatil);
            txt_redeem = (TextView) mainview.findViewById(R.id.txt_redeem);

            // All five text views get the same font, so typeface must already be loaded, as
            // onCreateView ensures.
            txtbtn_pts_rewards.setTypeface(typeface);
            txt_note_redeem.setTypeface(typeface);
            txt_title_rewardslist.setTypeface(typeface);
            txt_detail_redeem.setTypeface(typeface);
            txt_redeem.setTypeface(typeface);

            // Each branch sets the shared note text plus a detail string and a title string
            // numbered like the branch, and a drawable of its own; only reward 1 hides the points
            // line.
            if (tagImg == 1) {

                // GONE rather than INVISIBLE, so the points line takes up no space for this
                // reward.
                txtbtn_pts_rewards.setVisibility(View.GONE);
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_1));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_1));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.loyalty_club1));
            } else if (tagImg == 2) {

                // Each remaining branch sets VISIBLE itself instead of relying on the layout's
                // default, and sets the points text numbered like the branch.
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_2));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_2));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_2));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.valet2));
            } else if (tagImg == 3) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_3));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_3));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_3));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cake_pops3));
            } else if (tagImg == 4) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_4));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_4));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_4));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.champagne45));
            } else if (tagImg == 5) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_5));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_5));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_5));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.photo_grapher5));
            } else if (tagImg == 6) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_6));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_6));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_6));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vodka_bottles6));
            } else if (tagImg == 7) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_7));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_7));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_7));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.meet_andgreet7));
            } else if (tagImg == 8) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_8));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_8));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_8));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ipad_miniphoto8));
            } else if (tagImg == 9) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_9));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_9));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_9));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hotel_roomvegas9));
            } else if (tagImg == 10) {
                txtbtn_pts_rewards.setVisibility(View.VISIBLE);
                txtbtn_pts_rewards.setText("" + mContext.getString(R.string.rewards_point_10));
                txt_note_redeem.setText("" + mContext.getString(R.string.redeem_note_txt));
                txt_detail_redeem.setText("" + mContext.getString(R.string.redeem_detail_10));
                txt_title_rewardslist.setText("" + mContext.getString(R.string.redeem_title_txt_10));
                image_rewards_deatil.setImageDrawable(mContext.getResources().getDrawable(R.drawable.carnival_cruise101));
            }
        } catch (Exception e) {
            // A missing view or resource is logged here and leaves the remaining fields unset,
            // while onCreateView still returns the inflated view.
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }
}

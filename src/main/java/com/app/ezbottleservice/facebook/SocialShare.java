/*
 * Builds and starts a share intent that carries a promotional text naming this app's store page
 * for its own package, the app name as subject, and an image file as the stream. The intent is
 * sent for a result under the ConstUtil.SHARE request code.
 */
package com.app.ezbottleservice.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.FBUserModelClass;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SocialShare {

    private static final String PERMISSION = "publish_stream";
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    Activity mActivity;

    /**
     * Reads the saved profile JSON from the "User" preferences under "userProfile", decodes the
     * user name and appends the shared-from text. Returns null when nothing is stored or when any
     * step throws.
     */
    private String getShareMessage(Activity context, String stringPkg) {
        String shareMsg = null;
        try {
            String shareUserProfileStr = ConstUtil.getStringFromPreferences(context, null, "userProfile", "User");
            if (shareUserProfileStr != null) {
                FBUserModelClass userModel = new Gson().fromJson(shareUserProfileStr, FBUserModelClass.class);
                shareMsg = ConstUtil.decodeURLString(userModel.getUserName()) + " shared from Ezbottle";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareMsg;
    }

    public void shareWithFacebook(Activity context, String imgFilePath) {
        this.mActivity = context;
        try {

            String mstrin = "Hey, I just downloaded a new reservation app called EZ Bottle Service & I'm getting great deals on tables in my area. Check it out! https://play.google.com/store/apps/details?id="+context.getPackageName();

            // The intent names MActivity explicitly, so the MActivity component decides the
            // receiver; the type and action are only carried along as data.
            Intent intent = new Intent(mActivity, MActivity.class);
            intent.setType("image/*");
            intent.setAction("Intent.SEND");
            intent.putExtra(Intent.EXTRA_TEXT, mstrin);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            // The path is turned into a file Uri; a null path throws here and is caught below, so
            // nothing is started.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgFilePath)));
            // The outcome returns to the calling activity's onActivityResult with request code
            // ConstUtil.SHARE.
            context.startActivityForResult(intent, ConstUtil.SHARE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Starts TextMActivity from the caller's activity with startActivityForResult and request code
 * ConstUtil.SHARE, so the result goes to that activity; exceptions are logged and swallowed.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.app.ezbottleservice.util.ConstUtil;

public class TextShareobFB {

    private static String TAG = TextShareobFB.class.getSimpleName();
    private static String MODULE = "";

    /* Starts TextMActivity for sharing on FB; the text is only logged here
     */
    private Activity macActivity;
    public void sharetextOnFBMethod(final Activity mcontext,String finalText1){
        MODULE = "sharetextOnFBMethod";
        Log.e(TAG, MODULE);

        try
        {
            macActivity = mcontext;

            String finalText = finalText1;
            Log.e(TAG, MODULE + " finalText >> " + finalText);

            Intent customIntent = new Intent(macActivity, TextMActivity.class);
            // The action is the literal string "Intent.SEND"; the explicit class target alone
            // decides which activity opens.
            customIntent.setAction("Intent.SEND");
            macActivity.startActivityForResult(customIntent, ConstUtil.SHARE);
        }
        catch(Exception ex){
            Log.e(TAG, MODULE + " error :" + ex.toString());
        }

    }

}

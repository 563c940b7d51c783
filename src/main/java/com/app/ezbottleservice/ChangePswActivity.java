/*
 * Collects the old, new and confirmation passwords and checks them on the device when the update
 * button is tapped. It then posts them, with the stored user id, as JSON to a ChangePassword
 * endpoint through CustomAsynTaskJSonPost under task id 1. The task reports back through
 * onTaskComplete, which reads the Status field. When Status is TRUE it shows a dialog whose OK
 * button closes the screen. Checks stop at the first field that fails, so one field at a time
 * shows an error.
 */
package com.app.ezbottleservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends AppCompatActivity implements AsyncTaskCompleteListener, View.OnClickListener {
    /**
     * These fields are bound in onCreate, and onClick reads them.
     */
    EditText ed_oldpsw, ed_newPsw, ed_confirmPsw;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Loaded from the app's assets folder; only the update button uses this typeface.
        typeface = Typeface.createFromAsset(getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

        ed_oldpsw = (EditText) this.findViewById(R.id.ed_oldpsw);
        ed_newPsw = (EditText) this.findViewById(R.id.ed_newPsw);
        ed_confirmPsw = (EditText) this.findViewById(R.id.ed_confirmPsw);
        Button button_updatepsw = (Button) this
                .findViewById(R.id.button_updatepsw);
        button_updatepsw.setTypeface(typeface);
        button_updatepsw.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {

        // A result equal to "Exception", in any letter case, is treated as a failed request and
        // skipped with no message.
        if (!result.equalsIgnoreCase("Exception")) {


            // Task id 1 matches the id given to CustomAsynTaskJSonPost in onClick.
            if (taskId == 1) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    String status = jsonobject.getString("Status");

                    // Only a TRUE status, in any case, shows the dialog. Any other status, or a
                    // body that fails to parse, leaves the screen as it was.
                    if (status.equalsIgnoreCase("TRUE")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
                        alert.setMessage(""
                                + getResources().getString(
                                R.string.pwd_change_successfully));
                        alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears all three fields first, so an error from an earlier attempt on a different field does
     * not stay visible next to the new one.
     */
    private void removeError() {
        ed_oldpsw.setError(null);
        ed_newPsw.setError(null);
        ed_confirmPsw.setError(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_updatepsw) {

            // Checks run in order: old password empty, new password empty, then new and confirm
            // unequal. Example: with old "a", new "abc" and confirm empty, the first two checks
            // pass, and the third puts "Does not match" on the confirm field.
            if (ed_oldpsw.getText().toString().length() == 0) {
                removeError();
                ed_oldpsw.setError(getString(R.string.error_field_required));
                ed_oldpsw.requestFocus();
            } else if (ed_newPsw.getText().toString().length() == 0) {
                removeError();
                ed_newPsw.setError(getString(R.string.error_field_required));
                ed_newPsw.requestFocus();
            } else if (!ed_newPsw.getText().toString().equals(ed_confirmPsw.getText().toString())) {
                removeError();
                ed_confirmPsw.setError("Does not match");
                ed_confirmPsw.requestFocus();
            } else {

                JSONObject changepassJson = new JSONObject();
                try {
                    // The body carries three keys: userID taken from the stored user preferences,
                    // plus the two typed passwords as entered.
                    changepassJson.put("userID",
                            ApplicationClass.getPreferenceUserPOJO(this).getUserID());
                    changepassJson.put("oldpassword", ed_oldpsw.getText().toString());
                    changepassJson.put("newpassword", ed_newPsw.getText().toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // "Please wait..." is the progress text. The 1 is echoed back as taskId to
                // onTaskComplete, and execute("") starts the task.
                new CustomAsynTaskJSonPost(this, 1, "Please wait...",
                        "https://service.example/NewVersion/2.7/webservice/list.php?action=ChangePassword",
                        changepassJson).execute("");
            }

        }

    }
}

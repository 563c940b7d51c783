/*
 * Runs one HTTP GET off the UI thread for an Activity and reports the response back to that
 * Activity. The constructor casts the activity to AsyncTaskCompleteListener. onPreExecute may show
 * a progress dialog, and doInBackground calls WebAPIRequest.performGet with the stored URL.
 * onPostExecute then closes the dialog and calls onTaskComplete with the response and task id.
 */
package com.app.ezbottleservice.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class CustomAsynTaskGet extends AsyncTask<String, Void, String> {
    ProgressDialog pd;
    int taskId;
    Activity act;
    String url;
    private String progressMsg = "";
    AsyncTaskCompleteListener callback;
    private boolean isHide = false;

    /**
     * The activity must implement AsyncTaskCompleteListener, or this cast throws
     * ClassCastException.
     */
    public CustomAsynTaskGet(Activity activity, int taskID,
                             String progressMsg, String URL) {
        this.callback = (AsyncTaskCompleteListener) activity;
        this.taskId = taskID;
        this.act = activity;
        this.url = URL;
        this.progressMsg = progressMsg;
    }

    public CustomAsynTaskGet(Activity activity, int taskID,
                             String progressMsg, String URL, boolean ishide) {
        this.callback = (AsyncTaskCompleteListener) activity;
        this.taskId = taskID;
        this.act = activity;
        this.url = URL;
        this.isHide = ishide;
        this.progressMsg = progressMsg;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!isHide)
            pd = ProgressDialog.show(act, "", progressMsg);
    }

    @Override
    protected String doInBackground(String... params) {

        WebAPIRequest w1 = new WebAPIRequest();
        String response = null;
        response = w1.performGet(url);
        return response;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (!isHide)
            pd.dismiss();
        // Passing taskId back lets one listener that starts several tasks tell their responses
        // apart.
        callback.onTaskComplete(result, taskId);

    }

}

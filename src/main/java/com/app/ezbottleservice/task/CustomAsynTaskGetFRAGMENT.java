/*
 * Runs the same GET flow as the Activity version, but a support Fragment owns the task. The
 * fragment itself must implement AsyncTaskCompleteListener, and its host activity supplies the
 * context for the progress dialog. The response and the task id go back through onTaskComplete on
 * the UI thread.
 */
package com.app.ezbottleservice.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

public class CustomAsynTaskGetFRAGMENT extends AsyncTask<String, Void, String> {
    ProgressDialog pd;
    int taskId;
    Fragment act;
    String url;
    private String progressMsg = "";
    AsyncTaskCompleteListener callback;
    private boolean isHide = false;

    public CustomAsynTaskGetFRAGMENT(Fragment activity, int taskID,
                                     String progressMsg, String URL) {
        // Throws ClassCastException when the fragment does not implement
        // AsyncTaskCompleteListener.
        this.callback = (AsyncTaskCompleteListener) activity;

        this.taskId = taskID;
        this.act = activity;
        this.url = URL;
        this.progressMsg = progressMsg;
    }

    public CustomAsynTaskGetFRAGMENT(Fragment activity, int taskID,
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
        // getActivity() returns null when the fragment is detached. Unless isHide is true, start
        // the task only while the fragment is attached.
        if (!isHide)
            pd = ProgressDialog.show(act.getActivity(), "", progressMsg);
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

        // pd was created only under the same !isHide condition, so it is non-null whenever this
        // branch runs.
        if (!isHide)
            pd.dismiss();
        callback.onTaskComplete(result, taskId);
    }
}

/*
 * Fragment-owned variant of the JSON POST task. The fragment must implement
 * AsyncTaskCompleteListener, and its host activity provides the dialog context. doInBackground
 * posts the stored body with WebAPIRequest.performPostwithjson. onPostExecute dismisses any
 * dialog, then calls onTaskComplete with the response and task id on the UI thread.
 */
package com.app.ezbottleservice.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import org.json.JSONObject;

public class CustomAsynTaskJSonPostFRAGMENT extends AsyncTask<String, Void, String> {
    ProgressDialog pd;
    int taskId;
    JSONObject jsonString;
    Fragment act;
    String url;
    private String progressMsg="";
    JSONObject jsonobj;
    AsyncTaskCompleteListener callback;
    private boolean isHide =false;

    public CustomAsynTaskJSonPostFRAGMENT(Fragment activity, int taskID, String progressMsg, String URL, JSONObject body){
        // A fragment that does not implement the listener makes this cast throw
        // ClassCastException.
        this.callback = (AsyncTaskCompleteListener) activity;
        this.taskId = taskID;
        this.act = activity;
        this.url=URL;
        this.progressMsg= progressMsg;
        this.jsonobj=body;
    }
    public CustomAsynTaskJSonPostFRAGMENT(Fragment activity, int taskID, String progressMsg, String URL, JSONObject body, boolean ishide){
        this.callback = (AsyncTaskCompleteListener) activity;
        this.taskId = taskID;
        this.act = activity;
        this.url=URL;
        this.isHide = ishide;
        this.progressMsg= progressMsg;
        this.jsonobj=body;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The fragment must be attached when execute() is called, because getActivity() returns
        // null otherwise.
        if(!isHide)
            pd = ProgressDialog.show(act.getActivity(), "", progressMsg);

    }

    @Override
    protected String doInBackground(String... params) {

        String response=null;
        response = WebAPIRequest.performPostwithjson(url,jsonobj);
        return response;

    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(!isHide)
            pd.dismiss();
        // The listener receives the result of performPostwithjson unchanged, paired with the
        // taskId chosen at construction.
        callback.onTaskComplete(result, taskId);

    }
}

/*
 * Posts a JSON body to a URL off the UI thread for an Activity and hands the response text back.
 * The constructor captures the listener, URL, body and dialog setting. onPreExecute may show a
 * progress dialog, and doInBackground calls the static WebAPIRequest.performPostwithjson.
 * onPostExecute dismisses the dialog before calling onTaskComplete with the task id.
 */
package com.app.ezbottleservice.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONObject;

public class CustomAsynTaskJSonPost extends AsyncTask<String, Void, String> {
    ProgressDialog pd;
    int taskId;
    JSONObject jsonString;
    Activity act;
    String url;
    private String progressMsg="";
    /**
     * The request body sent by doInBackground, held by reference from the constructor. Changes
     * made to the object before the background step runs are part of what is posted.
     */
    JSONObject jsonobj;
    AsyncTaskCompleteListener callback;
    private boolean isHide =false;

    public CustomAsynTaskJSonPost(Activity activity, int taskID, String progressMsg, String URL, JSONObject body){
        this.callback = (AsyncTaskCompleteListener) activity;
        this.taskId = taskID;
        this.act = activity;
        this.url=URL;
        this.progressMsg= progressMsg;
        this.jsonobj=body;
    }
    /**
     * With ishide true, no dialog is shown or dismissed, and the callback still fires.
     */
    public CustomAsynTaskJSonPost(Activity activity, int taskID, String progressMsg, String URL, JSONObject body, boolean ishide){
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
        if(!isHide)
            pd = ProgressDialog.show(act, "", progressMsg);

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
        // This runs on the UI thread, so the listener may update views directly.
        callback.onTaskComplete(result, taskId);

    }
}

/*
 * The task classes here cast their owner to this callback. serviceCode carries back the task id
 * chosen when the task was built.
 */
package com.app.ezbottleservice.task;

public interface AsyncTaskCompleteListener{
    public void onTaskComplete(String response, int serviceCode);

}

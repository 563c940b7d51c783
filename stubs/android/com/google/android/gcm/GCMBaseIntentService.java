/*
 * Stand-in for the GCM client library's service base class (see GCMRegistrar): it turns the
 * intents GCMBroadcastReceiver hands on into the app's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (GCMRegistrar.ACTION_REGISTRATION.equals(intent.getAction())) {
            String id = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
            if (id != null)
                onRegistered(this, id);
            else
                onError(this, intent.getStringExtra("error"));
        } else if (GCMRegistrar.ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }
}

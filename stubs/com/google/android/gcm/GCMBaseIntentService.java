// Stand-in for Google Cloud Messaging's com.google.android.gcm.GCMBaseIntentService (retired,
// not served): an IntentService that hands the registration intents a run delivers to its
// callbacks; no Google service exists here, so nothing arrives unless a run sends it.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String registrationId = intent.getStringExtra("registration_id");
        if (intent.getStringExtra("unregistered") != null) {
            onUnregistered(getApplicationContext());
        } else if (registrationId != null) {
            onRegistered(getApplicationContext(), registrationId);
        }
    }

    public abstract void onRegistered(Context context, String registrationId);

    public abstract void onUnregistered(Context context);
}

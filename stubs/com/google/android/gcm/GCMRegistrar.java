// Stand-in for Google Cloud Messaging's com.google.android.gcm.GCMRegistrar (retired, not
// served): there is no GCM service on this machine, so a registration is asked for and never
// answered.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {

    public static void register(Context context, String... senderIds) {
        Log.i("GCMRegistrar", "no GCM service: registration of " + senderIds.length + " sender ids not sent");
    }
}

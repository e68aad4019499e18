package com.ralsadex.overseasmemo.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs a reminders event to Firebase Analytics, its value under the event's name. */
public class ReminderFirebaseUtil {

    public static void logEvent(Context context, String event, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(event, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}

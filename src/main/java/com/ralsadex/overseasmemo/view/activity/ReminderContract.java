package com.ralsadex.overseasmemo.view.activity;

import android.content.Context;

/**
 * The reminders screen and its presenter: a live (instant) or scheduled note is sent to the note
 * server, and the screen hears the start and the outcome.
 */
public interface ReminderContract {

    interface View {
        void onSendStart();

        void onSendLiveSuccess(String nickname);

        void onSendLiveFailed();

        void onSendScheduleSuccess(String nickname);

        void onSendScheduleFailed();

        Context getContext();
    }

    interface Presenter {
        void sendLiveReminder(String uid, String nick, String reminderText);

        void sendScheduleReminder(String uid, String nick, String reminderText, long timeStamp);

        String getNickName();

        String getUid();
    }
}

/*
 * Turns an instant or scheduled reminder into a CreateMemoApi JSON body, posts it through
 * SaveNoteApi and reports the outcome to the view. Each send first calls onSendStart, then calls
 * the matching success or failure callback depending on the reply or on an error. The nickname and
 * uid getters read straight from the view, which must be a ReminderActivity.
 */
package com.ralsadex.overseasmemo.view.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.overseasmemo.data.api.SaveNoteApi;
import com.ralsadex.overseasmemo.data.model.CreateMemoApi;

public class ReminderPresenter implements ReminderContract.Presenter {

    public final static String TAG = ReminderPresenter.class.getSimpleName();
    private ReminderContract.View mView;

    @Override
    public void sendLiveReminder(String uid, String nick, String reminderText) {
        mView.onSendStart();

        CreateMemoApi createMemoApi = new CreateMemoApi();

        createMemoApi.setUid(uid);
        createMemoApi.setNick(nick);
        createMemoApi.setContent(reminderText);
        // The type string is sent with the note: "common" here and "timing" for scheduled sends.
        createMemoApi.setType("common");
        Gson gsonData = new Gson();
        String json = gsonData.toJson(createMemoApi);

        ApiExecutor.execute(new SaveNoteApi(json).build(), new ApiSubscriber<SaveNoteApi.Entity>() {
            @Override
            public void onNext(SaveNoteApi.Entity entity) {
                // A reply counts as success only when code is "0" and msg is "SUCCESS".
                // TextUtils.equals tolerates nulls, so a reply missing either field is treated as
                // a failure.
                if (TextUtils.equals("0", entity.code) && TextUtils.equals("SUCCESS", entity.msg)) {
                    mView.onSendLiveSuccess(nick);
                } else {
                    mView.onSendLiveFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.onSendLiveFailed();
            }
        });
    }

    @Override
    public void sendScheduleReminder(String uid, String nick, String reminderText, long timeStamp) {
        mView.onSendStart();

        CreateMemoApi createMemoApi = new CreateMemoApi();
        createMemoApi.setUid(uid);
        createMemoApi.setNick(nick);
        createMemoApi.setContent(reminderText);

        // The trigger time is passed through as given; its unit is whatever the caller supplied.
        createMemoApi.setTipsTime(timeStamp);
        createMemoApi.setType("timing");
        Gson gsonData = new Gson();
        String json = gsonData.toJson(createMemoApi);
        ApiExecutor.execute(new SaveNoteApi(json).build(), new ApiSubscriber<SaveNoteApi.Entity>() {
            @Override
            public void onNext(SaveNoteApi.Entity entity) {
                if (TextUtils.equals("0", entity.code) && TextUtils.equals("SUCCESS", entity.msg)) {
                    mView.onSendScheduleSuccess(nick);
                } else {
                    mView.onSendScheduleFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.onSendScheduleFailed();
            }
        });
    }

    @Override
    public String getNickName() {
        // Casts the view, so this throws ClassCastException if the presenter was built with any
        // other ReminderContract.View.
        return ((ReminderActivity) mView).getNickName();
    }

    @Override
    public String getUid() {
        return ((ReminderActivity) mView).getUid();
    }

    public ReminderPresenter(ReminderContract.View view) {
        mView = view;
    }
}

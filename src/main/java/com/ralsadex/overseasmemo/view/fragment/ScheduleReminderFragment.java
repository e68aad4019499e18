package com.ralsadex.overseasmemo.view.fragment;

import android.widget.TimePicker;

import com.ralsadex.overseasmemo.R;

import java.util.Calendar;

/** The schedule page: the live page's fields and the time the note is shown (its next coming). */
public class ScheduleReminderFragment extends LiveReminderFragment {

    @Override
    protected int layoutId() {
        return R.layout.fragment_schedule_reminder;
    }

    @Override
    public void sendReminder() {
        TimePicker picker = getView().findViewById(R.id.tp_reminder);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, picker.getHour());
        time.set(Calendar.MINUTE, picker.getMinute());
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        mPresenter.sendScheduleReminder(mPresenter.getUid(), mNick.getText().toString().trim(),
                mContent.getText().toString().trim(), time.getTimeInMillis());
    }
}

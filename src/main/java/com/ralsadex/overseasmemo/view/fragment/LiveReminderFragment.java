package com.ralsadex.overseasmemo.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsadex.overseasmemo.R;
import com.ralsadex.overseasmemo.view.activity.ReminderActivity;
import com.ralsadex.overseasmemo.view.activity.ReminderPresenter;

/**
 * The live page: the sender's name and the note (at most ReminderActivity.TEXT_LIMIT_NUM
 * characters); the send button is on while the note has text.
 */
public class LiveReminderFragment extends Fragment {

    protected EditText mNick;
    protected EditText mContent;
    protected ReminderPresenter mPresenter;

    protected int layoutId() {
        return R.layout.fragment_live_reminder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        mPresenter = new ReminderPresenter((ReminderActivity) getActivity());
        mNick = view.findViewById(R.id.et_nickname);
        mContent = view.findViewById(R.id.et_reminder);
        mNick.setText(mPresenter.getNickName());
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ReminderActivity.TEXT_LIMIT_NUM)});
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((ReminderActivity) getActivity()).setSendBtnState(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The send button serves the page shown.
        ((ReminderActivity) getActivity()).setSendBtnState(!TextUtils.isEmpty(mContent.getText().toString().trim()));
    }

    public void sendReminder() {
        mPresenter.sendLiveReminder(mPresenter.getUid(), mNick.getText().toString().trim(),
                mContent.getText().toString().trim());
    }
}

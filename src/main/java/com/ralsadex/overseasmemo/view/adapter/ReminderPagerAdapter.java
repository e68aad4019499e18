package com.ralsadex.overseasmemo.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralsadex.overseasmemo.R;

import java.util.List;

/** The reminders pages in order (live, then schedule), with their tab titles. */
public class ReminderPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public ReminderPagerAdapter(Context context, List<Fragment> fragments, @NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        mFragments = fragments;
        mTitles = new String[]{context.getString(R.string.reminder_tab_instant),
                context.getString(R.string.reminder_tab_schedule)};
    }

    public String[] getmTitles() {
        return mTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

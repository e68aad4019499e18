package com.ralsadex.tcast.tools.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixralor.main.R;

import java.util.List;

/**
 * The TV app manager's two pages (the TV store, the TV's own apps) with their tab titles.
 */
public class TVAppManagerPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public TVAppManagerPagerAdapter(Context context, List<Fragment> fragments, FragmentManager fm, int behavior) {
        super(fm, behavior);
        mFragments = fragments;
        mTitles = new String[]{context.getString(R.string.tv_app_manager_store), context.getString(R.string.tv_app_manager_apps)};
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

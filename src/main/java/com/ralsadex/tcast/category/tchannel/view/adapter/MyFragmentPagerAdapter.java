/*
 * Supplies a fragment pager with its pages and tab titles from two parallel lists, and lets the
 * whole page set be swapped at runtime. setFragments removes the old fragments from the
 * FragmentManager and runs that removal at once, then installs the new lists and notifies the
 * pager. Because getItemPosition answers POSITION_NONE for every page, the pager drops all current
 * pages and asks getItem again.
 */
package com.ralsadex.tcast.category.tchannel.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragment;
    private List<String> mTitleList;//tab名称列表
    private FragmentManager fm;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragment, List<String> mTitleList) {
        super(fm);
        this.fm = fm;
        this.mFragment = mFragment;
        this.mTitleList = mTitleList;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position indexes the fragment list directly, so the title list must keep the same order
        // for getPageTitle to match.
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages rather than failing.
        return mFragment == null ? 0 : mFragment.size();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        if (mTitleList != null) {
            // With a title list present, a position past its size throws; with a null title list
            // the title is empty.
            title = mTitleList.get(position);
        } else {
            title = "";
        }
        return title;
    }

    public void setFragments(List<Fragment> fragments, List<String> titles) {
        if (this.mFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragment) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // The removal runs synchronously before notifyDataSetChanged, so when the pager
            // rebuilds its pages the old fragments are already gone from the manager.
            fm.executePendingTransactions();
        }
        this.mFragment = fragments;
        this.mTitleList = titles;

        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes notifyDataSetChanged destroy and rebuild all pages
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }
}

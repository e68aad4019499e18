/*
 * Supplies a list of Fragments and matching titles to a ViewPager, and setFragments replaces the
 * whole set at runtime.
 */
package com.ralsadex.tcast.main.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * FragmentPagerAdapter 适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragment; // Fragment列表
    private List<String> mTitleList; // 每个Fragment对应的title
    private FragmentManager fm;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
        super(fm);
        this.fm = fm;
        mFragment = fragments;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // The log reads the title at the same position, so titleList must be non-null and at least
        // as long as the fragment list, or getItem throws.
        Log.i("shenzy", "getItem position=" + position + ", title=" + mTitleList.get(position));
        Log.i("shenzy", "getItem fragment=" + mFragment.get(position));
        return mFragment.get(position);
    }


    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return mFragment == null ? 0 : mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleList != null) {
            return mTitleList.get(position);
        }
        return "";
    }

    /**
     * 刷新fragment
     */
    public void setFragments(List<Fragment> fragments) {
        // The old fragments are removed and the transaction is run at once before the swap;
        // otherwise FragmentPagerAdapter would find them again by tag and reattach them instead of
        // calling getItem for the new ones.
        if (this.mFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragment) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.mFragment = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone on each notifyDataSetChanged, so the
        // ViewPager rebuilds all pages from the new list.
        return POSITION_NONE;
    }

}

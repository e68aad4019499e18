/*
 * Supplies a ViewPager with fragments and page titles that callers hand over as lists through the
 * two setters, and reads them back by position. getItemPosition returns POSITION_NONE and
 * getItemId returns a hash-based id, so after notifyDataSetChanged the pager discards every page
 * and rebuilds it from the new list. setFragmentList must be called before the pager asks for
 * items.
 */
package com.ralsadex.tcast.karaoke.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MySongsFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment>mFragmentList;
    private List<String>mTitleList;

    public MySongsFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList==null? "":mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Page tags come from this id, so each fragment instance gets its own tag.
        return mFragmentList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes a replaced fragment list show up at once, at the cost
        // of recreating pages that did not change.
        return 	POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragmentList==null?0:mFragmentList.size();
    }

    public void setFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
    }

    public void setTitleList(List<String> mTitleList) {
        this.mTitleList = mTitleList;
    }
}

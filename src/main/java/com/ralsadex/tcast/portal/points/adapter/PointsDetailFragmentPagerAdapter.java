/*
 * Pages a ViewPager through a caller-supplied list of fragments with optional titles; both lists
 * are kept by reference.
 */
package com.ralsadex.tcast.portal.points.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PointsDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    //数据源
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    public PointsDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles each tab title is empty; with titles the list needs an entry for every
        // fragment position.
        if (mTitleList == null) {
            return "";
        }
        return mTitleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem is not reached before setFragmentList.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
    }

    public void setTitleList(List<String> titleList) {
        mTitleList = titleList;
    }

    /**
     * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged and
     * rebuild it.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

/*
 * Supplies a ViewPager with a fixed list of BaseEsportFragment pages, taking each tab title from a
 * parallel channel list so that fragment i pairs with channel i. Because getItemPosition returns
 * POSITION_NONE, the pager drops and rebuilds every page whenever notifyDataSetChanged is called.
 */
package com.ralsadex.tcast.live.esports.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralsadex.tcast.live.esports.view.BaseEsportFragment;

import java.util.List;

import unnamed.EsportsChannelResponse;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private List<BaseEsportFragment> fragments;
    private List<EsportsChannelResponse.ChannelItem> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<BaseEsportFragment> fragments, List<EsportsChannelResponse.ChannelItem> channels) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.channels = channels;
    }

    /**
     * 与ViewPager联动需要获得Fragment
     */
    public BaseEsportFragment getFragment(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When channels is not null it must hold at least getCount() entries; a shorter list
        // throws IndexOutOfBoundsException here.
        return channels == null ? "" : channels.get(position).channelName;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
}

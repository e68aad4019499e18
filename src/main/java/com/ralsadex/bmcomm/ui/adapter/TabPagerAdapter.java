/*
 * Builds and serves one ChildPagerFragment for each entry of a horizontal tab bar, backing a
 * FragmentPagerAdapter. initFragment must run before the pager queries the adapter, because
 * getItem and instantiateItem index the list it fills. Until then getCount reports zero and
 * getFragment returns null.
 */
package com.ralsadex.bmcomm.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralsadex.bmcomm.ui.view.ChildPagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Entries that are not objects, or that lack actionParams, still get a fragment with an empty
     * URL, which keeps list positions equal to tab indexes. For example, three tabs where the
     * second has no actionParams still yield three fragments.
     */
    public void initFragment(JSONArray horizontalBar, int selectIndex, JSONArray subBody) {
        fragments = new ArrayList<>();
        int length = horizontalBar.length();
        for (int i = 0; i < length; i++) {
            JSONObject data = horizontalBar.optJSONObject(i);
            if(data == null) {
                fragments.add(ChildPagerFragment.newInstance("", null));
                continue;
            }
            JSONObject actionParams = data.optJSONObject("actionParams");
            if(actionParams == null) {
                fragments.add(ChildPagerFragment.newInstance("", null));
                continue;
            }
            // Only the tab at selectIndex also receives subBody. A selectIndex outside 0..length-1
            // gives it to no tab.
            if(i == selectIndex) {
                fragments.add(ChildPagerFragment.newInstance(actionParams.optString("actionUrl"), subBody));
            } else {
                fragments.add(ChildPagerFragment.newInstance(actionParams.optString("actionUrl"), null));
            }
        }
    }

    /**
     * Returns null instead of throwing when the list is null or empty, or when the position is out
     * of range, e.g. -1 or size().
     */
    public Fragment getFragment(int position) {
        if(null != fragments && !fragments.isEmpty()) {
            if(position < 0) {
                return null;
            }
            if(position >= fragments.size()) {
                return null;
            }
            return fragments.get(position);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The FragmentManager may hand back an existing fragment for this position, such as one
     * restored after recreation, instead of the one from getItem. Storing it keeps getFragment
     * pointing at the fragment actually shown.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        if(fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "position";
    }
}

/*
 * Supplies a ViewPager with fragments and tab titles held in two index-aligned lists, and lets the
 * caller swap the whole fragment set at runtime. setFragments first removes the old fragments from
 * the FragmentManager and runs that removal at once, then installs the new list and notifies;
 * because getItemPosition reports every page as gone, the pager then rebuilds all pages from
 * getItem.
 */
package com.ralsadex.tcast.onlinevideo.search.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragment;
    private List<String> mTitleList;
    private FragmentManager fm;

    public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> listFragment,
                                       List<String> listTitle) {
        super(fm);
        this.fm = fm;
        mFragment = listFragment;
        mTitleList= listTitle;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each notifyDataSetChanged,
        // which setFragments relies on so that the new list shows instead of cached pages.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(final int position) {
        // The title list is read at the same index, so it needs an entry for every fragment
        // position.
        Log.i("shenzy","getItem position="+position+", title="+mTitleList.get(position));
        Log.i("shenzy","getItem fragment="+mFragment.get(position));
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as no pages.
        if (null == mFragment) {
            return 0;
        } else {
            return mFragment.size();
        }
    }


    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return mTitleList!=null ?mTitleList.get(position):"";
    }

    public void setFragments(List<Fragment> fragments) {
        if (mFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : mFragment) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Running pending transactions here finishes the removal before the list is swapped
            // and the pager asks getItem for new pages.
            fm.executePendingTransactions();
        }
        mFragment = fragments;
        notifyDataSetChanged();
    }
}

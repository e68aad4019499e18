/*
 * A search result screen with two tabs built from a ViewPager and a PagerSlidingTabStrip: stream
 * results and app results. setParam stores the keyword and both result lists. onCreate then runs
 * init, which builds the child fragments from them and fills the parallel title and fragment lists
 * used by the pager adapter. onCreateView connects the pager and shows a dot on the app tab when
 * app results exist, and selecting that tab hides the dot. freshUI pushes the current lists into
 * both child fragments after new results arrive.
 */
package com.ralsadex.tcast.onlinevideo.search;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempSearchDatasBean;
import com.ralsadex.tcast.databean.search.SearchAppsBean;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.tcast.util.PagerSlidingTabStrip;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

public class SearchManagerFragment extends Fragment {
    private static final String TAG = LogHelper.makeLogTag("SearchManagerFragment");
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private Context mContext;
    SearchFragmentPager pagerAdapter;
    volatile int i = 0;

    private int index = 1;
    /**
     * Tab index of the app-install page, which is second in mTitles; used for showing and hiding
     * the tab dot.
     */
    private static final int VIEW_SECOND = 1;
    private String keyword;
    private PagerSlidingTabStrip tabStrip;
    /**
     * The same list objects live for the whole fragment; setParam only replaces their contents.
     */
    private ArrayList<TempSearchDatasBean> dataResourceLists = new ArrayList<TempSearchDatasBean>();
    private ArrayList<SearchAppsBean> appResourceLists = new ArrayList<SearchAppsBean>();
    StreamResultFragment streamResultFragment;
    AppResultFragment appResultFragment;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogHelper.i(TAG, "onActivityCreated");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.i(TAG, "onCreate");
        init();
    }

    /**
     * The keyword only reaches the child fragments if this runs before onCreate, because init
     * reads keyword once when creating them; the lists are copied into the fields rather than kept
     * by reference.
     */
    public void setParam(String editText,
            ArrayList<TempSearchDatasBean> mDataResourceLists,
            ArrayList<SearchAppsBean> mAppResourceLists) {
        keyword = editText;
        dataResourceLists.clear();
        appResourceLists.clear();
        dataResourceLists.addAll(mDataResourceLists);
        appResourceLists.addAll(mAppResourceLists);
        Log.i(TAG, "setParam" + hashCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogHelper.i(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_search_manager, container, false);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.search_tabs);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.search_pager);
        pagerAdapter = new SearchFragmentPager(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of fragments, so the pager keeps all of its pages alive
        // instead of destroying pages off screen.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabStrip.setViewPager(viewPager);


        // The dot marks unseen app results; with an empty app list no dot is shown.
        if (appResourceLists.size() > 0) {
            tabStrip.showDot(VIEW_SECOND);
        }
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot is hidden only when the selected tab's title matches the app-install
                // title, so it clears once the user opens that tab.
                String title = mTitles.get(position);
                if (!title.equals(getString(R.string.title_stream))
                        && title.equals(getString(R.string.title_app_install))) {
                    tabStrip.hideDot(VIEW_SECOND);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below Android M the framework calls only onAttach(Activity), so mContext is set here on
        // those releases; on later ones onAttach(Context) sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs from onCreate, after attach, because it reads mContext. Child fragments are created
     * only when the fields are null, and mTitles and mFragments are filled in the same tab order
     * so position 0 is streams and 1 is apps.
     */
    private void init() {
        mTitles = new ArrayList<String>();
        mFragments = new ArrayList<Fragment>();

        if (streamResultFragment == null) {
            streamResultFragment = (StreamResultFragment) StreamResultFragment.getInstance(keyword, dataResourceLists);
        }
        if (appResultFragment == null) {
            appResultFragment = (AppResultFragment) AppResultFragment.getInstance(keyword, appResourceLists);
        }

        ((NScreenApplication) this.mContext.getApplicationContext()).getConfig().overSea();
        mTitles.add(getString(R.string.title_stream));
        mTitles.add(getString(R.string.title_app_install));
        mFragments.add(streamResultFragment);
        mFragments.add(appResultFragment);
        mFragments.add(new StreamResultFragment());
    }
    /**
     * Must run after onCreateView, since it uses tabStrip and the child fragments' views. It can
     * show the dot but never hides it.
     */
    public void freshUI(){
        streamResultFragment.freshUI(dataResourceLists);
        appResultFragment.freshUI(appResourceLists);
        if(appResourceLists.size() > 0){
            tabStrip.showDot(VIEW_SECOND);
        }
    }
    /**
     * Serves pages by position from mFragments and labels them from mTitles, returning no icon for
     * any tab.
     */
    private class SearchFragmentPager extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.DotTabProvider {
        SearchFragmentPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getPageIconResId(int position) {
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from mTitles, so only as many fragments are paged as there are
            // titles.
            return mTitles.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position /* tab */, Object object) {
            super.destroyItem(container, position, object);
        }

    }
}

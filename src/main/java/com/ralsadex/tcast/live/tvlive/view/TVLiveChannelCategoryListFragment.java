/*
 * Fetches live-TV categories from the TVLiveRepository singleton and shows them as a tabbed pager,
 * with one TVLiveChannelListFragment per category. onCreateView wraps the inflated view in a
 * LoadSir LoadService and returns its load layout. It then calls loadCategories, which shows
 * loading, then the empty, error or content state, depending on the repository callback.
 * showCategories fills the titles and fragments lists in place. The pager adapter and the
 * navigator adapter read those same list objects, so after the first build a reload only needs
 * notifyDataSetChanged.
 */
package com.ralsadex.tcast.live.tvlive.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.main.view.IndexFragment;
import com.ralsadex.tcast.view.indicators.tcastindicator.ScaleTransitionPagerTitleView;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.TVLiveCategory;
import unnamed.TVLiveRepository;
import com.ralsadex.tcast.middleware.tcast.pagelayout.EmptyCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ralsadex.tcast.util.DensityUtils;

/**
 * 直播频道分类列表
 */
public class TVLiveChannelCategoryListFragment extends Fragment {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    private CommonNavigator navigator;
    /**
     * Shared by reference with CategoryPagerAdapter and the navigator adapter, so it is cleared
     * and refilled rather than replaced.
     */
    private List<String> titles;
    /**
     * Parallel to titles: index i holds the page for the category whose title sits at titles index
     * i, so both lists must stay the same length.
     */
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;

    private LoadService loadService;
    /**
     * Obtained in onCreate, before onCreateView first calls loadCategories through it.
     */
    private TVLiveRepository categoryRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化分类数据
        categoryRepository = TVLiveRepository.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_live_channel_category_list, container, false);
        // 加载视图
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadCategories();
            }
        });

        // 初始化分页视图
        viewPager = view.findViewById(R.id.viewPager);
        // Both views must be looked up before loadCategories, because showCategories uses them
        // once data arrives.
        magicIndicator = view.findViewById(R.id.magic_indicator);
        // 加载分类
        loadCategories();
        // 返回加载视图
        return loadService.getLoadLayout();
    }

    /**
     * 加载直播频道的分类列表
     */
    private void loadCategories() {
        // The loading state is set on every call, including reloads, and stays until one of the
        // callbacks replaces it.
        loadService.showCallback(LoadingCallback.class);

        // 从仓库中获取
        categoryRepository.getTVLiveCategoryList(getActivity().getApplicationContext(), new TVLiveRepository.ResultCallback<TVLiveCategory>() {
            @Override
            public void onSuccess(List<TVLiveCategory> data) {
                // The result can arrive after the fragment has left its activity. In that case it
                // is dropped, so no page state or child fragments are touched.
                if (isDetached() || !isAdded()) {
                    return;
                }

                // A null or empty list shows the empty page. Only a non-empty list reaches
                // showCategories, so the pager never gets zero pages.
                if (data == null || data.size() <= 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                    showCategories(data);
                }
            }

            @Override
            public void onFail() {
                // Shows the error page. Its reload listener calls loadCategories again, which
                // starts over from the loading state.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * 显示分类的分页列表
     */
    private void showCategories(List<TVLiveCategory> categories) {
        // 显示标题
        if (titles == null) {
            // Clearing reused instances keeps both adapters pointing at the data refilled below.
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        // 添加内容
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // Titles and fragments are added in the same iteration, so their indexes line up with the
        // category order.
        for (int i = 0, l = categories.size(); i < l; i++) {
            TVLiveCategory category = categories.get(i);
            titles.add(category.getTitle());
            // 添加页面内容
            Fragment fragment = TVLiveChannelListFragment.newInstance(category.getId());
            // newInstance is declared to return Fragment, so the type is checked before the BI
            // title is set. That title ends with the zero-based index and the title: the second
            // category, titled News, ends with -1|News.
            if (fragment instanceof IndexFragment) {
                ((IndexFragment) fragment).setBIIndexTitle("5|\u5168\u90e8\u9891\u9053-" + i + "|" + category.getTitle());
            }
            fragments.add(fragment);
        }
        // 初始化适配器
        if (pagerAdapter == null) {
            pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), titles, fragments);
            // Keeps up to three pages on each side of the current page alive, so switching nearby
            // tabs does not recreate them.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter);

            // 初始化图示
            navigator = new CommonNavigator(getContext());
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the shared titles list at call time, so the count follows each refill.
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                    pagerTitleView.setText(titles.get(position));
                    pagerTitleView.setMinScale(0.89f);
                    // Converts 8 dp to pixels for the left and right padding.
                    int padding = DensityUtils.dp2px(context, 8);
                    pagerTitleView.setPadding(padding, 0, padding, 0);
                    pagerTitleView.setTextSize(18);
                    pagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    pagerTitleView.setSelectedColor(Color.parseColor("#F03D37"));
                    // The captured final position makes each title jump the pager to its own page.
                    pagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(position);
                        }
                    });
                    return pagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 16 dp width set below, not at the
                    // title's width.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    linePagerIndicator.setLineHeight(DensityUtils.dp2px(context, 3));
                    linePagerIndicator.setLineWidth(DensityUtils.dp2px(context, 16));
                    linePagerIndicator.setRoundRadius(DensityUtils.dp2px(context, 4));
                    linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                    linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2f));
                    linePagerIndicator.setColors(Color.parseColor("#F03D37"));
                    return linePagerIndicator;
                }
            });

            magicIndicator.setNavigator(navigator);
            // Links the pager and the indicator, so scrolling and page changes move the indicator
            // line.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } else {
            // 重置页面
            navigator.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 直播分类列表分页的适配器
     */
    static final class CategoryPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<Fragment> fragments;

        public CategoryPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating one, and FragmentPagerAdapter asks
            // for it only when no fragment exists yet for that position.
            return fragments.get(position);
        }
    }
}

/*
 * Shows the live home screen as a row of tab titles over a ViewPager whose pages are built from
 * menu items supplied through a MenuPresenter. onCreate creates the presenter. onCreateView wires
 * the title bar, a LoadSir wrapper for the loading, error and success states, and the pager
 * listeners, then starts the presenter. The fragment implements MenuView, so the presenter, built
 * with this fragment, can call showLoading, showMenu and the other callbacks. showMenu turns each
 * supported menu style into one page and one tab name, and the fragments and tabNames lists stay
 * aligned by index for the adapters, getCurrentFragment and the BI title methods. Dragging past
 * the last tab, or tapping the category button, opens CategoryActivity, and its result selects a
 * tab by name through the presenter.
 */
package com.ralsadex.tcast.live.esports.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.live.tvlive.view.TVLiveChannelListFragment;
import com.ralsadex.tcast.live.tvlive.view.TVLiveFragment;
import com.ralsadex.tcast.main.adapter.MyFragmentPagerAdapter;
import com.ralsadex.tcast.main.shortvideo.VideoListFragment;
import com.ralsadex.tcast.main.video.CommonMediaFragment;
import com.ralsadex.tcast.main.view.BaseMainFragment;
import com.ralsadex.tcast.main.view.CategoryActivity;
import com.ralsadex.tcast.main.view.IndexFragment;
import com.ralsadex.tcast.view.indicators.tcastindicator.ScaleTransitionPagerTitleView;
import com.ixralor.main.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import com.ralsadex.tcast.util.DensityUtils;
import com.ralsadex.tcast.middleware.tcast.pagelayout.ErrorCallback;
import unnamed.ListRefresher;
import com.ralsadex.tcast.middleware.tcast.pagelayout.LoadingCallback;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.MenuContract;
import unnamed.MenuItem;
import unnamed.MenuPresenter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PlayerCoverController;

/**
 * 直播推荐界面，归属主界面，里面是第一级的channel栏目
 */

public class EsportHomeFragment extends BaseMainFragment implements MenuContract.MenuView{

    /**
     * Assigned in onCreateView, where it wraps the inflated content so the loading, error and
     * success states can replace one another; its load layout is the view the fragment returns.
     */
    private LoadService loadService;
    private View connectButton;
    private View categoryButton;
    private MagicIndicator magicIndicator;
    protected ViewPager viewPager;
    private CommonNavigator commonNavigator;
    /**
     * Pages and their titles are filled together in showMenu, so index i of each refers to the
     * same menu item; both are null until the first non-null menu arrives.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabNames;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Read only when the navigator is first set up, and nothing here changes it from 0.
     */
    private int selectedIndex = 0;

    /**
     * The page listener keeps isLastPage and isDragging up to date, and onPageScrolled uses the
     * two together to detect a drag past the last tab.
     */
    private boolean isLastPage = false;
    private boolean isDragging = false;
    /**
     * Cleared when an overscroll opens the category page, so the page opens only once; it is set
     * again only in onActivityResult, for request code 1 with result code 1.
     */
    private boolean shouldShowCategory = true;//是否要自动跳转频道

    private MenuPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so that onDestroy can always stop it; the fragment is
        // passed as the MenuView it reports to.
        presenter = new MenuPresenter(this);
    }

    @Override
    protected void tvConnectStateChange(boolean newVisibility) {
        // Uses connectButton, which is assigned only in onCreateView; the base calls this from
        // onViewCreated on, so the view exists.
        if (newVisibility){
            connectButton.setBackgroundResource(R.drawable.selector_bg_connected_navigation);
        }else{
            connectButton.setBackgroundResource(R.drawable.selector_bg_unconnected_navigation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the view handed back to the framework is the load
        // layout that LoadSir builds around this content.
        View contentView = View.inflate(container.getContext(), R.layout.fragment_esport, null);
        View titleView = contentView.findViewById(R.id.titleView);
        int statusBarHeight = unnamed.CommonUtil.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Pushes the title bar below the status bar; the cast requires the title's parent to be a
        // LinearLayout.
        layoutParams.topMargin = statusBarHeight;
        titleView.setLayoutParams(layoutParams);
        connectButton = contentView.findViewById(R.id.bt_connect_navigation);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Connect2Activity.class));
                //上报埋点连接电视
                unnamed.CommonUtil.reportButtonClick(getResources().getString(R.string.bi_connect_btn),"");
            }
        });

        categoryButton = contentView.findViewById(R.id.bt_catogery_navigation);
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.startActivityForResult(getActivity(),"discovery_menu_v2", getLiveTitle());
            }
        });

        // Tapping the error state asks the presenter to refresh the menu.
        loadService = LoadSir.getDefault().register(contentView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.refresh();
            }
        });

        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 在最后一页继续拖动时打开分类页面
                if (isLastPage && isDragging && positionOffsetPixels == 0 && shouldShowCategory) {
                    shouldShowCategory = false;
                    CategoryActivity.startActivityForResult(getActivity(),"discovery_menu_v2", getLiveTitle());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // isLastPage is derived from fragments.size(): with 5 tabs, only position 4 sets
                // it.
                String tabName = pagerAdapter.getPageTitle(position).toString();
                Log.i("dev_user","onPageSelected position="+position +", tabName="+tabName);
                reportPageTitle(tabName);
                isLastPage = position == fragments.size() - 1;
                // Any cover playback is stopped on every page change unless its state is 6.
                if(PlayerCoverController.getInstance().getState() !=  6) {
                    PlayerCoverController.getInstance().stop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // True only during a user drag; the settling and idle states clear it, so a
                // programmatic page change does not open the category page.
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);

        // Started last, after every view that the callbacks touch has been looked up.
        presenter.start();
        return loadService.getLoadLayout();
    }

    private void reportPageTitle(String tabName){
        // Builds the BI title as the live label, a dash and the tab name, the same form that
        // getBIMainPageName returns.
        unnamed.CommonUtil.reportTitleEvent(getString(R.string.bi_live) + "-"+tabName);
    }

    @Override
    protected String getBIMainPageName() {
        // Returns null when no menu has been shown yet or when the pager index has no matching
        // name.
        int position = viewPager.getCurrentItem();
        if (position >= 0
                && tabNames != null
                && position < tabNames.size()) {
            String tabName = tabNames.get(position);
            return getString(R.string.bi_live) + "-"+tabName;
        } else {
            return null;
        }
    }

    protected String getLiveTitle() {
        return getString(R.string.bi_live);
    }

    /**
     * Builds the tab strip. Its adapter reads tabNames through getCount and getTitleView at the
     * time it is asked, so later notifyDataSetChanged calls pick up the refilled names.
     */
    private void initNavigator() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setLeftPadding(getResources().getDimensionPixelSize(R.dimen.margin_left_of_tab_in_esport_home));
        commonNavigator.setRightPadding(getResources().getDimensionPixelSize(R.dimen.margin_right_of_tab_in_esport_home));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 before showMenu fills the names.
                return tabNames == null ? 0 : tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTitleView.setText(tabNames.get(index));
                scaleTitleView.setMinScale(0.89f);
                int padding = DensityUtils.dp2px(context, 8);
                scaleTitleView.setPadding(padding, 0 , padding, 0);
                scaleTitleView.setTextSize(18);
                scaleTitleView.setNormalColor(Color.parseColor("#333333"));
                scaleTitleView.setSelectedColor(Color.parseColor("#F03D37"));
                scaleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title, so a tap jumps straight to that page,
                        // and the pager listener then sends the BI report.
                        viewPager.setCurrentItem(index);
                    }
                });
                return scaleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline starts with an accelerating motion and ends with a decelerating
                // one as it slides between titles, and is drawn in the same colour as the selected
                // text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dp2px(context, 3));
                indicator.setLineWidth(DensityUtils.dp2px(context, 16));
                indicator.setRoundRadius(DensityUtils.dp2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F03D37"));
                return indicator;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after it is stopped, so later callbacks such as onActivityResult
        // skip it.
        presenter.stop();
        presenter = null;
    }

    @Override
    public void showLoading() {
        // loadService stays null until onCreateView runs, so any loading or empty state requested
        // before that is dropped.
        if (loadService != null){
            loadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void showContent() {
        loadService.showSuccess();
    }

    @Override
    public void showEmpty() {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void tabOneClick() {// 刷新 刷列表首项
        // Only a page that implements ListRefresher reacts; any other page type ignores the tap.
        Fragment current = getCurrentFragment();
        if (current != null && current instanceof ListRefresher) {
            ((ListRefresher) current).head();
        }
    }

    @Override
    public void tabDoubleClick() {// 重新加载 意味着全新的内容 加载首项
        Fragment current = getCurrentFragment();
        if (current != null && current instanceof ListRefresher) {
            ((ListRefresher) current).refresh();
        }
    }

    /**
     * Returns null when no menu has been shown or when the pager's index falls outside the list,
     * so callers need only a null check.
     */
    private Fragment getCurrentFragment() {
        if (fragments == null || fragments.size() <= 0) {
            return null;
        }

        int current = viewPager.getCurrentItem();
        if (current < 0 || current >= fragments.size()) {
            return null;
        }

        return fragments.get(current);
    }

    @Override
    public void showMenu(List<MenuItem> menuItemList,int position) {
        // A null list is ignored, and the current tabs stay as they are.
        if (menuItemList != null) {
            if (fragments == null) {
                fragments = new ArrayList<>();
            } else {
                // Both lists are cleared and refilled in place rather than replaced, so the same
                // list objects are kept across menu updates.
                fragments.clear();
            }
            if (tabNames == null) {
                tabNames = new ArrayList<>();
            } else {
                tabNames.clear();
            }

            int size = menuItemList.size();
            for (int index = 0; index < size; index++) {
                MenuItem info = menuItemList.get(index);
                Fragment fragment = null;
                String id = info.getId();
                // Only styles 12, 20, 21 and 31 produce a page; any other style leaves fragment
                // null, and that item gets no tab.
                switch (info.getStyle()) {
                    case 12:
                        fragment = VideoListFragment.newInstance(id, info.getName());
                        break;
                    case 20:
                        fragment = TVLiveFragment.newInstanceForChannel(id);
                        break;
                    case 21:
                        fragment = TVLiveChannelListFragment.newInstance(id);
                        break;
                    case 31:
                        fragment = CommonMediaFragment.newInstance(id, info.getName(),info.getStyle(), false);
                        break;
                    default:
                        break;
                }
                // The BI title uses the menu loop index, not the tab index. With items of styles
                // 12, 99 and 20, the third item's title carries 2, while that item becomes tab 1.
                if (fragment instanceof IndexFragment) {
                    ((IndexFragment) fragment).setBIIndexTitle("1|\u53d1\u73b0-" + index + "|" + info.getName());
                }
                // Adding the page and its name together keeps fragments and tabNames aligned by
                // index.
                if (fragment != null) {
                    fragments.add(fragment);
                    tabNames.add(info.getName());
                }
            }

            // The first non-null menu, or the first after the view is recreated, sets everything
            // up. The order matters: initNavigator must run before bind and before commonNavigator
            // is used, since commonNavigator is null until then.
            if (pagerAdapter == null || viewPager.getAdapter() == null) {
                pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, tabNames);
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(pagerAdapter);
                initNavigator();
                ViewPagerHelper.bind(magicIndicator, viewPager);
                // Highlights the title at selectedIndex first. setCurrentItem then moves the
                // pager, and a move away from the current page fires onPageSelected.
                commonNavigator.onPageSelected(selectedIndex);
                viewPager.setCurrentItem(position);
                // Reports the first title only for a valid position: position 2 with 3 tabs
                // reports tabNames.get(2), while -1 or 3 reports nothing.
                if(tabNames.size() > position && position >= 0) {
                    reportPageTitle(tabNames.get(position));
                }
            } else {
                // Later menus only refresh both adapters, and the requested position is not
                // applied in this branch.
                commonNavigator.notifyDataSetChanged();
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void selectItem(int position) {
        // Ignored until showMenu has set the adapter.
        if (viewPager != null && pagerAdapter != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only request code 1 with result code 1, and this also re-arms the overscroll
        // launch.
        if (1 == requestCode && 1 == resultCode) {
            shouldShowCategory = true;
            if (intent != null) {
                String groupName = intent.getStringExtra("function_group_name");
                // Applies only results from the same menu group this fragment launches with; the
                // chosen name is passed by name to the presenter.
                if ("discovery_menu_v2".equals(groupName)) {
                    String fisrtName = intent.getStringExtra("category_select");
                    if (presenter != null) {
                        presenter.selectItem(fisrtName);
                    }
                }
            }
        }
        // Passed on to the base class for every request and result code.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}

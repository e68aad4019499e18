/*
 * Shows a row of tab cells over a ViewPager of child fragments and keeps the two in step. Callers
 * first configure it through the setters, above all setItemEntities, and then call initData. The
 * first call builds and sizes the cells, creates the adapter and links tabs to pages; later calls
 * only move the selection back to selectedIndex. hasLoadData chooses between these two paths, and
 * the refresh observer added in bindFragment clears it so the next initData rebuilds everything.
 * The tab listener added in initView restyles cells as the selection changes and forwards the new
 * position.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.databinding.CommViewTabPagerBinding;
import com.ralsadex.bmcomm.ui.adapter.TabPagerAdapter;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;

public class TabPagerView extends BaseCardBindingView<CommViewTabPagerBinding> {
    private static final String TAG = "TabPagerView";

    /**
     * Created during the first full initData; while it is null, both find methods return null.
     */
    private TabPagerAdapter viewPagerAdapter;

    /**
     * Kept so a rebuild can remove the previous listener before adding a new one.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    /**
     * True after a complete first load; bindFragment's refresh observer resets it to force a
     * rebuild.
     */
    private boolean hasLoadData = false;

    /**
     * Only setSelectedIndex changes it, so swiping or tapping does not, and a repeat initData
     * returns to this index rather than to the last page shown.
     */
    private int selectedIndex = 0;

    /**
     * Decides in initTabLayout whether the tab is selected or only its custom view is restyled.
     */
    private boolean firstDoSelected = false;

    /**
     * Only the center value spreads the cells across the screen width; any other text uses the
     * fixed minimum gap.
     */
    private String position = POSITION_CENTER;//选项对齐位置

    /**
     * Applied as the tab layout height in px, and only when positive.
     */
    private int elementHeight;//选项高度

    /**
     * Left and right margins are subtracted from the screen width, in px, to get the width the
     * cells share in center mode.
     */
    private int marginLeft;//选项左外边距

    private int marginRight;//选项右外边距

    public static final String POSITION_CENTER = "center";

    private OnPagerChangedListener onPagerChangedListener;

    private List<TabFixedCardViewItem.TabFixedItemEntity> itemEntities;
    /**
     * In dp; converted to px for each cell's initial gap and for the fallback gap.
     */
    private static final int MINEST_INTERVAL = 12;//选项之间间隔最小值

    /**
     * Rebuilt on each full load; cell i becomes the custom view of tab i.
     */
    private final List<TabFixedCardViewItem> itemViews = new ArrayList<>();

    public TabPagerView(Context context) {
        super(context);
    }

    public TabPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_view_tab_pager;
    }

    @Override
    protected void initView() {
        // Page content may draw past the pager bounds, and the over-scroll glow is turned off.
        binding.tabViewPager.setClipChildren(false);
        binding.tabViewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Notifies the listener before restyling; this also runs when initData calls
                // select on a tab that was not already selected.
                if (onPagerChangedListener != null) {
                    onPagerChangedListener.onPagerChanged(tab.getPosition());
                }
                View customView = tab.getCustomView();
                if (customView instanceof TabFixedCardViewItem) {
                    ((TabFixedCardViewItem) customView).setSelected();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The cell that lost selection returns to its default style.
                View customView = tab.getCustomView();
                if (customView instanceof TabFixedCardViewItem) {
                    ((TabFixedCardViewItem) customView).setDefault();
                }
            }

            // Reselecting the current tab neither notifies the listener nor restyles anything.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setOnPagerChangedListener(OnPagerChangedListener onPagerChangedListener) {
        this.onPagerChangedListener = onPagerChangedListener;
    }


    public interface OnPagerChangedListener {
        void onPagerChanged(int position);
    }

    /**
     * A null entityArray does nothing. The fragment supplies the child FragmentManager for the
     * pages, and entityArray, selectedIndex and snippetData go to the adapter to create them;
     * setItemEntities must be called first because initTabLayout reads the entities.
     */
    public void initData(JSONArray entityArray, Fragment fragment, JSONArray snippetData) {
        Log.i(TAG, "initData: ");
        if (null == entityArray) {
            return;
        }

        if (hasLoadData) {
            // Repeat path: moves the indicator to the saved index, selects that tab so the
            // listener restyles and notifies, then jumps the pager there without smooth scrolling.
            binding.tabLayout.setScrollPosition(selectedIndex, 0f, true);
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
            if (null != tab) tab.select();
            binding.tabViewPager.setCurrentItem(selectedIndex, false);
        } else {
            // Cells are built and measured before the tabs exist; they become custom views further
            // down.
            initTabLayout();
            viewPagerAdapter = new TabPagerAdapter(fragment.getChildFragmentManager(), 1);
            viewPagerAdapter.initFragment(entityArray, selectedIndex, snippetData);
            // One page on each side is kept alive, and the pager saves no view state of its own,
            // so its page comes from selectedIndex below.
            binding.tabViewPager.setOffscreenPageLimit(1);
            binding.tabViewPager.setSaveEnabled(false);
            binding.tabViewPager.setAdapter(viewPagerAdapter);
            // Tabs are cleared and recreated from the adapter; autoRefresh false stops TabLayout
            // from repopulating on adapter changes, which would drop the custom views set next.
            binding.tabLayout.removeAllTabs();
            binding.tabLayout.setupWithViewPager(binding.tabViewPager, false);

            int tabCount = binding.tabLayout.getTabCount();
            // Tab i gets cell i. When there are more tabs than cells, the method returns here,
            // before the page listener is added and before hasLoadData is set, so the next call
            // runs the full setup again.
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (null != tab) {
                    if (null == itemViews || itemViews.isEmpty()) {
                        return;
                    }
                    if (i >= itemViews.size()) {
                        return;
                    }
                    TabFixedCardViewItem tabItemView = itemViews.get(i);
                    if (null == tabItemView) {
                        continue;
                    }
                    tab.setCustomView(tabItemView);
                }
            }

            // Removing the old listener stops repeated full loads from stacking listeners on the
            // pager.
            if (null != pageChangeListener) {
                binding.tabViewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout);
            binding.tabViewPager.addOnPageChangeListener(pageChangeListener);
            // The selection is applied after the listener is in place. setSelected is also called
            // directly because select on a tab that is already selected only reaches
            // onTabReselected, which does nothing.
            binding.tabViewPager.setCurrentItem(selectedIndex, false);
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
            if (null != tab) {
                tab.select();
                View customView = tab.getCustomView();
                if (customView instanceof TabFixedCardViewItem) {
                    ((TabFixedCardViewItem) customView).setSelected();
                }
            }
            hasLoadData = true;
        }
    }

    private void initTabLayout() {
        // The width always fills the parent; the height changes only for a positive elementHeight.
        ViewGroup.LayoutParams layoutParams = binding.tabLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (elementHeight > 0) {
            layoutParams.height = elementHeight;
        }
        // Needs a non-empty list; hiding the last entity's divider leaves none after the final
        // cell.
        itemEntities.get(itemEntities.size() - 1).setShowDivider(false);
        itemViews.clear();
        int totalViewWidth = 0; // 所有item总宽度
        int totalTextWidth = 0; // 所有item总文字宽度
        // Each entity first gets the 12 dp minimum gap in px, so getViewWidth includes it; each +=
        // on the int totals truncates after the float width is added.
        for (int i = 0; i < itemEntities.size(); i++) {
            TabFixedCardViewItem item = new TabFixedCardViewItem(getContext());
            TabFixedCardViewItem.TabFixedItemEntity itemEntity = itemEntities.get(i);
            itemEntity.setHorizontalGap(AutoSizeUtils.dp2px(getContext(), MINEST_INTERVAL));
            item.initData(itemEntity);
            itemViews.add(item);
            totalViewWidth += item.getViewWidth();
            totalTextWidth += item.getTextWidth();
        }
        int itemGap; // 选项之间间隔
        // Center mode shares the free width evenly: with a 1080 px screen, no margins and four
        // cells whose text totals 600 px, the gap is (1080 - 600) / 4 / 2 = 60 px per side, and
        // the cells total 600 + 8 * 60 = 1080. If the cells with minimum gaps are already wider
        // than that, the minimum gap is kept.
        if (POSITION_CENTER.equals(position)) {
            int totalWidth = ScreenUtils.getScreenWidth() - marginLeft - marginRight;
            if (totalViewWidth <= totalWidth) {
                // 如果总宽度 <= 横向可用宽度 则使用计算得出的间隔
                itemGap = ((totalWidth - totalTextWidth) / itemEntities.size() / 2);
            } else {
                // 如果总宽度 > 横向可用宽度 则使用最小间隔
                itemGap = AutoSizeUtils.dp2px(getContext(), MINEST_INTERVAL);
            }
        } else {
            itemGap = AutoSizeUtils.dp2px(getContext(), MINEST_INTERVAL);
        }
        // A computed gap of 0 or less is skipped, so each cell keeps the width set in its
        // initData.
        for (TabFixedCardViewItem viewItem : itemViews) {
            if (itemGap > 0) {
                viewItem.setHorizontalGap(itemGap);
            }
        }

        // Looks up whatever tab the layout holds at selectedIndex at this point. With
        // firstDoSelected that tab is selected; otherwise only its custom view is restyled, and
        // with no tab there the method ends.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedIndex);
        if (firstDoSelected) {
            if (null != tab) {
                tab.select();
            }
        } else {
            if (null == tab) {
                return;
            }
            View customView = tab.getCustomView();
            if (customView instanceof TabFixedCardViewItem) {
                ((TabFixedCardViewItem) customView).setSelected();
            }
        }
    }

    /**
     * Read by initData both for the first page and on the repeat path.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setFirstDoSelected(boolean firstDoSelected) {
        this.firstDoSelected = firstDoSelected;
    }

    public void setPosition(String position) {
        // Invalid text keeps the current alignment.
        if (ValidUtils.isValidData(position)) {
            this.position = position;
        }
    }

    public void setElementHeight(int elementHeight) {
        this.elementHeight = elementHeight;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * initTabLayout changes these entities in place: every one gets a new horizontal gap, and the
     * last one loses its divider.
     */
    public void setItemEntities(List<TabFixedCardViewItem.TabFixedItemEntity> items) {
        this.itemEntities = items;
    }

    /**
     * Returns the ChildRecyclerView of the page now shown, or null before the first load or when
     * that page is not a ChildPagerFragment.
     */
    public ChildRecyclerView findChildRecyclerView() {
        if (viewPagerAdapter == null) {
            return null;
        }
        Fragment fragment = viewPagerAdapter.getFragment(binding.tabViewPager.getCurrentItem());
        if (fragment instanceof ChildPagerFragment) {
            return ((ChildPagerFragment) fragment).getChildRecyclerView();
        }
        return null;
    }

    /**
     * Returns null when there is no adapter or no fragments, but an empty list when fragments
     * exist and none yields a recycler view, so callers must handle both.
     */
    public List<ChildRecyclerView> findAllChildRecyclerView() {
        if (viewPagerAdapter == null) {
            return null;
        }
        List<ChildRecyclerView> recyclerViews = new ArrayList<>();
        List<Fragment> childFragments = viewPagerAdapter.getFragments();
        if (childFragments == null || childFragments.isEmpty()) {
            return null;
        }
        for (Fragment fragment : childFragments) {
            if (fragment instanceof ChildPagerFragment) {
                ChildRecyclerView recyclerView = ((ChildPagerFragment) fragment).getChildRecyclerView();
                if (recyclerView != null) {
                    recyclerViews.add(recyclerView);
                }
            }
        }
        return recyclerViews;
    }

    private Fragment mAttachFragment;
    private boolean hasBindFragment;

    /**
     * 绑定所在的Fragment（仅绑定一次），外层刷新时重置加载状态
     */
    public void bindFragment(Fragment fragment) {
        // A null stored fragment clears the flag. A fragment that is not a BaseFragment2 is stored
        // without setting the flag, so a later call can still bind.
        if (mAttachFragment == null) {
            hasBindFragment = false;
        }
        if (hasBindFragment) {
            return;
        }
        mAttachFragment = fragment;
        if (mAttachFragment == null) {
            return;
        }
        if (!(mAttachFragment instanceof BaseFragment2)) {
            return;
        }
        hasBindFragment = true;
        // The ViewModel comes from the fragment's own provider, and the observer is tied to that
        // fragment's lifecycle.
        RefreshViewModel vm = ((BaseFragment2) mAttachFragment).getFragmentViewModelProvider()
                .get(RefreshViewModel.class);
        vm.getRefreshLiveData().observe(mAttachFragment, b -> {
            // Null and false leave hasLoadData unchanged.
            if (b == null) {
                return;
            }
            // 如果外层底部tabLayout点击重新刷新，则tabView重新加载数据
            if (b) {
                hasLoadData = false;
            }
        });

    }
}

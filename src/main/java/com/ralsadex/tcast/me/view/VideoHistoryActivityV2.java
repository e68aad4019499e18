/*
 * Shows the user's push history as pages in a tabbed pager, with a title bar holding a back button
 * and an Edit/Cancel action. onCreate builds the tab titles and the still-hidden indicator, then
 * creates the presenter and calls onInit(this). After that the presenter drives the screen through
 * the View methods: each show...NormalMode call creates its fragment once, appends it to the
 * shared mFragmentList and attaches or refreshes the pager adapter. Page selections, delete clicks
 * and data changes go back to the presenter, which answers through showEditButtonMode,
 * setCurrentPageEditMode and the item-count getters.
 */
package com.ralsadex.tcast.me.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.me.contrack.VideoHistoryContractV2;
import com.ralsadex.tcast.me.presenter.VideoHistoryPresenterV2;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.remotecast.model.RemoteCastData;
import com.ralsadex.tcast.view.DisableSlideViewPager;
import com.ralsadex.tcast.view.indicators.tcastindicator.ScaleTransitionPagerTitleView;
import com.ralsadex.tcast.view.indicators.tcastindicator.TCastScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class VideoHistoryActivityV2 extends TCastFloatActivity implements VideoHistoryContractV2.View {

    /**
     * Created at the end of onCreate and set to null in onDestroy; every listener checks it for
     * null so events arriving after destroy are dropped.
     */
    private VideoHistoryContractV2.Presenter mPresenter;
    private VideoHistoryFragmentPagerAdapter mVideoHistoryFragmentPagerAdapter;

    /**
     * Each of the three fragments stays null until its show...NormalMode method first runs, so the
     * getters and edit-mode methods check for null.
     */
    private VideoPushHistoryFragment mVideoPushHistoryFragment;
    private ShortVideoHistoryFragment mShortVideoHistoryFragment;
    private LiveSelectionPushHistoryFragment mLiveSelectionPushHistoryFragment;

    /**
     * Handed by reference to the pager adapter, so a fragment's index here is its page index;
     * setCurrentPageEditMode relies on this through indexOf.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Read by both the indicator adapter and the pager adapter: tab i labels page i, so the
     * presenter's show calls must add fragments in the same order as these titles.
     */
    private List<String> mTitleList = new ArrayList<>();

    private DisableSlideViewPager layout_container;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private View bottom_line;
    private MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;

    private EditActor mEditActor;

    /**
     * Set by setCurrentPageEditMode; while true, tab clicks are ignored, so the page being edited
     * stays current.
     */
    private boolean mIsEdit = false;

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; initIndicator builds the navigator
        // with it.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_video_history_v2);

        View title = findViewById(R.id.titleLayer);
        mEditActor = new TCastEditActor(title);

        // The Edit action stays invisible until the presenter calls showEditButtonMode.
        mEditActor.hide();

        //init viewpager
        mVideoHistoryFragmentPagerAdapter = new VideoHistoryFragmentPagerAdapter(getSupportFragmentManager());
        // The video tab is always listed; the short-video tab is added only when not remote
        // casting. showShortVideoPushHistoryNormalMode repeats this check, so the title and
        // fragment counts stay in step.
        mTitleList.add(getString(R.string.tcast_tab_video_history));
        if (!RemoteCastData.getInstance().isCurRemoteCast()){
            mTitleList.add(getString(R.string.tcast_tab_short_video_history));
        }

        layout_container = findViewById(R.id.layout_container);
        // Only onPageSelected does anything: it passes the new position to the presenter, which
        // can then update the edit button for that page.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                if (mPresenter != null) {
                    mPresenter.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
        // Removed again in onDestroy.
        layout_container.addOnPageChangeListener(mOnPageChangeListener);

        bottom_line = findViewById(R.id.bottom_line);
        mMagicIndicator = findViewById(R.id.video_history_magic_indicator);
        initIndicator();
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(mMagicIndicator, layout_container);

        // The tabs and the divider stay hidden until the first show...NormalMode call makes them
        // visible.
        mMagicIndicator.setVisibility(View.GONE);
        bottom_line.setVisibility(View.GONE);

        // The presenter is created last, so any View method it calls from onInit finds the views
        // and adapter already set up.
        mPresenter = new VideoHistoryPresenterV2();
        mPresenter.onInit(this);
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(getContext());
        // In adjust mode the titles share the navigator's width evenly instead of scrolling.
        mCommonNavigator.setAdjustMode(true);
        // Its count is read from mTitleList, which onCreate fills before initIndicator runs, so
        // the tab count matches the titles when the navigator is set.
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new TCastScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                // A minimum scale of 1.0 means selected and unselected titles keep the same size;
                // only the colour changes.
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#747474"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E40C17"));
                // Tapping a tab switches pages only outside edit mode.
                simplePagerTitleView.setOnClickListener(view -> {
                    if(!mIsEdit){
                        layout_container.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E40C17"));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onRelease runs before the reference is cleared, and the presenter null-checks in
        // listeners guard any callbacks that come later.
        mPresenter.onRelease();
        mPresenter = null;
        mVideoHistoryFragmentPagerAdapter = null;
        if (layout_container != null && mOnPageChangeListener != null) {
            layout_container.removeOnPageChangeListener(mOnPageChangeListener);
        }
    }

    @Override
    public void showVideoPushHistoryNormalMode() {
        mMagicIndicator.setVisibility(View.VISIBLE);
        bottom_line.setVisibility(View.VISIBLE);

        mVideoHistoryFragmentPagerAdapter.setTitleList(mTitleList);

        // The fragment and its listeners are created only once, so repeated calls do not add it
        // twice.
        if (mVideoPushHistoryFragment == null) {
            mVideoPushHistoryFragment = VideoPushHistoryFragment.newInstance();
            mVideoPushHistoryFragment.setOnEditActionListener(new OnEditActionListener() {
                @Override
                public void onDeleteButtonClicked() {
                    if (mPresenter != null) {
                        mPresenter.onVideoPushHistoryFragmentDeleteButtonClick();
                    }
                }
            });
            mVideoPushHistoryFragment.setOnListDateChangeListener(new OnDataChangeListener() {
                @Override
                public void onDataChanged() {
                    if (mPresenter != null) {
                        mPresenter.onVideoPushHistoryFragmentDataChanged();
                    }
                }
            });
            mFragmentList.add(mVideoPushHistoryFragment);
        }
        // Every call puts the fragment back into non-edit mode, even if it already existed.
        mVideoPushHistoryFragment.setEditMode(false);
        mVideoHistoryFragmentPagerAdapter.setFragmentList(mFragmentList);
        // The first show call attaches the adapter; later calls refresh it. For example, a video
        // call then a short-video call gives one page and then two after notifyDataSetChanged.
        if (layout_container.getAdapter() == null) {
            layout_container.setAdapter(mVideoHistoryFragmentPagerAdapter);
        } else {
            mVideoHistoryFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showShortVideoPushHistoryNormalMode() {
        // While remote casting there is no short-video tab, so this returns before creating the
        // fragment or showing the tabs.
        if (RemoteCastData.getInstance().isCurRemoteCast()){
            return;
        }

        mMagicIndicator.setVisibility(View.VISIBLE);
        bottom_line.setVisibility(View.VISIBLE);

        if (mShortVideoHistoryFragment == null) {
            mShortVideoHistoryFragment = ShortVideoHistoryFragment.newInstance();
            mShortVideoHistoryFragment.setOnEditActionListener(new OnEditActionListener() {
                @Override
                public void onDeleteButtonClicked() {
                    if (mPresenter != null) {
                        mPresenter.onOnlineShortVideoPushHistoryFragmentDeleteButtonClick();
                    }
                }
            });
            mShortVideoHistoryFragment.setOnListDateChangeListener(new OnDataChangeListener() {
                @Override
                public void onDataChanged() {
                    if (mPresenter != null) {
                        mPresenter.onOnlineShortVideoPushHistoryFragmentDataChanged();
                    }
                }
            });
            mFragmentList.add(mShortVideoHistoryFragment);
        }
        mShortVideoHistoryFragment.setEditMode(false);
        mVideoHistoryFragmentPagerAdapter.setFragmentList(mFragmentList);
        if (layout_container.getAdapter() == null) {
            layout_container.setAdapter(mVideoHistoryFragmentPagerAdapter);
        } else {
            mVideoHistoryFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLiveSelectionPushHistoryNormalMode() {
        mMagicIndicator.setVisibility(View.VISIBLE);
        bottom_line.setVisibility(View.VISIBLE);

        // Built the same way as the other two pages, so its page index depends on when the
        // presenter calls this method.
        if (mLiveSelectionPushHistoryFragment == null) {
            mLiveSelectionPushHistoryFragment = LiveSelectionPushHistoryFragment.newInstance();
            mLiveSelectionPushHistoryFragment.setOnEditActionListener(new OnEditActionListener() {
                @Override
                public void onDeleteButtonClicked() {
                    if (mPresenter != null) {
                        mPresenter.onLiveSelectionPushHistoryFragmentDeleteButtonClick();
                    }
                }
            });
            mLiveSelectionPushHistoryFragment.setOnListDateChangeListener(new OnDataChangeListener() {
                @Override
                public void onDataChanged() {
                    if (mPresenter != null) {
                        mPresenter.onLiveSelectionPushHistoryFragmentDataChanged();
                    }
                }
            });
            mFragmentList.add(mLiveSelectionPushHistoryFragment);
        }
        mLiveSelectionPushHistoryFragment.setEditMode(false);
        mVideoHistoryFragmentPagerAdapter.setFragmentList(mFragmentList);
        if (layout_container.getAdapter() == null) {
            layout_container.setAdapter(mVideoHistoryFragmentPagerAdapter);
        } else {
            mVideoHistoryFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEditButtonMode(boolean edit) {
        // The action reads Cancel while editing and Edit otherwise; whether a click enters or
        // leaves edit mode is left to the presenter.
        if (edit) {
            mEditActor.setEditMode();
        } else {
            mEditActor.setNormalMode();
        }
        mEditActor.show();
        // The click listener is set again on each call, replacing the one before, and each click
        // is forwarded to the presenter.
        mEditActor.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onEditButtonClick();
                }
            }
        });
    }

    @Override
    public void showVideoPushHistoryEditMode() {
        // Does nothing if the fragment has not been created yet; unlike setCurrentPageEditMode it
        // does not change swiping or mIsEdit.
        if (mVideoPushHistoryFragment != null) {
            mVideoPushHistoryFragment.setEditMode(true);
        }
    }

    @Override
    public void showShortVideoPushHistoryEditMode() {
        if (mShortVideoHistoryFragment != null) {
            mShortVideoHistoryFragment.setEditMode(true);
        }
    }

    @Override
    public void setCurrentPageEditMode(boolean value) {
        if (layout_container != null) {
            mIsEdit = value;
            // Passes the opposite of value to enableSlide, so entering edit mode asks the pager to
            // stop sliding and leaving it asks it to slide again.
            layout_container.enableSlide(!value);
            int index = layout_container.getCurrentItem();
            if (index == mFragmentList.indexOf(mVideoPushHistoryFragment)) {
                mVideoPushHistoryFragment.setEditMode(value);
            } else if (index == mFragmentList.indexOf(mShortVideoHistoryFragment)) {
                mShortVideoHistoryFragment.setEditMode(value);
            } else if (index == mFragmentList.indexOf(mLiveSelectionPushHistoryFragment)) {
                mLiveSelectionPushHistoryFragment.setEditMode(value);
            }
        }
    }

    @Override
    public int getCurrentViewPageIndex() {
        // -1 means there is no pager to read from.
        int result = -1;
        if (layout_container != null) {
            result = layout_container.getCurrentItem();
        }
        return result;
    }

    @Override
    public int getVideoPushHistoryFragmentDateCount() {
        // A fragment that was never created counts as 0 items, the same as an empty list.
        int result = 0;
        if (mVideoPushHistoryFragment != null) {
            result = mVideoPushHistoryFragment.getItemCount();
        }
        return result;
    }

    @Override
    public void hideEditButton() {
        if (mEditActor != null) {
            mEditActor.hide();
        }
    }

    @Override
    public int getOnlineShortVideoPushHistoryFragmentDateCount() {
        int result = 0;
        if (mShortVideoHistoryFragment != null) {
            result = mShortVideoHistoryFragment.getItemCount();
        }
        return result;
    }

    @Override
    public int getLiveSelectionPushHistoryFragmentDateCount() {
        int result = 0;
        if (mLiveSelectionPushHistoryFragment != null) {
            result = mLiveSelectionPushHistoryFragment.getItemCount();
        }
        return result;
    }

    /**
     * Starts the activity from the caller's context with no extras.
     */
    public static void startNewInstance(Context context) {
        Intent intent = new Intent(context, VideoHistoryActivityV2.class);
        context.startActivity(intent);
    }

    /**
     * Wraps the title bar: the back view finishes the activity, and open_edit is the Edit/Cancel
     * action whose text, visibility and click listener are set through the EditActor methods.
     */
    private class TCastEditActor implements EditActor {

        private View mContainerView;
        private final View imageview_back;
        private final TextView open_edit;

        public TCastEditActor(View view) {
            mContainerView = view;
            imageview_back = mContainerView.findViewById(R.id.imageview_back);
            open_edit = mContainerView.findViewById(R.id.open_edit);

            imageview_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoHistoryActivityV2.this.finish();
                }
            });
        }

        @Override
        public void show() {
            open_edit.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            // INVISIBLE keeps the action's space in the layout, so the title bar does not shift
            // when it is shown again.
            open_edit.setVisibility(View.INVISIBLE);
        }

        @Override
        public void setEditMode() {
            open_edit.setText(getResources().getString(R.string.tcast_cancel));
        }

        @Override
        public void setNormalMode() {
            open_edit.setText(getResources().getString(R.string.tcast_edit));
        }

        @Override
        public void setOnActionClickListener(View.OnClickListener onClickListener) {
            open_edit.setOnClickListener(onClickListener);
        }
    }

    /**
     * Pages come from the lists the activity passes in by reference, so changes to those lists
     * appear after notifyDataSetChanged.
     */
    private static class VideoHistoryFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;
        private List<String> mTitleList;

        public VideoHistoryFragmentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList == null ? "" : mTitleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Called when the pager needs a fragment for a position that has not been added yet;
            // the position must be below getCount.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged look up all pages
            // again, so newly appended fragments appear.
            return PagerAdapter.POSITION_NONE;
        }

        public void setFragmentList(List<Fragment> fragmentList) {
            mFragmentList = fragmentList;
        }

        public void setTitleList(List<String> titleList) {
            mTitleList = titleList;
        }
    }

}

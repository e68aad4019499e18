/*
 * Shows a dialog that lists a drama's released episodes in tabs of fifteen, one SelectionsFragment
 * per tab. onCreateDialog fills the title, the episode-count line and the poster, then initPager
 * builds the tab labels, the indicator and the pages before the view is handed to
 * CustomDetailDialog. The play index and DetailEntity come from the two-argument constructor or,
 * after the system re-creates the fragment, from the arguments read in onCreate; both must be set
 * before onCreateDialog runs. reloadSelectionsList later moves the pager to the tab holding a new
 * play index and refreshes that tab's page.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.detail.dialog.CustomDetailDialog;
import com.ralsadex.tcast.karaoke.adapter.MySongsFragmentPagerAdapter;
import com.ralsadex.tcast.shortplay.data.entity.DetailEntity;
import com.ralsadex.tcast.view.DisableSlideViewPager;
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

public class DetailDialogFragment extends BaseDialogFragment {
    private static final String TAG = DetailDialogFragment.class.getSimpleName();

    /**
     * Episodes per tab: zero-based tab k covers episodes k*15+1 through (k+1)*15, and a play index
     * maps back to its tab with (index - 1) / 15.
     */
    private final int GROUP_SIZE = 15;

    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private DisableSlideViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private MagicIndicator mMagicIndicator;
    private CustomDetailDialog mDialog;
    private View mView;
    private int mPlayIndex;
    private DetailEntity mDetailEntity;

    /**
     * For the system, which re-creates the fragment with this constructor; onCreate then reads the
     * state back from the arguments.
     */
    public DetailDialogFragment() {
    }

    /**
     * Keeps the values in fields for immediate use and also in the arguments, so that a re-created
     * instance, built with the empty constructor, can restore them in onCreate.
     */
    public DetailDialogFragment(int playIndex, DetailEntity detailEntity) {
        this.mPlayIndex = playIndex;
        this.mDetailEntity = detailEntity;
        Bundle args = new Bundle();
        args.putInt("playIndex", playIndex);
        args.putSerializable("detailEntity", detailEntity);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment that the system re-created lacks its detail; its state is in the arguments.
        if (mDetailEntity == null) {
            mPlayIndex = requireArguments().getInt("playIndex");
            mDetailEntity = (DetailEntity) requireArguments().getSerializable("detailEntity");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new CustomDetailDialog();
        mView = getActivity().getLayoutInflater().inflate(R.layout.tcast_dialog_shortplay_selections, null);
        mView.findViewById(R.id.app_iv_sp_close).setOnClickListener(v -> {
            mDialog.dismissCustomDetailDialog();
        });
        ImageView imageView = (ImageView) mView.findViewById(R.id.sp_image_placard);
        TextView videoTitle = (TextView) mView.findViewById(R.id.app_sp_video_title);
        TextView videoTotal = (TextView) mView.findViewById(R.id.app_sp_video_total_size);

        videoTitle.setText(mDetailEntity.getDetail().getTitle());
        // The series counts as finished once the released total reaches the announced total. For
        // example, a detail total of 80 with 60 released gives "共80集 | 已更新60集", while 80 of 80
        // gives the finished text.
        if(mDetailEntity.getVideoPage().getTotal() >= mDetailEntity.getDetail().getTotal()){
            videoTotal.setText("共"+mDetailEntity.getDetail().getTotal()+"集 | 已完结");
        }else{
            // Only the released count goes through %d; the announced total is concatenated into
            // the format string itself.
            videoTotal.setText(String.format("共"+mDetailEntity.getDetail().getTotal()+"集 | 已更新%d集", mDetailEntity.getVideoPage().getTotal()));
        }

        Glide.with(imageView)
                .load(mDetailEntity.getDetail().getPoster())
                .into(imageView);

        initPager(mView);

        // The view must be fully populated before it is shown, and the Dialog returned to the
        // framework is the one the wrapper built around it.
        mDialog.showCustomDetailDialog(getContext(),mView);
        return mDialog.getDialog();
    }

    /**
     * mDialog is null until onCreateDialog has run, so calling this earlier does nothing.
     */
    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismissCustomDetailDialog();
        }
    }

    /**
     * Picks the tab that holds mPlayIndex. For example, play index 31 gives 30 / 15 = 2, the third
     * tab. Java division truncates toward zero, so indices from -13 to 1 all land on tab 0, and
     * Math.max keeps smaller values from producing a negative page.
     */
    public void setCurrentItem() {
        int currentItemPos = (mPlayIndex - 1) / GROUP_SIZE;
        mViewPager.setCurrentItem(Math.max(currentItemPos, 0));
    }

    /**
     * Rebuilds the tab labels and returns the tab count, which is total / 15 rounded up. With a
     * total of 32 the remainder is 2, so there are 3 tabs labelled "01-15", "16-30" and "31-32",
     * because the last tab stops at the total. Numbers below 10 get a leading zero. A total of 0
     * yields no labels and returns 0.
     */
    private int prepareTitleList(int total) {
        // Cleared first so that a second call replaces the labels rather than appending to them.
        mTitleList.clear();
        int realExtra = total % GROUP_SIZE;
        int single = total / GROUP_SIZE;
        if (realExtra != 0) {
            single = single + 1;
        }
        for (int index = 0; index < single; index++) {
            int realPlayIndexBegin = index * GROUP_SIZE + 1;
            int realPlayIndexTo = (index + 1) * GROUP_SIZE;
            if (index == single - 1) {
                realPlayIndexTo = total;
            }
            String titleStr = realPlayIndexBegin < 10 ? "0" + realPlayIndexBegin : String.valueOf(realPlayIndexBegin);
            String titleEnd = realPlayIndexTo < 10 ? "0" + realPlayIndexTo : String.valueOf(realPlayIndexTo);

            String titlePage = titleStr + "-" + titleEnd;
            mTitleList.add(titlePage);
        }
        return single;
    }

    private void initPager(View view) {
        mViewPager = (DisableSlideViewPager) view.findViewById(R.id.app_sp_selections_vp);
        mMagicIndicator = (MagicIndicator) view.findViewById(R.id.app_sp_selections_magic_indicator);

        MySongsFragmentPagerAdapter adapter = new MySongsFragmentPagerAdapter(getChildFragmentManager());

        // The tab count follows the released-episode total from the video page, not the announced
        // total from the detail.
        int total = mDetailEntity.getVideoPage().getTotal();
        LogUtils.d(TAG,"total = "+total);
        int single = prepareTitleList(total);

        // initIndicator's adapter reads mTitleList, so it has to run after prepareTitleList has
        // filled it.
        initIndicator();
        // The listener only logs the selected position; tab and page syncing comes from the
        // ViewPagerHelper binding below.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG,"position = " + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        for (int index = 0; index < single; index++) {
            // Each page receives its tab index, the current play index and the drama's aid, and
            // uses these to show its own range of episodes.
            SelectionsFragment selectionsFragment = new SelectionsFragment(index,mPlayIndex,mDetailEntity.getDetail().getAid());
            mFragmentList.add(selectionsFragment);
        }
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);
        // This is called after the adapter is set so that the target page exists when the pager
        // moves to it.
        setCurrentItem();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                TCastScaleTransitionPagerTitleView scaleTitleView = new TCastScaleTransitionPagerTitleView(context);
                // The index matches both mTitleList and the pager page, because prepareTitleList
                // and the fragment loop both produce `single` entries.
                scaleTitleView.setText(mTitleList.get(index));
                scaleTitleView.setMinScale(1.0f);
                scaleTitleView.setTextSize(16);
                scaleTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                scaleTitleView.setNormalColor(Color.parseColor("#747474"));
                scaleTitleView.setSelectedColor(Color.parseColor("#E40C17"));
                // Tapping a label selects the page with the same index.
                scaleTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return scaleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set below, rather than
                // matching the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E40C17"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Syncs the dialog to a newly playing episode, and needs initPager to have run first. For
     * example, with playIndex 20 the target tab is 19 / 15 = 1. If the pager is on tab 0, that
     * page is told the new index, the pager moves to tab 1, and tab 1's page then refreshes. If
     * the pager is already on the target tab, only the refresh step runs.
     */
    public void reloadSelectionsList(int playIndex) {
        this.mPlayIndex = playIndex;
        int selectedTabPosition = (mPlayIndex - 1) / GROUP_SIZE;
        int currentTabPosition = mViewPager.getCurrentItem();
        LogUtils.d(TAG, "reloadSelectionsList selectedTabPosition: " + selectedTabPosition + ", currentTabPosition: " + currentTabPosition);
        if (selectedTabPosition != currentTabPosition) {
            // The bounds and type checks keep a stale or out-of-range tab position from throwing.
            if (currentTabPosition < mFragmentList.size() && mFragmentList.get(currentTabPosition) instanceof SelectionsFragment) {
                SelectionsFragment tmpFragment = (SelectionsFragment) mFragmentList.get(currentTabPosition);
                tmpFragment.notifyIndexSetChanged(playIndex);
            }

            setCurrentItem();
        }

        if (selectedTabPosition < mFragmentList.size() && mFragmentList.get(selectedTabPosition) instanceof SelectionsFragment) {
            SelectionsFragment selectionsFragment = (SelectionsFragment) mFragmentList.get(selectedTabPosition);
            selectionsFragment.refreshSelectionsData(playIndex);
        }
    }

}

/*
 * Builds a two-tab page that switches between the queued-song list and the sung-song list. A
 * ViewPager holds the two child fragments, and a MagicIndicator title bar above it is bound to the
 * pager's scrolling. Each child fragment gets its own operator that forwards every action to this
 * fragment's IOperator, so the host receives every action from either list through one interface.
 * Titles and fragments are added in the same order, so tab index 0 is the queued list and index 1
 * the sung list.
 */
package com.ralsadex.tcast.karaoke.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.adapter.MySongsFragmentPagerAdapter;
import com.ralsadex.tcast.karaoke.bean.SongBean;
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

/**
 * @ClassName KaraUserFragment
 * @Description 客户端已点已唱列表页
 */
public class KaraUserFragment extends BaseFragment {

    private static final String TAG = KaraUserFragment.class.getSimpleName();

    private DisableSlideViewPager mPager = null;
    private MagicIndicator mMagicIndicator = null;
    /**
     * Kept as a field only so onDestroyView can detach exactly the listener that initViews added.
     * All of its callbacks are empty.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = null;
    /**
     * These lists are fields that outlive the view, so initViews clears them before refilling.
     * Without that, a second onCreateView would give four titles and four pages.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Null when the no-argument constructor is used. Every forwarding method in the child
     * operators checks it and drops the action when it is null.
     */
    private IOperator mOperator = null;
    /**
     * A new order fragment and sing fragment are created on every initViews, replacing the ones
     * from the previous view.
     */
    private KaraUserOrderFragment mOrderFragment = null;
    private KaraUserSingFragment mSingFragment = null;

    /**
     * 客户端已点已唱列表页的操作监听
     */
    public interface IOperator {
        /**
         * 跳转到已点列表
         */
        void onEnterOrder();

        /**
         * 跳转到已唱列表
         */
        void onEnterSing();

        /**
         * 置顶歌曲
         * @param songBean 已点歌曲的Bean
         */
        void onTopSong(SongBean songBean);

        /**
         * 删除歌曲
         * @param songBean 已点歌曲的Bean
         */
        void onDeleteSong(SongBean songBean);

        /**
         * 再唱一首
         * @param songBean 已唱歌曲的Bean
         */
        void onAddSong(SongBean songBean);

        /**
         * 切断当前歌曲
         */
        void onDisruptSong();
    }

    public KaraUserFragment(IOperator operator) {
        mOperator = operator;
    }

    public KaraUserFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tcast_fragment_kara_user, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both checks guard against a destroyed view whose initViews never ran, because the fields
        // are only set there.
        if(mPager != null && mOnPageChangeListener != null) {
            mPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
    }

    private void initViews(View view) {
        // 绑定滑动页面的指示器与滚动事件
        mPager = view.findViewById(R.id.app_kara_user_view_pager);
        mMagicIndicator = view.findViewById(R.id.app_kara_user_magic_indicator);

        // Uses the child fragment manager so the two pages are nested inside this fragment and
        // follow its lifecycle.
        MySongsFragmentPagerAdapter songsPagerAdapter = new MySongsFragmentPagerAdapter(getChildFragmentManager());
        mTitleList.clear();
        // Titles must be filled before initIndicator, because the navigator adapter reads
        // mTitleList for its count and its text.
        mTitleList.add(getString(R.string.tcast_kara_already_choose_song));
        mTitleList.add(getString(R.string.tcast_kara_already_sing_song));

        initIndicator();

        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };
        mPager.addOnPageChangeListener(mOnPageChangeListener);
        // Links indicator movement and selection to the pager's scroll, so swiping moves the
        // underline and tapping a title moves the pager.
        ViewPagerHelper.bind(mMagicIndicator, mPager);

        // The order list's actions (enter, top, delete, disrupt) are forwarded one for one to the
        // matching IOperator methods.
        mOrderFragment = new KaraUserOrderFragment(new KaraUserOrderFragment.IOperator() {
            @Override
            public void onEnterOrder() {
                if(mOperator != null) {
                    mOperator.onEnterOrder();
                }
            }

            @Override
            public void onTopSong(SongBean songBean) {
                if(mOperator != null) {
                    mOperator.onTopSong(songBean);
                }
            }

            @Override
            public void onDeleteSong(SongBean songBean) {
                if(mOperator != null) {
                    mOperator.onDeleteSong(songBean);
                }
            }

            @Override
            public void onDisruptSong() {
                if(mOperator != null) {
                    mOperator.onDisruptSong();
                }
            }
        });
        // The sung list can only be entered or sing a song again. Singing again maps to onAddSong
        // on the host.
        mSingFragment = new KaraUserSingFragment(new KaraUserSingFragment.IOperator() {
            @Override
            public void onEnterSing() {
                if(mOperator != null) {
                    mOperator.onEnterSing();
                }
            }

            @Override
            public void onAddSong(SongBean songBean) {
                if(mOperator != null) {
                    mOperator.onAddSong(songBean);
                }
            }
        });

        mFragmentList.clear();
        // The order here must match mTitleList: queued first, sung second.
        mFragmentList.add(mOrderFragment);
        mFragmentList.add(mSingFragment);

        songsPagerAdapter.setFragmentList(mFragmentList);
        // The adapter is set last, after its fragment list is filled, so the pager never sees an
        // empty adapter.
        mPager.setAdapter(songsPagerAdapter);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the two titles across the full width of the bar instead of packing
        // them to one side.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Once initViews has run, this is 2. The null check only covers a list that is
                // never null here.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new TCastScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(mTitleList.get(index));

                // A minimum scale of 1.0 keeps unselected titles at full size, so only their color
                // changes with selection.
                commonPagerTitleView.setMinScale(1.0f);

                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                commonPagerTitleView.setNormalColor(Color.parseColor("#747474"));
                // The selected color is the same value used for the indicator line below, so the
                // active title and its underline match.
                commonPagerTitleView.setSelectedColor(Color.parseColor("#E40C17"));

                commonPagerTitleView.setOnClickListener(v -> {
                    // The captured final index makes each title jump to its own page. For example,
                    // tapping the second title selects page 1, the sung list.
                    mPager.setCurrentItem(index);
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                // Different interpolators for the line's leading and trailing ends make it stretch
                // and then catch up while the pager scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E40C17"));
                return indicator;
            }
        });
        // setNavigator takes effect before ViewPagerHelper.bind in initViews, because
        // initIndicator runs earlier there.
        mMagicIndicator.setNavigator(commonNavigator);
    }
}

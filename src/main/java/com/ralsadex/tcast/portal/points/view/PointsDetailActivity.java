/*
 * Shows a two-tab points detail screen: a ViewPager holding ScoreFragment and ExchangeFragment,
 * with a MagicIndicator tab strip bound above it. onCreate inflates the binding, sets a light
 * status bar in the theme color, builds the views and then creates the presenter. The opening tab
 * depends on mType, the field the generated injector fills from the "mType" intent extra. The back
 * button finishes the activity, with repeated taps throttled.
 */
package com.ralsadex.tcast.portal.points.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.databinding.PortalPointsDetailActivityBinding;
import com.ralsadex.tcast.portal.points.adapter.PointsDetailFragmentPagerAdapter;
import com.ralsadex.tcast.portal.points.fragment.ExchangeFragment;
import com.ralsadex.tcast.portal.points.fragment.ScoreFragment;
import com.ralsadex.tcast.portal.points.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PointsDetailActivity extends BaseActivity implements PointsDetailContract.View {

    private static final String TAG = PointsDetailActivity.class.getSimpleName();
    private PortalPointsDetailActivityBinding mBinding;
    private PointsDetailContract.Presenter mPresenter;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * Stays null until initViews fills it; the navigator adapter reads it, so it must be set
     * before initIndicator runs.
     */
    private List<String> mTitleList = null;
    /**
     * Package-private so the injector class in the same package can assign it; it defaults to 0
     * when nothing sets it.
     */
    int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PortalPointsDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        // Views come first, so the pager and indicator are ready before the presenter exists.
        initViews();
        initPresenter();
    }

    private void initViews() {
        mViewPager = mBinding.portalPointsDetailViewPager;
        mMagicIndicator = mBinding.portalPointsDetailMagicIndicator;
        PointsDetailFragmentPagerAdapter adapter;
        adapter = new PointsDetailFragmentPagerAdapter(getSupportFragmentManager());
        // Title order must match the fragment order added below: index 0 is the points detail and
        // index 1 is the redeemed benefits.
        mTitleList = new ArrayList<>();
        mTitleList.add("积分明细");
        mTitleList.add("已兑换权益");
        initIndicator();
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Binding forwards the pager's scroll and selection events to the indicator, so the tab
        // highlight and the line follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        ScoreFragment mScoreFragment = new ScoreFragment();
        ExchangeFragment mExchangeFragment = new ExchangeFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mScoreFragment);
        fragmentList.add(mExchangeFragment);
        adapter.setFragmentList(fragmentList);
        mViewPager.setAdapter(adapter);
        // Only 0 opens the first tab; any other value opens the second. For example, mType 0 shows
        // tab 0, while 1, 2 or -1 all show tab 1.
        mViewPager.setCurrentItem(mType == 0 ? 0 : 1);


        // throttleFirst lets only the first click within each 500 ms window through, so a fast
        // double tap calls finish once.
        RxView.clicks(mBinding.portalPointerDetailBack)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    finish();
                });

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(PointsDetailActivity.this);
        // Adjust mode spreads the two titles across the full navigator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard reports zero tabs if the adapter is queried before the title list
                // exists.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#747474"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E40C17"));
                // index is captured per title, so tapping a title jumps the pager to that same
                // position.
                simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16 dp width set below rather than
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                //设置底部指示器的宽高
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                // The start and end of the line use different interpolators, so the line stretches
                // and then catches up while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E40C17"));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
    }

    private void initPresenter() {
        mPresenter = new PointsDetailPresenter(this);
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if onCreate ended before initPresenter
        // assigned the presenter.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}

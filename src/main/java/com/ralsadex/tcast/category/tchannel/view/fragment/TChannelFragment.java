/*
 * Shows a tabbed channel screen whose tabs come from a waterfall response held by an
 * activity-scoped view model. On view creation it attaches observers to the view model's response
 * and error streams, registers with the EventBus, shows a loading state and asks the view model
 * for channel params and info. Each response rebuilds the title and fragment lists, one entry per
 * tab, and then the pager and indicator; a response with no tabs shows the error state. Every
 * loading display starts an 8-second timeout that switches to error while the channel info JSON is
 * still empty. Hiding the loader, showing an error or destroying the fragment cancels that
 * timeout.
 */
package com.ralsadex.tcast.category.tchannel.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallTab;
import com.ralsadex.tcast.category.tchannel.data.event.RefreshTChannelEvent;
import com.ralsadex.tcast.category.tchannel.data.resp.WaterfallResp;
import com.ralsadex.tcast.category.tchannel.view.adapter.MyFragmentPagerAdapter;
import com.ralsadex.tcast.category.tchannel.view.widget.ScaleTransitionPagerTitleView;
import com.ralsadex.tcast.category.tchannel.viewmodel.TChannelViewModel;
import com.ralsadex.tcast.databinding.FragmentTchannelBinding;
import com.ralsadex.tcast.util.FirebaseUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TChannelFragment extends BaseFragment {
    private static final String TAG = TChannelFragment.class.getSimpleName();
    /**
     * Page selected in both the navigator and the pager after each indicator rebuild; only its
     * initial value is ever assigned, so the first tab is selected.
     */
    private int defaultIndex = 0;
    /**
     * Replaced by a new list on every response and kept in step with mTitleList, so index i is the
     * page for title i.
     */
    private List<Fragment> mFragments;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;


    FragmentTchannelBinding mBinding;
    private TChannelViewModel mTChannelViewModel;
    private List<String> mTitleList;
    private CommonNavigator mCommonNavigator;

    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    /**
     * Pending loading timeout; setTimer cancels it before starting another, so at most one is
     * live.
     */
    private Disposable mTimerDispose;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mBinding = FragmentTchannelBinding.inflate(getLayoutInflater());
        // Scoping to the activity means this instance is shared with anything else asking the same
        // activity for this view model class.
        mTChannelViewModel = new ViewModelProvider(getActivity()).get(TChannelViewModel.class);

        initViewsAndListener();
        initialize();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initialize; the timer is cancelled too so its callback
        // cannot run after destruction.
        EventBus.getDefault().unregister(this);
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
    }

    /**
     * Called after tabs are built; cancelling the timer stops a later switch to the error state
     * over a loaded screen.
     */
    private void hideLoading() {
        mBinding.channelEmptyLayout.hide();
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
    }

    @Override
    public void showLoading() {
        mBinding.channelEmptyLayout.showLoading();
        // Every entry to loading, whether first load, event or button retry, restarts the 8-second
        // window.
        setTimer();
    }

    /**
     * The error is already visible, so the timeout no longer has anything to do.
     */
    private void updateError() {
        mBinding.channelEmptyLayout.showError();
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTChannel(RefreshTChannelEvent refreshTChannelEvent) {
        showLoading();
        mTChannelViewModel.requestTChannelParams();
    }


    /**
     * Builds one tab page and appends it to mFragments, so it must run after
     * updateChannelResources has created a new list and in the same order titles are added. The
     * cast requires getResources() to hold an ArrayList, otherwise it throws ClassCastException.
     */
    private void forwardFragment(WaterfallTab waterfallTab) {
        Fragment resourceTabFragment = new ResourceTabFragment();
        Bundle bundle = new Bundle();
        ArrayList<WaterfallResourceEntity> waterfallResourceList = (ArrayList<WaterfallResourceEntity>) waterfallTab.getResources();
        bundle.putString("tab_id", waterfallTab.getTab_id());
        bundle.putString("tab_name", waterfallTab.getTab_name());
        // The channel JSON is read from the view model's static holder at build time, so each page
        // gets the value present when the response arrived.
        bundle.putString("channel_info_json", TChannelViewModel.mChannelInfoJson.get());
        bundle.putParcelableArrayList("waterfall_resource_list", waterfallResourceList);
        resourceTabFragment.setArguments(bundle);
        mFragments.add(resourceTabFragment);
    }

    private void setTimer() {
        if (mTimerDispose != null) {
            mTimerDispose.dispose();
        }
        // Fires once after 8000 ms on the main thread; the error state is shown only if the
        // channel info JSON is still empty by then.
        mTimerDispose = Observable.timer(8 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (StringUtils.isEmpty(TChannelViewModel.mChannelInfoJson.get())) {
                            updateError();
                        }
                    }
                });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Records an analytics event each time the base class reports this fragment as visible.
        FirebaseUtil.logEvent("SHOW_WATER_FALL", "show_water_fall");
    }

    private void initialize() {
        // Registration must precede any RefreshTChannelEvent that should reach onRefreshTChannel.
        EventBus.getDefault().register(this);

        showLoading();
        mTChannelViewModel.requestTChannelParams();
        mTChannelViewModel.getTChannelInfo();
    }

    private void initViewsAndListener() {
        // Both observers are bound to the activity's lifecycle, so they keep receiving values
        // while the activity is active.
        mTChannelViewModel.getWaterfallRespUpdateUI().observe(getActivity(), new Observer<WaterfallResp>() {
            @Override
            public void onChanged(WaterfallResp waterfallResp) {
                updateChannelResources(waterfallResp);
            }
        });
        // Any value on the error stream, true or false, shows the error state; the Boolean is not
        // inspected.
        mTChannelViewModel.getDataErrUpdateUI().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.d(TAG, "TEST onChanged: ");
                updateError();
            }
        });
        // Both buttons retry identically: show loading, restart the timeout and request params
        // again.
        mBinding.channelEmptyLayout.setErrorButtonClickListener(v -> {
            showLoading();
            mTChannelViewModel.requestTChannelParams();
        });
        mBinding.channelEmptyLayout.setEmptyButtonClickListener(v -> {
            showLoading();
            mTChannelViewModel.requestTChannelParams();
        });
    }

    private void initViewPager() {
        // The adapter is built once with the child fragment manager; later responses pass it the
        // new lists instead.
        if (null == myFragmentPagerAdapter) {
            myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitleList);
        } else {
            myFragmentPagerAdapter.setFragments(mFragments, mTitleList);
        }
        mBinding.viewpagerFragments.setAdapter(myFragmentPagerAdapter);
        // Keeps one page on each side of the current one alive.
        mBinding.viewpagerFragments.setOffscreenPageLimit(1);
        mBinding.viewpagerFragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
            }

            @Override
            public void onPageSelected(int pos) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicator() {
        // The adapter reads mTitleList when asked for its count, so after a reassignment a
        // notifyDataSetChanged is enough to pick up the new titles.
        if (null == mCommonNavigatorAdapter) {
            mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mTitleList == null ? 0 : mTitleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    ScaleTransitionPagerTitleView titleView = getScaleTransitionPagerTitltView(context, position);
                    // A tap selects the pager page with the same index, which relies on titles and
                    // fragments sharing one order.
                    titleView.setOnClickListener(onClick -> mBinding.viewpagerFragments.setCurrentItem(position));
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return getLinePagerIndicator(context);
                }
            };
        } else {
            mCommonNavigatorAdapter.notifyDataSetChanged();
        }

        if (mCommonNavigator == null) {
            mCommonNavigator = new CommonNavigator(getContext());
        }

        // The navigator and its adapter are reused, but they are re-attached and re-bound to the
        // pager on every rebuild.
        mCommonNavigator.setRightPadding(getResources().getDimensionPixelSize(R.dimen.margin_right_of_tab));
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        mBinding.magicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewpagerFragments);
        // Selecting the default index in both the navigator and the pager keeps them in agreement
        // after a rebuild.
        mCommonNavigator.onPageSelected(defaultIndex);
        mBinding.viewpagerFragments.setCurrentItem(defaultIndex);
    }

    /**
     * Unselected titles scale down to 89% of the selected size, with 12dp of horizontal padding,
     * 18-unit text and separate normal and selected colours.
     */
    private ScaleTransitionPagerTitleView getScaleTransitionPagerTitltView(Context context, int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(mTitleList.get(index));
        titleView.setMinScale(0.89f);
        int padding = UIUtil.dip2px(context, 12);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setTextSize(18.0f);
        titleView.setNormalColor(Color.parseColor("#666666"));
        titleView.setSelectedColor(Color.parseColor("#333333"));
        return titleView;
    }

    private LinePagerIndicator getLinePagerIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_EXACTLY the line has the fixed 16dp width set below rather than the width of
        // its title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setYOffset(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 4));
        // The line's leading edge starts slowly and speeds up, while its trailing edge slows down
        // with factor 2, so the line stretches and shrinks while it moves.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#F03D37"));

        return indicator;
    }

    /**
     * Rebuilds everything from scratch for each response. For example, tabs titled "A", null and
     * "C" give the titles ["A", "empty", "C"] and three pages. A null or empty tab list leaves the
     * new lists empty and shows the error state instead of rebuilding the pager.
     */
    private void updateChannelResources(WaterfallResp waterfallResp) {
        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();

        Log.d(TAG, "updateChannelResources: resp = " + waterfallResp);
        List<WaterfallTab> tabResList = waterfallResp.getTabs();
        if (tabResList != null && tabResList.size() > 0) {
            for (WaterfallTab tab : tabResList) {
                // A null or empty title is replaced by the literal "empty" so the title count
                // always matches the page count.
                mTitleList.add(!StringUtils.isEmpty(tab.getTitle()) ? tab.getTitle() : "empty");
                forwardFragment(tab);
            }
            if (null != mTitleList && null != mFragments) {
                initViewPager();
                initIndicator();
            }
            hideLoading();
        } else {
            updateError();
        }
    }
}

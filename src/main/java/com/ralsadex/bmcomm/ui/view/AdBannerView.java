/*
 * Shows an auto-rotating banner of ads looked up by the "adType" field of a JSON config, and
 * reports each ad's impression once per load. initData fetches the ad list, collapses the view to
 * zero height when there are none, sets up the banner and reports the first ad. The page listener
 * reports later pages and uses reportList to skip ads already reported. hasLoadData makes initData
 * run once until the observer registered by bindFragment sees a true refresh value and clears it,
 * so the next initData call reloads and resets the reported list.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.base.BaseFragment2;
import com.ralsadex.bmcomm.databinding.CommViewAdBannerBinding;
import com.ralsadex.bmcomm.sensors.AdSensorsReport;
import com.ralsadex.bmcomm.ui.adapter.AdBannerImageAdapter;
import com.ralsadex.bmcomm.utils.AdUtils;
import com.ralsadex.bmcomm.viewmodel.RefreshViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libad.api.AdBuilder;
import com.ralsadex.libad.model.AdResourceEntity;
import com.ralsadex.liblog.TLog;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdBannerView extends BaseCardBindingView<CommViewAdBannerBinding> {
    private AdBannerImageAdapter mAdBannerAdapter;
    private Fragment mAttachFragment;
    private boolean hasBindFragment;
    private boolean hasLoadData = false;
    /**
     * Ads already reported as shown in the current load; contains() is used, so AdResourceEntity
     * equality decides what counts as a duplicate.
     */
    private List<AdResourceEntity> reportList;
    private List<AdResourceEntity> adList;


    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_view_ad_banner;
    }

    @Override
    protected void initView() {
        binding.albumBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //上报广告展示
                if (adList == null || adList.isEmpty() || position < 0 || position >= adList.size()) {
                    return;
                }
                AdResourceEntity adResourceEntity = adList.get(position);
                if (reportList == null) {
                    reportList = new ArrayList<>();
                }
                if (reportList.contains(adResourceEntity)) {//如果是轮播上报，比如只有2个页面，position为0和1无限轮训
                    return;
                }
                TLog.i("AdBannerView", "report : " + position + " , " + adResourceEntity);
                AdSensorsReport.trackAdView(binding.getRoot(), 0, AdSensorsReport.BANNER_AD, adResourceEntity);
                reportList.add(adResourceEntity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void initData(JSONObject jsonObject) {
        // After a successful load, repeated calls do nothing until a true refresh value resets
        // hasLoadData.
        if (hasLoadData || jsonObject == null) {
            return;
        }
        String adType = jsonObject.optString("adType");
        adList = AdBuilder.getInstance().getAdApi().getAdByCode(adType);
        TLog.i("AdBannerView", "initData: " + adList);
        if (adList == null || adList.isEmpty()) {
            //无广告，显示为0
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Restores a height that an earlier empty load set to 0, so the banner becomes visible
        // again.
        if (layoutParams != null && layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
        }
        mAdBannerAdapter = new AdBannerImageAdapter(adList);
        // 3000 ms between automatic page changes.
        binding.albumBanner.setLoopTime(3000L);
        binding.albumBanner.isAutoLoop(true);
        mAdBannerAdapter.setOnBannerItemClickListener((adResourceEntity, position) -> {
            TLog.d("AdBannerView", "adResourceEntity = " + adResourceEntity);
            if (null == adResourceEntity) return;
            AdSensorsReport.trackAdClick(binding.getRoot(), 1, AdSensorsReport.BANNER_AD, adResourceEntity);
            AdUtils.adSkip(getContext(), binding.getRoot(), adResourceEntity);
        });
        binding.albumBanner.setAdapter(mAdBannerAdapter).setIndicator(new RectangleIndicator(getContext()));
        //禁用嵌套滑动，解决和外层垂直滚动冲突的问题
        if (binding.albumBanner.getViewPager2() != null && binding.albumBanner.getViewPager2().getChildCount() > 0) {
            // The cast assumes the ViewPager2's first child is its internal RecyclerView.
            RecyclerView innerRecyclerView = (RecyclerView) binding.albumBanner.getViewPager2().getChildAt(0);
            if (innerRecyclerView != null) {
                innerRecyclerView.setNestedScrollingEnabled(false);
            }
        }
        //上报广告第一个展示
        if (reportList == null) {
            reportList = new ArrayList<>();
        }
        // Clears impressions from an earlier load so a refreshed banner reports its ads again.
        reportList.clear();
        // The early return above guarantees adList is non-empty, so index 0 is in range.
        AdResourceEntity adResourceEntity = adList.get(0);
        if (adResourceEntity != null) {
            TLog.i("AdBannerView", "report : 0 , " + adResourceEntity);
            AdSensorsReport.trackAdView(binding.getRoot(), 0, AdSensorsReport.BANNER_AD, adResourceEntity);
            reportList.add(adResourceEntity);
        }
        hasLoadData = true;
    }

    public void bindFragment(Fragment fragment) {
        //切换fragment，需要置为false
        if (mAttachFragment == null) {
            hasBindFragment = false;
        }
        // After one successful bind, later calls return here even with a different fragment, so
        // only one observer is ever registered.
        if (hasBindFragment) {
            return;
        }
        mAttachFragment = fragment;
        if (mAttachFragment == null) {
            return;
        }
        // Only BaseFragment2 exposes the view model provider. Other fragments are stored but not
        // observed, and hasBindFragment stays false, so a later call can replace them.
        if (!(mAttachFragment instanceof BaseFragment2)) {
            return;
        }
        hasBindFragment = true;
        BaseFragment2 baseFragment2 = (BaseFragment2) mAttachFragment;
        RefreshViewModel refreshViewModel = baseFragment2.getFragmentViewModelProvider()
                .get(RefreshViewModel.class);
        // The observer follows the fragment's lifecycle. Only a true value clears hasLoadData;
        // false and null are ignored.
        refreshViewModel.getRefreshLiveData().observe(baseFragment2, (it) -> {
            if (null == it) return;
            if (it) {
                hasLoadData = false;
            }
        });
    }
}

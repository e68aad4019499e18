/*
 * Shows the points-detail Tangram list under a transparent title bar whose text color and back
 * icon follow a level value that the Tangram content sends through ILevelNotice. initBinding
 * inflates a rule button straight into the activity's decor view, sets margins from the status bar
 * height, and builds the TitleBean that initOtherViewModel and initTitle post to the toolbar view
 * model. While scrolling, onPageScrolled stretches and shifts the header background to follow the
 * item at position 1, and swaps in a plain white background once that item is off screen. An error
 * resets the styling to level 0.
 */
package com.ralsadex.bmservice.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.constants.TangramEmptyConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.annotation.TangramConfig;
import com.ralsadex.bmcomm.tangram.base.BaseTangramFragment;
import com.ralsadex.bmcomm.tangram.servicemanager.IEmptyContent;
import com.ralsadex.bmservice.databinding.LayoutRuleBinding;
import com.ralsadex.bmservice.databinding.PointDetailFragmentBinding;
import com.ralsadex.bmservice.interfaces.ILevelNotice;
import com.ralsadex.bmservice.utils.VipConst;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SensorsPagerName("积分明细")
@TangramConfig(reqCode = 1013, secondLoadShowLoading = true,
        refreshFooter = true, version = "1.0", recordTabIndex = true, cacheOnlyFist = false)
public class PointDetailFragment extends BaseTangramFragment<PointDetailFragmentBinding> {

    private TitleBean titleBean;
    /**
     * Heights in dp; they are converted to pixels with AutoSizeUtils wherever they are used.
     */
    public static final int HEIGHT_TAB = 60;
    public static final int HEIGHT_RULE = 22;
    public static final int HEIGHT_TOOLBAR = 44;
    private LayoutRuleBinding ruleBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.point_detail_fragment;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.recycler;
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        mBinding.setVipDrawable(new VipDrawable(mBinding.getRoot()));
        ViewGroup contentView = (ViewGroup) getActivity().getWindow().getDecorView();
        // Attached to the decor view rather than this fragment's layout, so the rule button sits
        // over the whole window.
        ruleBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_rule, contentView, true);
        ruleBinding.setVipDrawable(new VipDrawable(mBinding.getRoot()));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin of status bar height plus 11dp, with gravity END, places the button at
        // the top end corner.
        layoutParams.setMargins(0, getStatusBarHeight() + AutoSizeUtils.dp2px(getContext(), 11),
                0, 0);
        layoutParams.gravity = Gravity.END;
        View rule = ruleBinding.getRoot();
        rule.setLayoutParams(layoutParams);
        rule.setOnClickListener((v) -> {
            TclRouter.getInstance().from(v).build("/vip/rule").navigation();
        });
        ViewGroup.MarginLayoutParams tabLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.refreshLayout.getLayoutParams();
        // The list starts below the status bar plus the 44dp toolbar.
        tabLayoutParams.setMargins(0, getStatusBarHeight() + AutoSizeUtils.dp2px(getContext(), HEIGHT_TOOLBAR), 0, 0);
        mBinding.refreshLayout.setLayoutParams(tabLayoutParams);
        ViewGroup.LayoutParams bgWhite = mBinding.backgroundWhite.getLayoutParams();
        bgWhite.height = getStatusBarHeight() + AutoSizeUtils.dp2px(getContext(), 104);
        mBinding.backgroundWhite.setLayoutParams(bgWhite);
        // initTitle changes this same object and posts it again, so it must exist before
        // initOtherViewModel or any level callback runs.
        titleBean = TitleBean.Build.newBuild().setBgColor(ColorUtils.getColor(R.color.color_transparent00))
                .setMainTitle("积分明细")
                .setLeftListener(view -> getActivity().onBackPressed())
                .setViewLineVisibility(View.GONE)
                .build();
    }

    @Override
    protected void initOtherViewModel() {
        super.initOtherViewModel();
        mToolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        // The level reported by the Tangram content recolors both bindings and the title bar.
        mManager.register(ILevelNotice.class, this::initTitle);
        mManager.register(IEmptyContent.class, TangramEmptyConst::getVipDetail);
    }

    @Override
    protected void showError() {
        // Level 0 styling is applied on error, so the title and rule button still get colors when
        // no level arrives.
        initTitle(0);
        super.showError();
    }

    /**
     * Sets the level on both the page and rule bindings, takes the text color and back icon from
     * VipConst, and posts the same titleBean again so the toolbar picks up the change.
     */
    private void initTitle(int level) {
        mBinding.setLevel(level);
        ruleBinding.setLevel(level);
        titleBean.setTitleColor(VipConst.getTextColor(level));
        titleBean.setLeftDrawableId(VipConst.getBackRes(level));
        mToolbarViewModel.getTitleLiveData().postValue(titleBean);
    }


    @Override
    protected void onPageScrolled() {
        super.onPageScrolled();
        // A null view means position 1 is scrolled off or not laid out, so the stretching
        // background and rule button are hidden and the white background is shown.
        View firstChild = mBinding.recycler.getLayoutManager().findViewByPosition(1);
        if (firstChild == null) {
            setScrollVisibility(View.GONE);
        } else {
            setScrollVisibility(View.VISIBLE);
            int[] location = new int[2];
            firstChild.getLocationOnScreen(location);
            int yLocation = location[1];
            int bgHeight = mBinding.background.getMeasuredHeight();
            // transY is how far the item's top plus the 60dp tab height lies below the
            // background's bottom. Example: y = 500px, 60dp = 180px, bgHeight = 600px gives transY
            // 80, scaleY 680/600 ≈ 1.13 and translationY 40. With a center pivot, the top stays
            // put and the bottom moves down 80px.
            float transY = (yLocation + AutoSizeUtils.dp2px(getContext(), HEIGHT_TAB) - bgHeight);
            mBinding.background.setScaleY((bgHeight + transY) / bgHeight);
            mBinding.background.setTranslationY(transY / 2);
        }
    }

    /**
     * The white background is always set opposite to the other three views: visible when they are
     * hidden, hidden when they are shown.
     */
    private void setScrollVisibility(int visibility) {
        mBinding.background.setVisibility(visibility);
        mBinding.backgroundDecorate.setVisibility(visibility);
        mBinding.backgroundWhite.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        ruleBinding.getRoot().setVisibility(visibility);
    }
}

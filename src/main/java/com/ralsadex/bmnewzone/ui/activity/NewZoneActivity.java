/*
 * Shows the new-user coupon page: it loads the coupon data through NewZoneViewModel, lists the
 * coupons and picks which buttons to show from the new-user and already-received flags. loadData
 * enters the loading state and starts the query. The observer in initViewModel then stores the
 * activity uuid and flags, rebuilds the list, sets button visibility and reports a page view.
 * Claiming needs a logged-in user, and a successful claim queries again so the same observer
 * refreshes the page. The title bar is driven by one TitleBean that the scroll listener and the
 * state methods change in place and republish through toolbarViewModel.
 */
package com.ralsadex.bmnewzone.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmcomm.viewmodel.NewCouponsViewModel;
import com.ralsadex.bmnewzone.databinding.ActivityNewZoneBinding;
import com.ralsadex.bmnewzone.model.bean.ReportBean;
import com.ralsadex.bmnewzone.sensors.NewZoneReport;
import com.ralsadex.bmnewzone.ui.adapter.NewAccountCouponsAdapter;
import com.ralsadex.bmnewzone.viewmodel.NewZoneViewModel;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;

/**
 * 新人专区
 */
@SensorsPagerName(value = "新人专区")
public class NewZoneActivity extends BaseActivity2<ActivityNewZoneBinding> {

    private NewZoneViewModel newZoneViewModel;
    private NewAccountCouponsAdapter newAccountCouponsAdapter;
    /**
     * Stays null until the first query result arrives, and the claim request sends whatever value
     * it holds.
     */
    private String couponActivityUuid;
    /**
     * True only when the server's hasReceivedCoupon is "1".
     */
    private boolean hasReceived = false;
    /**
     * Built in initTitle and then changed in place; the scroll listener and the title-colour
     * methods assume it already exists.
     */
    private TitleBean titleBean;
    /**
     * Created once in initBinding and reused for every event, so fields set by one report stay for
     * the next unless overwritten.
     */
    private ReportBean reportBean;
    private boolean newUserFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_zone;
    }

    @Override
    protected void initBinding() {
        binding.rvCoupons.setLayoutManager(new LinearLayoutManager(this));
        // Sets "isShowNewCoupons" to true in the "logout_protected" MMKV store each time the page
        // binds.
        AppMmkv.get("logout_protected", true).setBool("isShowNewCoupons", true);

        binding.tvReceiveNow.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                // A logged-out tap starts login. On success only loadData runs, so the coupon is
                // not claimed until the next tap; error and cancel leave the page unchanged.
                if (!AccountHelper.getInstance().isLogin()) {
                    AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login(new TclResult.LoginSuperCallback() {
                        @Override
                        public void onSucceed(TclAccessInfo tclAccessInfo) {
                            loadData();
                        }

                        @Override
                        public void onError(TclError tclError) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // The dialog is hidden in both callbacks. The adapter exists only after a
                    // query returned a non-empty list, so onLoadSuccess updates it only if present.
                    showSubmitDialog();
                    // The click report uses the button's current text as the element name.
                    sensorReport(binding.tvReceiveNow.getText().toString());
                    // 领取新人优惠券
                    newZoneViewModel.getReceiveCouponActivity(couponActivityUuid, new LoadCallback<BaseJsonData>() {
                        @Override
                        public void onLoadSuccess(BaseJsonData objectBaseListData) {
                            hiddenSubmitDialog();
                            if (newAccountCouponsAdapter != null) {
                                newAccountCouponsAdapter.setHasReceived(true);
                            }
                            // The new query result goes through the observer in initViewModel,
                            // which replaces the adapter and updates the button visibility.
                            newZoneViewModel.getQueryNewUserCoupon();
                        }

                        @Override
                        public void onLoadFailed(Throwable t) {
                            // On failure, the app-scoped NewCouponsViewModel, which outlives this
                            // activity, is notified with false; the repository has already shown
                            // the error toast.
                            hiddenSubmitDialog();
                            // 领取优惠券失败
                            getAppViewModelProvider().get(NewCouponsViewModel.class).notifyLiveData(false);
                        }
                    });
                }
            }
        });

        // 查看优惠券
        binding.tvCheckCoupons.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                sensorReport(binding.tvCheckCoupons.getText().toString());
                // The ticket-list route is built from the clicked view, while the two home buttons
                // navigate without a source view.
                TclRouter.getInstance().from(v).build("/vip/ticketList").navigation();
            }
        });

        // 立即使用
        binding.tvUseNow.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                sensorReport(binding.tvUseNow.getText().toString());
                TclRouter.getInstance().build("/app/home").navigation();
            }
        });

        // 返回商城首页
        binding.tvBackMallHome.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                sensorReport(binding.tvBackMallHome.getText().toString());
                TclRouter.getInstance().build("/app/home").navigation();
            }
        });

        // The page URL sent with each event is the activity's simple class name.
        reportBean = new ReportBean();
        reportBean.setCurrent_page_url(this.getClass().getSimpleName());
        reportBean.setCurrent_page_name("新人专区");

        binding.nsvPage.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int textColor;
                int leftDrawableId;
                int bgColor;
                float alpha;

                // Scrolling 80 px fades the title in: scrollY 0 to 7 gives a value below 0.1 and
                // keeps the transparent white title. At 8 the value is 0.1, which switches to a
                // black title on white at alpha 0.1, and 40 gives 0.5. From 80 on the title is
                // fully opaque, and a negative scrollY fails both ranges and takes the last
                // branch.
                float scrollAlpha = scrollY / 80f;
                if (0 <= scrollAlpha && scrollAlpha < 0.1) {
                    textColor = ContextCompat.getColor(NewZoneActivity.this, R.color.color_white);
                    leftDrawableId = R.drawable.comm_title_icon_back_white;
                    bgColor = ContextCompat.getColor(NewZoneActivity.this, R.color.color_transparent00);
                    alpha = 1;
                } else if (0.1 <= scrollAlpha && scrollAlpha < 1) {
                    textColor = ContextCompat.getColor(NewZoneActivity.this, R.color.color_black);
                    leftDrawableId = R.drawable.comm_title_icon_back_black;
                    bgColor = ContextCompat.getColor(NewZoneActivity.this, R.color.color_white);
                    alpha = scrollAlpha;
                } else {
                    textColor = ContextCompat.getColor(NewZoneActivity.this, R.color.color_black);
                    leftDrawableId = R.drawable.comm_title_icon_back_black;
                    bgColor = ContextCompat.getColor(NewZoneActivity.this, R.color.color_white);
                    alpha = 1;
                }
                CommonLogUtils.d("scrollY: " + scrollY + " scrollAlpha: " + scrollAlpha);
                titleBean.setTitleColor(textColor);
                titleBean.setLeftDrawableId(leftDrawableId);
                titleBean.setAlpha(alpha);
                titleBean.setBgColor(bgColor);
                // Republishing the shared bean overwrites any title colours set by showError,
                // showEmpty or showLoading.
                toolbarViewModel.getTitleLiveData().setValue(titleBean);
            }
        });
    }

    @Override
    protected void initViewModel() {
        newZoneViewModel = getActivityViewModelProvider().get(NewZoneViewModel.class);
        newZoneViewModel.init(this);

        newZoneViewModel.getQueryNewUserCouponData().observe(this, entity -> {
            showSuccess();
            // These fields are overwritten on every result, including the re-query after a claim.
            couponActivityUuid = entity.getBean().getCouponActivityUuid();
            hasReceived = "1".equals(entity.getBean().getHasReceivedCoupon());
            // The adapter is created only for a valid list; otherwise the previous adapter stays
            // attached with its old data.
            if (ValidUtils.isValidData(entity.getListBeans())) {
                newAccountCouponsAdapter = new NewAccountCouponsAdapter(entity.getListBeans(), hasReceived);
                binding.rvCoupons.setAdapter(newAccountCouponsAdapter);
            }
            newUserFlag = "1".equals(entity.getBean().getNewUserFlag());
            // Only the receive button is ever hidden here. The other four views are only made
            // visible, so a later result cannot hide them again.
            binding.tvReceiveNow.setVisibility(newUserFlag ? View.VISIBLE : View.GONE);
            if (!newUserFlag) {
                if (hasReceived) {
                    binding.tvCheckCoupons.setVisibility(View.VISIBLE);
                    binding.tvUseNow.setVisibility(View.VISIBLE);
                } else {
                    binding.tvNewAccountTips.setVisibility(View.VISIBLE);
                    binding.tvBackMallHome.setVisibility(View.VISIBLE);
                }
            }

            // A page-view event is sent each time data arrives, so a successful claim produces a
            // second one.
            reportBean.setActivity_id(entity.getBean().getCouponActivityUuid());
            reportBean.setActivity_name(entity.getBean().getCouponActivityName());
            reportBean.setType(ReportBean.SensorsType.ACTIVITY_PAGE_VIEW);
            NewZoneReport.newZoneReport(reportBean);
        });
        // Any failure from the view model switches the page to the error state, which also darkens
        // the title.
        newZoneViewModel.getFailureData().observe(this, throwable -> showError());
    }

    @Override
    protected void loadData() {
        // Loading also switches the title to the dark colours, and showSuccess later restores
        // white only near the top.
        showLoading();
        newZoneViewModel.getQueryNewUserCoupon();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The starting title is white on transparent, matching the unscrolled state of the scroll
        // listener.
        titleBean = TitleBean.Build.newBuild()
                .setMainTitle(getString(R.string.new_zone))
                .setTitleColor(ContextCompat.getColor(this, R.color.color_white))
                .setLeftDrawableId(R.drawable.comm_title_icon_back_white)
                .setLeftListener(v -> finish())
                .setViewLineVisibility(View.GONE)
                .setBgColor(ContextCompat.getColor(this, R.color.color_transparent00))
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    /**
     * Sets the shared report bean to a click event with this element name; the activity id and
     * name are left from the last query result.
     */
    private void sensorReport(String elementName) {
        reportBean.setElement_name(elementName);
        reportBean.setType(ReportBean.SensorsType.ACTIVITY_PAGE_CLICK);
        NewZoneReport.newZoneReport(reportBean);
    }

    /**
     * The error, empty and loading states change only the text colour and back icon, keeping the
     * background and alpha the scroll listener last set.
     */
    @Override
    protected void showError() {
        super.showError();
        setBlackTitle();
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        setBlackTitle();
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        setBlackTitle();
    }

    /**
     * Success goes back to the white title only while the page is in the unscrolled state.
     * Otherwise the current title colours are kept until the next scroll.
     */
    @Override
    protected void showSuccess() {
        super.showSuccess();
        // Uses the same 80 px divisor and 0.1 threshold as the scroll listener, so the two must
        // change together.
        float scrollAlpha = binding.nsvPage.getScrollY() / 80f;
        if (0 <= scrollAlpha && scrollAlpha < 0.1) {
            setWhiteTitle();
        }
    }

    /**
     * Uses color_comm_text for the text, while the scroll listener uses color_black for the same
     * dark state.
     */
    private void setBlackTitle() {
        titleBean.setTitleColor(ContextCompat.getColor(this, R.color.color_comm_text));
        titleBean.setLeftDrawableId(R.drawable.comm_title_icon_back_black);
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    private void setWhiteTitle() {
        titleBean.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        titleBean.setLeftDrawableId(R.drawable.comm_title_icon_back_white);
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }
}

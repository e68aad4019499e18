/*
 * Displays one points-mall commodity and runs its redeem flow on top of PointMallDetailViewModel.
 * loadData requests the detail by gid. The detail observer puts the commodity first in the adapter
 * list, then its description entries, and styles the bottom button through refreshBtn. Clicking an
 * enabled redeem button asks the view model to check the exchange status. The check result either
 * routes a physical item to a form, confirms a virtual item and then requests the exchange, or
 * restyles the button with a toast. Exchange success and error codes each open another page, and
 * several handlers read the commodity back as adapter item 0, so that ordering must hold.
 */
package com.ralsadex.bmservice.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmbase.loadsir.ErrorCallback;
import com.ralsadex.bmbase.loadsir.HttpErrorCallback;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.bean.PointsMallBaseEntity;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.sensors.PointMallReport;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.AccountHelper;
import com.ralsadex.bmcomm.utils.DoubleClickUtil;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcomm.utils.WrapperPage;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmservice.databinding.PointMallDetailActivityBinding;
import com.ralsadex.bmservice.ui.adapter.PointMallDetailAdapter;
import com.ralsadex.bmservice.viewmodel.PointMallDetailViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SensorsPagerName(value = "积分商品兑换详情页")
public class PointMallDetailActivity extends BaseActivity2<PointMallDetailActivityBinding> {
    /**
     * Issues the detail, check and exchange requests; obtained from the activity-scoped provider
     * in initViewModel and given the activity through init before any observer is attached.
     */
    PointMallDetailViewModel detailViewModel;
    private PointMallDetailAdapter adapter;
    /**
     * True until the first successful render in showSuccess. While true, loadData shows the
     * loading state, showError uses full-page callbacks and onResume skips reloading.
     */
    private boolean isFirstLoad = true;
    /**
     * Commodity id from the "gid" intent extra, or null when the extra is absent. It is sent with
     * the detail and status-check requests and passed as goodsId to the goods form.
     */
    private String gid;
    //按钮可点击
    private static final String STATUS_BTN01 = "BTN01";
    //积分不足
    private static final String STATUS_BTN02 = "BTN02";
    //已兑换须知
    private static final String STATUS_BTN03 = "BTN03";
    //缺货
    private static final String STATUS_BTN04 = "BTN04";
    //账号未登录
    private static final String STATUS_BTN05 = "BTN05";
    //下架
    private static final String STATUS_BTN06 = "BTN06";
    //积分获取失败
    private static final String STATUS_BTN07 = "BTN07";
    //按钮状态
    private Map<String, StyleEntity> styleEntityMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.point_mall_detail_activity;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setMainTitle("积分兑换")
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> {
                    onBackPressed();
                })
                .build();
        toolbarViewModel.getTitleLiveData().postValue(titleBean);
    }

    @Override
    protected void initBinding() {
        // Pull-to-refresh reuses loadData; by then isFirstLoad is false, so no loading page
        // appears, and showSuccess or showError stops the indicator.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointMallDetailAdapter(this);
        binding.recyclerview.setAdapter(adapter);
        binding.buttonLogin.setOnClickListener(v -> {
            // Login is delegated to AccountHelper with the root view as the page; on return,
            // onResume reloads the detail if a first load had succeeded.
            AccountHelper.getInstance().from(new WrapperPage(binding.getRoot())).login();
        });
        Intent intent = getIntent();
        if (intent != null) {
            gid = intent.getStringExtra("gid");
        }
        // Must run before any status reaches refreshBtn, because a status with no map entry leaves
        // the button unstyled.
        initButtonStyle();
    }

    private void initButtonStyle() {
        // Each entry holds toast text, button label, and text and background color resource ids.
        // BTN01's empty toast is never read, since the check observer only toasts non-BTN01 codes.
        styleEntityMap.put(STATUS_BTN01, new StyleEntity("", "立即兑换", R.color.color_white, R.color.color_E64C3D));
        styleEntityMap.put(STATUS_BTN02, new StyleEntity("积分不足，请赚取更多积分哦", "完成任务赚取更多积分", R.color.color_white, R.color.color_2D3132));
        styleEntityMap.put(STATUS_BTN03, new StyleEntity("你已兑换过该商品啦", "已兑换", R.color.color_999999, R.color.color_DDDDDD));
        styleEntityMap.put(STATUS_BTN04, new StyleEntity("当前商品已缺货", "缺货中", R.color.color_C5C5C5, R.color.color_2D3132_60));
        styleEntityMap.put(STATUS_BTN07, new StyleEntity("当前积分获取失败", "当前积分获取失败，请刷新页面重试", R.color.color_999999, R.color.color_DDDDDD));
    }

    @Override
    protected void initViewModel() {
        detailViewModel = getActivityViewModelProvider().get(PointMallDetailViewModel.class);
        detailViewModel.init(this);
        initViewModelDetail();
        initViewModelCheck();
        initViewModelExchange();
        initViewModelClickError();
    }

    private void initViewModelDetail() {
        detailViewModel.getDetailLiveData().observe(this, pointsCommodityEntity -> {
            // A null detail is handled as a failure; showError then picks a full-page error or a
            // toast from the network state and isFirstLoad.
            if (pointsCommodityEntity == null) {
                showError();
                return;
            }
            // An off-shelf item leaves at once for the off-shelf error page without filling the
            // list.
            if (STATUS_BTN06.equals(pointsCommodityEntity.getStatus())) {
                jumpOffShelf();
                finish();
                return;
            }
            List<PointsMallBaseEntity> entityList = new ArrayList<>();
            // The commodity must be item 0, because the check, exchange and error observers and
            // the redeem click all cast adapter.getData().get(0) back to PointsCommodityEntity.
            entityList.add(pointsCommodityEntity);
            if (ValidUtils.isValidData(pointsCommodityEntity.getDescList())) {
                entityList.addAll(pointsCommodityEntity.getDescList());
            }
            // Styles the button from the freshly loaded status and points before the list is
            // shown.
            refreshBtn(pointsCommodityEntity.getStatus(), pointsCommodityEntity.getUserpoint());
            adapter.setList(entityList);
            showSuccess();
        });
    }

    /**
     * 校验积分
     */
    private void initViewModelCheck() {
        detailViewModel.getCheckPointLivaData().observe(this, (pointsCheckEntity) -> {
            // BTN01 from the check lets the exchange proceed; any other code only restyles the
            // button.
            if (STATUS_BTN01.equals(pointsCheckEntity.getSttcode())) {
                PointsCommodityEntity pointsCommodityEntity = (PointsCommodityEntity) adapter.getData().get(0);
                // Category 1 routes to the goods form with quantity "1" and the commodity as JSON.
                // Every other category confirms in a dialog and then exchanges directly.
                if (pointsCommodityEntity.getCategory() == 1) {/*对于实物直接进入到商品填写页面*/
                    TclRouter.getInstance()
                            .from(binding.getRoot())
                            .build("/point2/exchangeGoods")
                            .withString("goodsId", gid)
                            .withString("goodsTotal", "1")
                            .withString("entityJson", new Gson().toJson(pointsCommodityEntity))
                            .navigation();
                } else {//对于虚拟商品，执行弹框后在调整接口
                    new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                            .setContent("确认兑换吗？")
                            .setLeftText("取消")
                            .setRightText("确认")
                            .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                                @Override
                                public void onClickRight(CommonDialog dialog) {
                                    PointMallReport.sendExchangeConfirm(pointsCommodityEntity);
                                    // Exchanges quantity "1" of the commodity's own id and passes
                                    // the category as text. The result arrives on the exchange
                                    // LiveData or the error LiveData.
                                    detailViewModel.integralExchangeData(pointsCommodityEntity.getId(), "1", pointsCommodityEntity.getCategory() + "");
                                }

                                @Override
                                public void onClickLeft(CommonDialog dialog) {

                                }
                            }).build().show();
                }
            } else {
                // The check also returns current points. For example, BTN02 with "80" restyles the
                // button to the earn-more look and shows the points line. A toast follows only for
                // codes that have a style entry.
                refreshBtn(pointsCheckEntity.getSttcode(), pointsCheckEntity.getMypoint());
                if (styleEntityMap.get(pointsCheckEntity.getSttcode()) != null) {
                    ToastPlus.showShort(styleEntityMap.get(pointsCheckEntity.getSttcode()).getToastText());
                }
            }
        });
    }

    private void initViewModelExchange() {
        detailViewModel.getPointsExchangeLiveData().observe(this, pointsExchangeEntity -> {
            // On success the commodity is read back as item 0 so its category and title can go to
            // the success page, together with the card code, remaining points, usage URL and
            // preferential type from the response.
            PointsCommodityEntity pointsCommodityEntity = (PointsCommodityEntity) adapter.getData().get(0);
            PointMallReport.sendExchangeResult(pointsCommodityEntity, true, "");
            TclRouter.getInstance()
                    .from(binding.getRoot())
                    .build("/point2/exchangeSuccess")
                    .withString("integralExchangeType",pointsCommodityEntity.getCategory()+"")
                    .withString("couponCode", pointsExchangeEntity.getCardcode())
                    .withString("remainIntegral", pointsExchangeEntity.getMypoint())
                    .withString("goodsTitle", pointsCommodityEntity.getTitle())
                    .withString("goUseUrl", pointsExchangeEntity.getUrl())
                    .withInt("preferentialType", pointsExchangeEntity.getPreferentialType())
                    .navigation();
        });
    }

    /**
     * 处理兑换点击后服务器返回的错误码
     */
    private void initViewModelClickError() {
        detailViewModel.getErrorLiveData().observe(this, errorCode -> {
            List<PointsMallBaseEntity> dataList = adapter.getData();
            int errorType = 0;
            // The failure is reported with the raw code before the code is validated.
            PointMallReport.sendExchangeResult((PointsCommodityEntity) dataList.get(0), false, errorCode);
            // A code that ValidUtils rejects goes straight to the unknown-error page and skips
            // both switches.
            if (!ValidUtils.isValidData(errorCode)) {
                jumpErrorPage(R.string.error_unknown_text, R.string.error_unknown_subtext, R.string.error_button_back, ServiceErrorActivity.BUTTON_URL_BACK);
                return;
            }
            // The first switch turns a server code into an internal errorType. errorType starts at
            // 0, so "140007", which sets nothing, keeps 0 and lands in the stock-shortage case.
            // Unlisted codes become -1.
            switch (errorCode) {
                case "-1":
                    errorType = 16;
                    break;
                case "103":
                    errorType = 9;
                    break;
                case "104":
                    errorType = 10;
                    break;
                case "100001":
                    errorType = 11;
                    break;
                case "100002":
                    errorType = 12;
                    break;
                case "100003":
                    errorType = 13;
                    break;
                case "100004":
                    errorType = 14;
                    break;
                case "100005":
                    errorType = 15;
                    break;
                case "140007":
                    break;
                case "140008":
                    errorType = 4;
                    break;
                case "140011":
                    errorType = 1;
                    break;
                case "140012":
                    errorType = 2;
                    break;
                case "180002":
                    errorType = 3;
                    break;
                case "180017":
                    errorType = 5;
                    break;
                case "180018":
                    errorType = 6;
                    break;
                case "1700016":
                    errorType = 7;
                    break;
                case "1700023":
                    errorType = 8;
                    break;
                default:
                    errorType = -1;
                    break;
            }
            // The second switch picks the page. For example, "140011" gives 1, the error_num_out
            // page whose button goes to "/point/homePage". "180017" gives 5, the points-deduct
            // page with a back button. "999" gives -1, the unknown-error page.
            switch (errorType) {
                case 0:
                    /*库存不足*/
                    jumpErrorPage(R.string.error_repertory_lack_text, R.string.error_repertory_lack_subtext, R.string.error_repertory_lack_button, "/point/homePage");
                    break;
                case 1:
                    jumpErrorPage(R.string.error_num_out_text, R.string.error_num_out_subtext, R.string.error_num_out_button, "/point/homePage");
                    break;
                /*
                 * 已下架
                 * */
                case 2:
                    // Unlike the other cases, this also finishes the detail activity.
                    jumpOffShelf();
                    break;
                /*
                 * 积分不足
                 * */
                case 3:
                    jumpErrorPage(R.string.error_points_lack_text, R.string.error_points_lack_subtext, R.string.error_points_lack_button, "/point/task");
                    break;
                /*
                 * 积分兑换失败
                 * */
                case 4:
                case 5:
                case 6:
                    jumpErrorPage(R.string.error_points_deduct_text, R.string.error_points_deduct_subtext, R.string.error_button_back, ServiceErrorActivity.BUTTON_URL_BACK);
                    break;
                /**
                 * 后台：已过期
                 */
                case 7:
                    jumpErrorPage(R.string.error_expired_text, R.string.error_expired_subtext, R.string.error_button_back, ServiceErrorActivity.BUTTON_URL_BACK);
                    break;
                /**
                 * 后台：优惠券不存在
                 */
                case 8:
                    jumpErrorPage(R.string.error_coupon_deleted_text, R.string.error_coupon_deleted_subtext, R.string.error_button_back, ServiceErrorActivity.BUTTON_URL_BACK);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    /*通用错误*/
                    jumpErrorPage(R.string.error_comm_text, R.string.error_comm_subtext, R.string.error_button_back, ServiceErrorActivity.BUTTON_URL_BACK);
                    break;
                default:
                    /*未知错误*/
                    jumpErrorPage(R.string.error_unknown_text, R.string.error_unknown_subtext, R.string.error_button_back, ServiceErrorActivity.BUTTON_URL_BACK);
                    break;
            }
        });
    }

    /**
     * 根据类型显示不同按钮样式
     *
     * @param status     状态码
     * @param userPoints 积分值
     */
    public void refreshBtn(String status, String userPoints) {
        // Also reached from the check observer, so an off-shelf status from either the detail or
        // the check leaves the page.
        if (STATUS_BTN06.equals(status)) {
            jumpOffShelf();
            return;
        }
        // When not logged in, only the login flag is set, and the status button keeps its previous
        // style and listener.
        if (STATUS_BTN05.equals(status)) {
            binding.setIsLogin(false);
            return;
        }
        binding.setIsLogin(true);
        // Only BTN01 and BTN02 attach a click listener, replacing any earlier one. DoubleClickUtil
        // drops rapid repeat taps.
        if (STATUS_BTN01.equals(status)) {
            binding.statusLayout.setOnClickListener(v -> {
                if (!DoubleClickUtil.isDoubleClick()) {
                    PointsCommodityEntity pointsCommodityEntity = (PointsCommodityEntity) adapter.getData().get(0);
                    PointMallReport.sendExchangeClick(pointsCommodityEntity);
                    detailViewModel.checkExchangeStatusData(gid);
                }
            });
        } else if (STATUS_BTN02.equals(status)) {
            binding.statusLayout.setOnClickListener(v -> {
                if (!DoubleClickUtil.isDoubleClick()) {
                    TclRouter.getInstance()
                            .from(v)
                            .build("/point/task")
                            .navigation();
                }
            });
        } else {
            // Other statuses blank the points, so the styling step below disables the button and
            // hides the points line.
            userPoints = "";
        }
        StyleEntity styleEntity = styleEntityMap.get(status);
        if (styleEntity != null) {
            binding.statusText.setText(styleEntity.getButtonText());
            binding.statusText.setTextColor(ColorUtils.getColor(styleEntity.getTextColor()));
            binding.statusLayout.setBackgroundColor(ColorUtils.getColor(styleEntity.getBgColor()));
            // The button is enabled only when there are points to show. For example, BTN01 with
            // "500" enables it and shows the points line, while BTN01 with an empty value disables
            // it.
            if (ValidUtils.isValidData(userPoints)) {
                binding.statusLayout.setEnabled(true);
                binding.statusDesc.setVisibility(View.VISIBLE);
                binding.statusDesc.setText(String.format("当前积分：%s 积分", userPoints));
            } else {
                binding.statusLayout.setEnabled(false);
                binding.statusDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品详情接口各种错误跳转
     */
    private void jumpErrorPage(int tip, int subtip, int button, String url) {
        // Every error page gets the same title. String resources are resolved here so
        // ServiceErrorActivity receives plain text, and url is either a route or
        // ServiceErrorActivity.BUTTON_URL_BACK.
        TclRouter.getInstance()
                .from(binding.getRoot())
                .build("/service/error")
                .withString(ServiceErrorActivity.ERROR_TITLE, "积分兑换")
                .withString(ServiceErrorActivity.ERROR_TIP_TEXT, getString(tip))
                .withString(ServiceErrorActivity.ERROR_TIP_SUBTEXT, getString(subtip))
                .withString(ServiceErrorActivity.ERROR_BUTTON_TEXT, getString(button))
                .withString(ServiceErrorActivity.ERROR_BUTTON_URL, url)
                .navigation();
    }

    /**
     * 下架跳转
     */
    private void jumpOffShelf() {
        jumpErrorPage(R.string.error_off_shelf_text, R.string.error_off_shelf_subtext, R.string.error_off_shelf_button, "/point/homePage");
        // Closes the detail page after the off-shelf page is opened.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a first load has succeeded, every return to the page reloads it (for example after
        // login, the goods form or an error page), so status and points stay current.
        if (!isFirstLoad) {
            loadData();
        }
    }

    @Override
    protected void showSuccess() {
        super.showSuccess();
        binding.refreshLayout.finishRefresh();
        // Marks the first load done, which switches later failures to toasts and lets onResume
        // reload.
        isFirstLoad = false;
    }

    @Override
    protected void loadData() {
        if (isFirstLoad) {
            // Only the first load shows the loading state; pull and resume refreshes keep the
            // current content visible.
            showLoading();
        }
        detailViewModel.requestDetailData(gid);
    }

    @Override
    protected void showError() {
        // Without a load service nothing is shown and the refresh indicator is not stopped.
        if (mLoadService == null) {
            return;
        }
        binding.refreshLayout.finishRefresh();
        // There are four cases. A first load shows the error page when online and the
        // network-error page when offline. Later loads show a short toast whose text depends on
        // connectivity.
        if (NetworkUtils.isConnected() && isFirstLoad) {
            mLoadService.showCallback(ErrorCallback.class);
        } else if (!NetworkUtils.isConnected() && isFirstLoad) {
            mLoadService.showCallback(HttpErrorCallback.class);
        } else if (NetworkUtils.isConnected() && !isFirstLoad) {
            ToastPlus.showShort(R.string.base_error1);
        } else if (!NetworkUtils.isConnected() && !isFirstLoad) {
            ToastPlus.showShort(R.string.base_http_error1);
        }
    }

    /**
     * 按钮样式实体
     */
    class StyleEntity {
        private String toastText;
        private String buttonText;
        /**
         * textColor and bgColor are color resource ids, not color values; refreshBtn resolves them
         * with ColorUtils.getColor.
         */
        private int textColor;
        private int bgColor;

        public StyleEntity(String toastText, String buttonText, int textColor, int bgColor) {
            this.toastText = toastText;
            this.buttonText = buttonText;
            this.textColor = textColor;
            this.bgColor = bgColor;
        }

        public String getToastText() {
            return toastText;
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getBgColor() {
            return bgColor;
        }
    }
}

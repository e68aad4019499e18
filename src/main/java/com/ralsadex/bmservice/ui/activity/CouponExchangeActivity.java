/*
 * Shows one coupon that can be bought with points and runs the exchange. loadData, and every
 * onResume after the first, call queryCouponDetail. The detail observer branches on isLoad: true
 * renders the page through onLoadSuccess, and false treats the reply as the recheck made by the
 * exchange button before confirming. After a confirmed pointExchange succeeds, a result dialog
 * opens, the detail reloads, an app-scoped ExchangeViewModel gets a refresh signal and, when the
 * route supplied pos and cellId, a cell refresh event is posted. Error codes become tip text,
 * button labels and targets through the CouponDetail error, button and errorUrl maps.
 */
package com.ralsadex.bmservice.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.base.BaseActivity2;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmcomm.bean.TitleBean;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.sensors.TclSensorsReport;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.bean.CouponCellRefresh;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding;
import com.ralsadex.bmservice.databinding.CouponExchangeActivityBinding;
import com.ralsadex.bmservice.model.bean.CouponDetail;
import com.ralsadex.bmservice.report.CouponReport;
import com.ralsadex.bmservice.ui.dialog.ExchangeDialog;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.bmservice.viewmodel.ExchangeViewModel;
import com.ralsadex.libaarwrapper.R;

import org.json.JSONException;
import org.json.JSONObject;

@SensorsPagerName("优惠券兑换详情页")
public class CouponExchangeActivity extends BaseActivity2<CouponExchangeActivityBinding> {

    private ExchangeViewModel mViewModel;
    @Autowired
    String couponUuid;
    @Autowired
    String pos;
    @Autowired
    String cellId;

    /**
     * Chooses how the next detail reply is handled: true renders the page, and false treats it as
     * the pre-exchange recheck. Each path that requeries for display sets it to true first, and
     * onLoadSuccess clears it after drawing the button.
     */
    private boolean isLoad = true;
    /**
     * The last detail received. track keeps it to report the coupon amount and name after an
     * exchange.
     */
    private CouponDetail detail;

    /**
     * Keeps the first onResume from adding a query. Every later resume reloads the detail with
     * isLoad set.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_exchange_activity;
    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBean titleBean = TitleBean.Build.newBuild()
                .setLeftDrawableId(R.mipmap.ic_back)
                .setLeftListener(v -> onBackPressed())
                .setMainTitle("积分兑换")
                .build();
        toolbarViewModel.getTitleLiveData().setValue(titleBean);
    }

    @Override
    protected void initViewModel() {

        mViewModel = getActivityViewModelProvider().get(ExchangeViewModel.class);
        mViewModel.init(this);
        mViewModel.getCouponDetailLiveData().observe(this, detail -> {
            // Each of the three observers closes the progress dialog that showSubmitDialog opened,
            // so any reply, whether success, failure or error, ends it.
            hiddenSubmitDialog();
            this.detail = detail;
            if (isLoad) {
                onLoadSuccess(detail);
            } else {
                showDoubleConfirm(detail);
            }
        });
        mViewModel.getPointExchangeLiveData().observe(this, bean -> {
            hiddenSubmitDialog();
            // On success, the flow continues in onExchangeResult while the app-scoped
            // ExchangeViewModel instance, which lives beyond this activity, receives "refresh". A
            // failure code goes to the error page instead.
            if (bean.exchangeSuccess()) {
                onExchangeResult(bean);
                getAppViewModelProvider().get(ExchangeViewModel.class).getRefreshLiveData().setValue("refresh");
                postRefreshCouponCell();
            } else {
                goException(bean.getCode());
            }

        });
        mViewModel.getError().observe(this, b -> {
            hiddenSubmitDialog();
            onError();
        });
    }

    /**
     * Runs when the button's recheck comes back. A coupon that is still convertible asks for
     * confirmation. Otherwise the button is redrawn for the new state, and a toast or the error
     * page explains why.
     */
    private void showDoubleConfirm(CouponDetail detail) {

        if (detail.convertible()) {
            showConfirm(detail);
        } else {
            initButton(detail);
            showTips(detail);
        }
    }

    /**
     * The checks run in a fixed order, so the first matching state wins. Removed, invalid,
     * expired, mall errors and unknown codes open the error page. The limit, points, stock and
     * points-fetch cases only show a toast and stay on this page.
     */
    private void showTips(CouponDetail detail) {

        if (detail.hasRemoved()) {
            ToastPlus.showShort("权益券已下架，谢谢参与！");
            goException(detail.code);

        } else if (detail.invalid()) {
            ToastPlus.showShort("已经失效");
            goException(detail.code);

        } else if (detail.expired()) {
            ToastPlus.showShort("已经过期");
            goException(detail.code);

        } else if (detail.upperLimit()) {
            ToastPlus.showShort("您已经兑换过了");

        } else if (detail.notEnPt()) {
            ToastPlus.showShort("积分不足，请努力赚取更多积分");

        } else if (detail.outOfStock()) {
            ToastPlus.showShort("当前商品已缺货");

        } else if (detail.pointException()) {
            ToastPlus.showShort("当前积分获取失败，请刷新页面重试");

        } else if (detail.mallException()) {
            goException(detail.code);

        } else {
            goException(detail.code);
        }
    }


    /**
     * Sets the points line and the single action button from the first matching state. A state not
     * listed here, such as expired, leaves the earlier button and listener in place. Only the
     * convertible branch leads toward an exchange, and it does this by requerying the detail
     * rather than exchanging at once.
     */
    private void initButton(CouponDetail detail) {

        if (null == detail.data) {
            return;
        }

        binding.tvCurrentPoint.setText(String.format("当前积分：%d积分", detail.data.currentPoints));

        if (detail.convertible()) {
            binding.tvButton.setText("立即兑换");
            binding.llButton.setOnClickListener((v) -> {
                showSubmitDialog();
                // isLoad is already false at this point, so this reply reaches showDoubleConfirm
                // instead of redrawing the page.
                mViewModel.queryCouponDetail(couponUuid);
            });

        } else if (detail.notEnPt()) {
            binding.llButton.setBackgroundColor(Color.parseColor("#2D3132"));
            binding.tvButton.setText("完成任务赚取更多积分");
            // When points are short, the button opens the points task page instead of exchanging.
            binding.llButton.setOnClickListener((v) -> TclRouter.getInstance().from(v)
                .build("/point/task").navigation());

        } else if (detail.outOfStock()) {
            clickNull();
            binding.llButton.setBackgroundColor(Color.parseColor("#2D3132"));
            binding.tvCurrentPoint.setVisibility(View.GONE);
            binding.tvButton.setText("缺货中");
            binding.tvButton.setTextColor(Color.parseColor("#C5C5C5"));

        } else if (detail.upperLimit()) {
            clickNull();
            binding.llButton.setBackgroundColor(Color.parseColor("#DDDDDD"));
            binding.tvCurrentPoint.setVisibility(View.GONE);
            binding.tvButton.setText("已兑换");
            binding.tvButton.setTextColor(Color.parseColor("#999999"));

        } else if (detail.hasRemoved()) {
            clickNull();
            binding.llButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
            binding.tvCurrentPoint.setVisibility(View.GONE);
            binding.tvButton.setText("已下架");
            binding.tvButton.setTextColor(Color.parseColor("#999999"));

        } else if (detail.pointException()) {
            clickRefresh();
            binding.llButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
            binding.tvCurrentPoint.setVisibility(View.GONE);
            binding.tvButton.setText("当前积分获取失败，请刷新页面重试");
            binding.tvButton.setTextColor(Color.parseColor("#999999"));
        }

    }


    /**
     * Sets isLoad first so that the reply redraws the whole page instead of being read as an
     * exchange recheck.
     */
    private void clickRefresh() {

        binding.llButton.setOnClickListener((v) -> {
            isLoad = true;
            mViewModel.queryCouponDetail(couponUuid);
        });
    }

    /**
     * Replaces any earlier listener with one that does nothing, so a disabled state cannot start a
     * query.
     */
    private void clickNull() {

        binding.llButton.setOnClickListener((v) -> {

        });
    }


    /**
     * The left button has an empty handler here. Confirming opens the progress dialog and calls
     * pointExchange, whose reply arrives in the point-exchange observer.
     */
    private void showConfirm(CouponDetail detail) {

        String content = "确认兑换吗？";
        new CommonDialog.HorizontalButtonBuilder(getSupportFragmentManager())
                .setContent(content)
                .setLeftText("取消")
                .setRightText("确认")
                .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                    @Override
                    public void onClickLeft(CommonDialog dialog) {

                    }

                    @Override
                    public void onClickRight(CommonDialog dialog) {

                        showSubmitDialog();
                        mViewModel.pointExchange(couponUuid);
                    }
                })
                .build()
                .show();
    }

    /**
     * Sets isLoad so that the next detail reply is rendered as a full page before the error state
     * is shown.
     */
    private void onError() {

        isLoad = true;
        showError();
    }

    /**
     * The requery runs with isLoad set to true, so after the exchange it redraws the page with the
     * current points and button state.
     */
    private void onExchangeResult(PointExchangeBean bean) {

        showCouponDialog(bean);
        isLoad = true;
        mViewModel.queryCouponDetail(couponUuid);
    }


    private void showCouponDialog(PointExchangeBean bean) {

        ExchangeDialog.Data data = ExchangeDialog.parseBean(bean.data);
        ExchangeDialog dialog = ExchangeDialog.newInstance(data);
        dialog.setListener(newListener(data));
        dialog.show(getSupportFragmentManager(), "CouponExchangeActivity");
        track(bean);
    }


    private ExchangeDialog.OnClickListener newListener(ExchangeDialog.Data data) {

        return new ExchangeDialog.OnClickListener() {
            @Override
            public void confirm() {

                // The dialog's confirm action follows the url parsed from the exchange result.
                TangramCellClickSupport.jumpByUrl(binding.getRoot(), data.url);
            }
        };
    }

    /**
     * A failed response shows the error state. Invalid, removed or mall-error coupons get the
     * in-page abnormal view. Any other state draws the detail text and the button, then clears
     * isLoad so the next reply counts as a recheck.
     */
    private void onLoadSuccess(CouponDetail detail) {
        // showSuccess runs before the checks, and a failed response then switches the page to the
        // error state.
        showSuccess();
        if (!detail.isSuccess()) {
            showError();
            return;
        }

        if (detail.invalid() || detail.hasRemoved() || detail.mallException()) {
            showAbnormal(detail.code);

        } else {

            if (isLoad) {
                initText(detail);
            }
            initButton(detail);
            isLoad = false;
        }

    }

    /**
     * Fills the data-bound coupon card from detail.data with status 0, a fixed subtitle colour and
     * text built from the fields. For example, a couCondition of 100 becomes "满100元可用". Without
     * data, the card keeps its earlier content.
     */
    private void initText(CouponDetail detail) {

        if (null == detail.data) {
            return;
        }

        CouponDetailLayoutBinding detailLayout = binding.detailLayout;
        detailLayout.setVipDrawable(new VipDrawable(binding.getRoot()));
        detailLayout.setIsRemainBlank(true);
        detailLayout.setStatus(0);
        detailLayout.setMoneyDigit(detail.data.denomination);
        detailLayout.setMoneyDesc("满" + detail.data.couCondition + "元可用");
        detailLayout.setUsableTime(detail.data.validDate);
        detailLayout.setSubtitle("所需积分: " + detail.data.usePoint);
        detailLayout.setSubtitleColor(R.color.color_2D3132);
        detailLayout.setRange(detail.data.getUseRang());
        detailLayout.setCondition(detail.data.getMobileUseRange());
        detailLayout.setLimit(detail.data.couponNum);
        detailLayout.setMethod(detail.data.content);
        detailLayout.setTitle(detail.data.couponTypeName);
    }

    @Override
    protected void loadData() {

        showLoading();
        // isLoad starts true, so the reply to this first query renders the page.
        mViewModel.queryCouponDetail(couponUuid);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!isFirst) {
            isLoad = true;
            mViewModel.queryCouponDetail(couponUuid);
        }
        isFirst = false;
    }

    /**
     * Swaps the card and the button for the in-page error block. The tip and button text change
     * only when the maps hold a non-empty entry for the code; otherwise the layout's own text
     * stays.
     */
    private void showAbnormal(String errorCode) {

        binding.llError.setVisibility(View.VISIBLE);
        binding.detailLayout.getRoot().setVisibility(View.GONE);
        binding.llButton.setVisibility(View.GONE);

        String tips = CouponDetail.error.get(errorCode);
        if (!TextUtils.isEmpty(tips)) {
            binding.tvErrorTips.setText(tips);
        }

        String buttonText = CouponDetail.button.get(errorCode);
        if (!TextUtils.isEmpty(buttonText)) {
            binding.tvErrorBtn.setText(buttonText);
        }

        binding.tvErrorBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String clickUrl = CouponDetail.errorUrl.get(errorCode);
                // The value "back" closes this page. Any other value from the map is built as a
                // route, and this activity then finishes.
                if ("back".equals(clickUrl)) {
                    onBackPressed();

                } else {
                    TclRouter.getInstance()
                            .from(binding.getRoot())
                            .build(clickUrl)
                            .navigation(CouponExchangeActivity.this);
                    CouponExchangeActivity.this.finish();
                }
            }
        });
    }

    /**
     * Looks the code up in the three maps and opens the shared error page. The error text is split
     * at line breaks into a main line and a sub line, so "A\nB" gives tipText A and tipSubText B.
     * With no non-empty entry, both texts stay empty strings.
     */
    private void goException(String errorCode) {

        String url = CouponDetail.errorUrl.get(errorCode);
        String error = CouponDetail.error.get(errorCode);

        String tipText = "";
        String tipSubText = "";
        if (!TextUtils.isEmpty(error)) {
            tipText = error.split("\n")[0];
            tipSubText = error.split("\n")[1];
        }

        String button = CouponDetail.button.get(errorCode);
        jumpErrorPage(tipText, tipSubText, button, url);
    }

    /**
     * The title is fixed, and the button label and url go along as extras for the error page.
     */
    private void jumpErrorPage(String tipText, String tipSubtext, String buttonText, String buttonUrl) {
        TclRouter.getInstance()
                .from(binding.getRoot())
                .build("/service/error")
                .withString("title", "积分兑换")
                .withString("tipText", tipText)
                .withString("tipSubtext", tipSubtext)
                .withString("buttonText", buttonText)
                .withString("buttonUrl", buttonUrl)
                .navigation();

    }

    /**
     * Runs only when the route supplied both pos and cellId, and pos has to parse as an integer.
     * The token takes System.nanoTime(), which gives each event a fresh value even for the same
     * cell.
     */
    private void postRefreshCouponCell() {

        if (!TextUtils.isEmpty(pos) && !TextUtils.isEmpty(cellId)) {
            CouponCellRefresh couponCellRefresh = new CouponCellRefresh();
            couponCellRefresh.eventType = CouponCellRefresh.Event.CONVERT;
            couponCellRefresh.pos = Integer.parseInt(pos);
            couponCellRefresh.cellId = cellId;
            couponCellRefresh.token = System.nanoTime();
            getAppViewModelProvider().get(TangramStateViewModel.class).getCouponCellData().setValue(couponCellRefresh);
        }
    }

    /**
     * Does nothing until a detail has arrived. It then reports a coupon_collect event with the
     * amount converted by CouponReport.toFen, the coupon id and the name. A JSONException skips
     * the remaining keys, but the event is still sent.
     */
    private void track(PointExchangeBean bean) {

        if (null == detail) {
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("coupon_amount", CouponReport.toFen(detail.data.denomination));
            jsonObject.put("coupon_id", couponUuid);
            jsonObject.put("coupon_name", detail.data.couponTypeName);
            jsonObject.put("the_way", "兑换券");
        } catch (JSONException e) {

        }
        TclSensorsReport.trackWithCurrPage(binding.getRoot(), "coupon_collect", jsonObject);
    }
}

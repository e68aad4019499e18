/*
 * Claims a coupon when the activity opens and then shows a result dialog over it. initBinding
 * reads the coupon id and display fields from the launching intent and builds the dialog, and
 * loadData asks CouponExchangeViewModel to claim that coupon id. A true claim result posts a
 * RECEIVED refresh for the matching Tangram coupon cell through the app-scoped
 * TangramStateViewModel and then shows the dialog. An error message is toasted and ends the
 * activity. Dismissing the dialog in any way also finishes the activity, so the activity stays
 * open only until the claim fails or its dialog closes.
 */
package com.ralsadex.bmservice.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.bean.CouponCellRefresh;
import com.ralsadex.bmcomm.tangram.viewmodel.TangramStateViewModel;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.databinding.DialogCouponExchangeActivityBinding;
import com.ralsadex.bmservice.ui.dialog.CouponExchangeDialog;
import com.ralsadex.bmservice.viewmodel.CouponExchangeViewModel;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("优惠券领取")
public class CouponExchangeDialogActivity
        extends BaseDialogActivity<DialogCouponExchangeActivityBinding> {
    private CouponExchangeViewModel exchangeViewModel;
    private String couponId;
    private String money;
    private String moneyDesc;
    private String expireTime;
    private String range;
    private String jumpUrl;
    private CouponExchangeDialog dialog;
    String cellId;
    String pos;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_exchange_activity;
    }

    @Override
    protected void initViewModel() {
        exchangeViewModel = getActivityViewModelProvider().get(CouponExchangeViewModel.class);
        exchangeViewModel.initRepository(this);
        // A false result does nothing here. Only true shows the dialog, which relies on initDialog
        // having built it already.
        exchangeViewModel.getCouponLiveData().observe(this, success -> {
            if (success) {
                postRefreshCouponCell();
                dialog.show();
            }
        });
        exchangeViewModel.getErrorLiveData().observe(this, s -> {
            ToastPlus.showShort(s);
            finish();
        });
    }

    @Override
    protected void initBinding() {
        TclRouter.getInstance().inject(this);
        Intent intent = getIntent();
        couponId = intent.getStringExtra("couponId");
        money = intent.getStringExtra("money");
        moneyDesc = intent.getStringExtra("moneyDesc");
        expireTime = intent.getStringExtra("expireTime");
        range = intent.getStringExtra("range");
        jumpUrl = intent.getStringExtra("jumpUrl");
        initDialog();
    }

    /**
     * 通知对应位置的优惠券卡片刷新为已领取状态
     */
    private void postRefreshCouponCell() {
        // Both pos and cellId must be non-empty, and pos must parse as an int; for example "3"
        // targets position 3.
        if (!TextUtils.isEmpty(pos) && !TextUtils.isEmpty(cellId)) {
            CouponCellRefresh refresh = new CouponCellRefresh();
            refresh.eventType = CouponCellRefresh.Event.RECEIVED;
            refresh.pos = Integer.parseInt(pos);
            refresh.cellId = cellId;
            // Each refresh is stamped with the current nanoTime, so a later refresh of the same
            // cell and position carries a different token from an earlier one.
            refresh.token = System.nanoTime();
            getAppViewModelProvider().get(TangramStateViewModel.class).getCouponCellData().setValue(refresh);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        exchangeViewModel.getCoupon(couponId);
    }

    private void initDialog() {
        dialog = new CouponExchangeDialog(this);
        // Because finish is bound to dismissal, the button handler below, a back press and any
        // other dismissal all close the activity.
        dialog.setOnDismissListener(di -> finish());
        dialog.initData(money, moneyDesc, range,
                v -> {
                    // The jump happens only when jumpUrl passes ValidUtils.isValidData. The dialog
                    // is dismissed either way, which then finishes the activity.
                    if (ValidUtils.isValidData(jumpUrl)) {
                        TangramCellClickSupport.jumpByUrl(v, jumpUrl);
                    }
                    dialog.dismiss();
                });
    }

}

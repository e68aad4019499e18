/*
 * Bottom-sheet dialog for choosing an order coupon from a list passed in its arguments, or for
 * redeeming a code to add a new one. The caller's selected uuid comes in through show() and is
 * used to highlight the matching row. A tap reports the coupon to the listener and closes the
 * dialog. A successful redemption in ConfirmOrderViewModel builds a new list entry, puts it at the
 * top and also posts it to the activity-scoped CouponSelectViewModel. The adapter is created in
 * initLayoutParams, so initBinding's click wiring relies on that having happened first.
 */
package com.ralsadex.bmorder.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmorder.databinding.DialogCouponSelectBinding;
import com.ralsadex.bmorder.model.bean.CouponEntityBean;
import com.ralsadex.bmorder.model.bean.ExchangeCouponsBody;
import com.ralsadex.bmorder.ui.adapter.CouponSelectAdapter;
import com.ralsadex.bmorder.viewmodel.ConfirmOrderViewModel;
import com.ralsadex.bmorder.viewmodel.CouponSelectViewModel;
import com.ralsadex.libaarwrapper.R;

import java.math.BigDecimal;
import java.util.LinkedList;

@SensorsPagerName("确认订单优惠券弹框")
public class CouponSelectDialog extends BaseDialogFragment<DialogCouponSelectBinding> {

    public static final String UUID = "uuid";
    public static final String SELECT_COUPON = "selectCoupon";
    public static final String EXCHANGE_COUPONS_BODY = "exchangeCouponsBody";

    /**
     * Starts as the uuid passed in by the caller and is replaced by the uuid of whichever row is
     * tapped.
     */
    private String uuid;//选中的uuid
    private CouponValueBean couponValueBean;
    private ExchangeCouponsBody exchangeCouponsBody;
    private ConfirmOrderViewModel viewModel;
    private CouponSelectListener listener;
    private CouponSelectAdapter couponSelectAdapter;

    /**
     * Backing list shared with the adapter; rows are added in place so adapter notifications stay
     * in step with it.
     */
    private final LinkedList<CouponValueBean> couponValueBeans = new LinkedList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_select;
    }

    @Override
    protected void initBinding() {
        binding.ivBack.setOnClickListener(v -> dismiss());
        binding.setHandlers(new HandlerEvents());
        // A tap highlights the row by uuid, hands its uuid, face value and minimum spend to the
        // listener, then closes the dialog.
        couponSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponValueBean couponValueBean = couponValueBeans.get(position);
            uuid = couponValueBean.getUuid();
            BigDecimal couCondition = couponValueBean.getCouCondition();
            BigDecimal denomination = couponValueBean.getDenomination();
            couponSelectAdapter.setClickPosition(uuid);
            couponSelectAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onCouponSelected(uuid, denomination, couCondition);
            }
            dismiss();
        });
        binding.tvExchange.setOnClickListener(v -> {
            // An empty code is rejected locally with a toast and no request is made.
            if (TextUtils.isEmpty(binding.etCouponNo.getText().toString())) {
                ToastPlus.showShort("请输入正确的优惠券兑换码");
                return;
            }
            viewModel.exchangeCouponsData(binding.etCouponNo.getText().toString(), exchangeCouponsBody);
        });
        // Dismisses before notifying; an empty uuid with zero amounts is what the listener
        // receives when no coupon is chosen.
        binding.tvNotUse.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onCouponSelected("", BigDecimal.ZERO, BigDecimal.ZERO);
        });
    }

    @Override
    public WindowManager.LayoutParams initLayoutParams() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            CouponEntityBean couponEntityBean = arguments.getParcelable(SELECT_COUPON);
            exchangeCouponsBody = arguments.getParcelable(EXCHANGE_COUPONS_BODY);
            uuid = arguments.getString(UUID);
            CommonLogUtils.order_d("uuid: " + uuid);
            // Adapter and layout manager are created here, before the list is filled, so the
            // highlight call below and the click listener in initBinding have an adapter to use.
            binding.rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
            couponSelectAdapter = new CouponSelectAdapter(couponValueBeans);
            binding.rvCoupon.setAdapter(couponSelectAdapter);
            if (couponEntityBean != null) {
                // A list with data gets the caller's uuid highlighted; otherwise the list is
                // hidden and the empty view shown. A null coupon bean leaves both views as laid
                // out.
                if (ValidUtils.isValidData(couponEntityBean.getCouponValueList())) {
                    couponValueBeans.addAll(couponEntityBean.getCouponValueList());
                    couponSelectAdapter.setClickPosition(uuid);
                    couponSelectAdapter.notifyDataSetChanged();
                } else {
                    binding.rvCoupon.setVisibility(View.GONE);
                    binding.llEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
        // Fixes the sheet at 496 dp tall.
        return setBottomHeightLp(SizeUtils.dp2px(496.0f));
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel = new ViewModelProvider(this).get(ConfirmOrderViewModel.class);
        viewModel.init(this);
        // Each response clears the code field; a non-null body becomes a new coupon row.
        viewModel.getLiveData().observe(this, body -> {
            binding.etCouponNo.setText("");
            // Redeeming a code into an empty list swaps the empty view back for the list.
            if (body != null) {
                binding.rvCoupon.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
                couponValueBean = new CouponValueBean();
                couponValueBean.setUuid(body.getUuid());
                couponValueBean.setCouCondition(body.getMinConsumeMoney());
                couponValueBean.setDenomination(body.getMoney());
                // Without a type name, the label is built from the amounts, for example a minimum
                // spend of 100 and a value of 10 give "满100减10".
                if (TextUtils.isEmpty(body.getCouponTypeName())) {
                    couponValueBean.setCouponTypeName("满" + body.getMinConsumeMoney() + "减" + body.getMoney());
                } else {
                    couponValueBean.setCouponTypeName(body.getCouponTypeName());
                }
                // 仅展示年月日
                couponValueBean.setEndTime(body.getEndTime().substring(0,body.getEndTime().indexOf(" ")));
                // Keeps the text before the first space in both begin and end times, dropping the
                // time-of-day part.
                couponValueBean.setStartTime(body.getBeginTime().substring(0,body.getBeginTime().indexOf(" ")));
                // The new coupon goes to index 0 and the list scrolls there so it is visible at
                // once.
                couponValueBeans.add(0, couponValueBean);
                couponSelectAdapter.notifyItemInserted(0);
                if (binding.rvCoupon.getLayoutManager() != null) {
                    binding.rvCoupon.getLayoutManager().scrollToPosition(0);
                }
                // 默认选择、通知确认订单绑定优惠券
                new ViewModelProvider(requireActivity()).get(CouponSelectViewModel.class)
                        .notifyLiveData(couponValueBean);
            }
        });
        // A failed redemption only clears the code field, leaving the list unchanged.
        viewModel.getFailureData().observe(this, s -> binding.etCouponNo.setText(""));
    }

    /**
     * The listener is set directly on the new instance, not through the arguments bundle, while
     * uuid, coupon list and exchange body travel in the bundle.
     */
    public static void show(FragmentManager fragmentManager, String uuid, CouponEntityBean couponEntityBean, ExchangeCouponsBody exchangeCouponsBody, CouponSelectListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(UUID, uuid);
        bundle.putParcelable(SELECT_COUPON, couponEntityBean);
        bundle.putParcelable(EXCHANGE_COUPONS_BODY, exchangeCouponsBody);
        CouponSelectDialog dialog = new CouponSelectDialog();
        dialog.listener = listener;
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "coupon_select");
    }

    /**
     * Data-binding handler set in initBinding; notUse behaves the same as the tvNotUse click.
     */
    public class HandlerEvents {

        public void notUse(View view) {
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onCouponSelected("", BigDecimal.ZERO, BigDecimal.ZERO);
        }

    }

    /**
     * Receives the chosen coupon's uuid, face value and minimum spend, or an empty uuid with zeros
     * when none is used.
     */
    public interface CouponSelectListener {

        void onCouponSelected(String couponUuid, BigDecimal denomination, BigDecimal couCondition);
    }

}

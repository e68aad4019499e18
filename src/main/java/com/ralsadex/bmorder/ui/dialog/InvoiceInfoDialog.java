/*
 * Bottom-sheet dialog showing an order's invoice details from a bean passed under "data". The bean
 * is bound to the layout, and its invoice type decides which sections become visible. The
 * check-invoice button forwards to a listener set through getInstance or setListener.
 */
package com.ralsadex.bmorder.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmorder.databinding.DialogInvoiceInfoBinding;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;
import com.ralsadex.libaarwrapper.R;

@SensorsPagerName("订单详情查看发票弹框")
public class InvoiceInfoDialog extends BaseDialogFragment<DialogInvoiceInfoBinding> {

    private ClickListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice_info;
    }

    @Override
    protected void initBinding() {
        binding.ivCancel.setOnClickListener(v -> dismiss());
        // Calls the listener without dismissing, so the sheet stays open; with no listener the tap
        // does nothing.
        binding.tvCheckInvoice.setOnClickListener(v -> {
            if (listener != null) {
                listener.lookInvoice();
            }
        });
        // Runs after the click wiring; it returns early with no arguments or no bean, leaving only
        // the bound listeners.
        initView();
    }

    @Override
    public WindowManager.LayoutParams initLayoutParams() {
        // Sheet height fixed at 400 dp.
        return setBottomHeightLp(SizeUtils.dp2px(400.0f));
    }

    private void initView() {
        if (getArguments() == null) {
            return;
        }
        OrderDetailBean.ArdernaryInvoiceBean data = getArguments().getParcelable("data");
        if (data == null) {
            return;
        }
        binding.setBean(data);
        //发票类型
        switch (data.getInvoiceType()) {
            case "2":
                binding.tvInvoiceStyle.setText("电子普通发票");
                binding.rlInvoiceTitle.setVisibility(View.VISIBLE);
                binding.rlInvoiceContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getRatePayCode())) {
                    binding.rlCode.setVisibility(View.VISIBLE);
                }
                break;
            case "3":
                binding.tvInvoiceStyle.setText("增值税专用发票");
                binding.clInvoiceCompany.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The listener is attached to the instance directly, while the bean goes in the arguments
     * under the same "data" key initView reads.
     */
    public static InvoiceInfoDialog getInstance(OrderDetailBean.ArdernaryInvoiceBean bean, ClickListener listener) {
        InvoiceInfoDialog dialog = new InvoiceInfoDialog();
        dialog.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        dialog.setArguments(bundle);
        return dialog;
    }


    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {

        void lookInvoice();
    }

}

/*
 * Binds one repayment plan to an installment row. Each of three texts (purchase, free-period and
 * rate descriptions) is shown when non-empty and hidden otherwise. The rate text is also coloured
 * by whether the rate is free.
 */
package com.ralsadex.bmprodetail.ui.dialog.installment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.databinding.ProdetailInstallmentItemBinding;
import com.ralsadex.bmprodetail.model.bean.InstallmentEntity;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.AppGlobals;

public class InstallmentViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "InstallmentViewHolder";

    private ProdetailInstallmentItemBinding binding;

    public InstallmentViewHolder(@NonNull View view) {
        super(view);
        // DataBindingUtil.bind returns the binding generated for the inflated item layout.
        // updateData does nothing if that binding is null.
        binding = DataBindingUtil.bind(view);
    }

    @SuppressLint("SetTextI18n")
    public void updateData(InstallmentEntity.RepayPlan repayPlan) {
        if (binding != null) {
            // GONE rather than INVISIBLE removes an empty field from the layout, so the remaining
            // lines close up. Each branch sets visibility explicitly because a recycled holder may
            // still carry the state of a previous row.
            if (!TextUtils.isEmpty(repayPlan.getPurchaseDesc())) {
                binding.tvPurchase.setVisibility(View.VISIBLE);
                binding.tvPurchase.setText(repayPlan.getPurchaseDesc());
            } else {
                binding.tvPurchase.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(repayPlan.getFreePeriodsDesc())) {
                binding.tvFreePeriods.setVisibility(View.VISIBLE);
                binding.tvFreePeriods.setText(repayPlan.getFreePeriodsDesc());
            } else {
                binding.tvFreePeriods.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(repayPlan.getRateDesc())) {
                binding.tvRate.setVisibility(View.VISIBLE);
                binding.tvRate.setText(repayPlan.getRateDesc());
                // The colour is set in both branches, so a recycled holder never keeps the red
                // tint from an earlier free-rate row.
                if (repayPlan.isRateFree()) {
                    //费率免费改成红色
                    binding.tvRate.setTextColor(ContextCompat.getColor(AppGlobals.getApplication(), R.color.color_e64c3d));
                } else {
                    //正常情况设置灰色
                    binding.tvRate.setTextColor(ContextCompat.getColor(AppGlobals.getApplication(), R.color.color_333333_40));
                }
            } else {
                binding.tvRate.setVisibility(View.GONE);
            }
        }
    }

}

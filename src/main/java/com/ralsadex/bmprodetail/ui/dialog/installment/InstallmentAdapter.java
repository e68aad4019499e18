/*
 * Shows a list of repayment plans in a RecyclerView. setData stores the list and forces a full
 * rebind, and getItemCount reports its size, or zero while no list is set. Each row inflates the
 * installment item layout and passes its plan to InstallmentViewHolder.updateData.
 */
package com.ralsadex.bmprodetail.ui.dialog.installment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.model.bean.InstallmentEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class InstallmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InstallmentEntity.RepayPlan> repayPlans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodetail_installment_item, parent, false);
        return new InstallmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no list set, getItemCount returns zero, so no bind happens before setData. The size
        // check skips a position past the end of the current list.
        if (repayPlans.size() > position && holder instanceof InstallmentViewHolder) {
            InstallmentEntity.RepayPlan repayPlan = repayPlans.get(position);
            ((InstallmentViewHolder) holder).updateData(repayPlan);
        }
    }

    @Override
    public int getItemCount() {
        return repayPlans != null ? repayPlans.size() : 0;
    }

    /**
     * 设置数据
     *
     * @param repayPlans 数据
     */
    public void setData(List<InstallmentEntity.RepayPlan> repayPlans) {
        this.repayPlans = repayPlans;
        notifyDataSetChanged();
    }
}

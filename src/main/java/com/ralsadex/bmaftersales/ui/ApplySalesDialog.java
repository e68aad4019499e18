/*
 * Shows a bottom sheet that lists goods-condition options for an exchange or refund and lets the
 * user pick at most one. The entity arrives through the fragment arguments under "data" and is
 * read back in initBinding. A tap updates the select flags of the shared list in place and writes
 * the chosen content into the entity. It then publishes the entity through the activity-scoped
 * ApplySalesDialogViewModel and dismisses, so each open of the dialog records one choice.
 */
package com.ralsadex.bmaftersales.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmaftersales.databinding.DialogApplySalesBinding;
import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;
import com.ralsadex.bmaftersales.ui.adapter.ApplySalesDialogAdapter;
import com.ralsadex.bmaftersales.viewmodel.ApplySalesDialogViewModel;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

@SensorsPagerName("换货退款货物状态弹框")
public class ApplySalesDialog extends BaseDialogFragment<DialogApplySalesBinding> {
    /**
     * The same list instance is handed to the adapter, so the select flags changed in the click
     * handler are what the adapter redraws.
     */
    private List<ApplySalesDialogEntity.DataBean> dataBeanList;
    private ApplySalesDialogEntity dialogBean;
    /**
     * Position of the last tapped row, or -1 for none; it starts at -1 in each new dialog
     * instance.
     */
    private int selectIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apply_sales;
    }

    @Override
    protected void initBinding() {
        if (getArguments() != null) {
            // Reading from the arguments Bundle rather than a constructor parameter lets the
            // entity be restored when the fragment is recreated.
            dialogBean = getArguments().getParcelable("data");
        }
        initView();
    }

    @Override
    public WindowManager.LayoutParams initLayoutParams() {
        // 380dp is converted to pixels here, because the height handed over is in pixels.
        return setBottomHeightLp(SizeUtils.dp2px(380));
    }

    public static ApplySalesDialog getInstance(ApplySalesDialogEntity disCountBean) {
        ApplySalesDialog salesDialog = new ApplySalesDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", disCountBean);
        salesDialog.setArguments(bundle);
        return salesDialog;
    }

    private void initView() {
        if (dialogBean == null) {
            return;
        }
        binding.tvTitle.setText(dialogBean.getTitle());
        dataBeanList = dialogBean.getData();
        // With no options, the title still shows, but no adapter or cancel listener is set up.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        final ApplySalesDialogAdapter adapter = new ApplySalesDialogAdapter(dataBeanList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A second tap on the same row clears the selection. Example: tap 2 gives selectIndex
            // 2, and tapping 2 again gives -1, so every row is then cleared.
            if (selectIndex != position) {
                selectIndex = position;
            } else {
                selectIndex = -1;
            }
            for (int i = 0; i < dataBeanList.size(); i++) {
                ApplySalesDialogEntity.DataBean data = dataBeanList.get(i);
                if (i == selectIndex) {
                    // The row's own flag is toggled rather than set to true, so a row that came in
                    // already selected turns off when it is first tapped.
                    data.setSelect(!data.isSelect());
                } else {
                    data.setSelect(false);
                }
            }
            // An empty chooseContent tells observers that nothing is selected.
            if (dataBeanList.get(position).isSelect()) {
                dialogBean.setChooseContent(dataBeanList.get(position).getContent());
            } else {
                dialogBean.setChooseContent("");
            }
            adapter.notifyDataSetChanged();
            // The ViewModel is scoped to the host activity, so the activity's observers get the
            // updated entity.
            new ViewModelProvider(requireActivity()).get(ApplySalesDialogViewModel.class).notifyLiveData(dialogBean);
            dismiss();
        });
        binding.ivCancel.setOnClickListener(v -> dismiss());
    }
}

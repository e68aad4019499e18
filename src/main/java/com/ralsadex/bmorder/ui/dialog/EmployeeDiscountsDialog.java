/*
 * Bottom-sheet dialog that lists activity discount options and reports which one is picked. The
 * caller passes the options and the current index through getInstance. The list is built only when
 * data exists. A tap moves the highlight, sends the index to the activity-scoped
 * EmployeeDiscountsViewModel, and closes the sheet.
 */
package com.ralsadex.bmorder.ui.dialog;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmorder.databinding.DialogEmployeeDiscountsBinding;
import com.ralsadex.bmorder.model.bean.EmployeeDiscountsBean;
import com.ralsadex.bmorder.ui.adapter.EmployeeDiscountsAdapter;
import com.ralsadex.bmorder.viewmodel.EmployeeDiscountsViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.ArrayList;

@SensorsPagerName("确认订单活动优惠弹框")
public class EmployeeDiscountsDialog extends BaseDialogFragment<DialogEmployeeDiscountsBinding> {

    private static final String DATA_LIST = "dataList";
    private static final String EMPLOYEE_DISCOUNTS_POSITION = "employeeDiscountsPosition";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_employee_discounts;
    }

    @Override
    protected void initBinding() {
        binding.ivCancel.setOnClickListener(v -> dismiss());
        // Read with requireArguments, so the dialog must be built via getInstance or otherwise
        // given arguments.
        ArrayList<EmployeeDiscountsBean> data = requireArguments().getParcelableArrayList(DATA_LIST);
        // An empty or missing list leaves the RecyclerView without an adapter, so only the close
        // button works.
        if (ValidUtils.isValidData(data)) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            EmployeeDiscountsAdapter adapter = new EmployeeDiscountsAdapter(data);
            // Highlights the option the caller passed in; getInt gives 0 when the key is absent.
            adapter.setSelectPosition(requireArguments().getInt(EMPLOYEE_DISCOUNTS_POSITION));
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                // Reports the index on the activity-scoped model, so the opener observes the
                // choice rather than getting a callback.
                getActivityViewModelProvider().get(EmployeeDiscountsViewModel.class).notifyData(position);
                dismiss();
            });
        }
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        // Same fixed 496 dp sheet height as the coupon dialog.
        return setBottomHeightLp(SizeUtils.dp2px(496.0f));
    }

    public static EmployeeDiscountsDialog getInstance(ArrayList<EmployeeDiscountsBean> dataList, int position) {
        EmployeeDiscountsDialog dialog = new EmployeeDiscountsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA_LIST, dataList);
        bundle.putInt(EMPLOYEE_DISCOUNTS_POSITION, position);
        dialog.setArguments(bundle);
        return dialog;
    }

}

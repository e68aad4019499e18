/*
 * A dialog fragment that shows a titled dialog from a CommonDialogBean bound into its data-binding
 * layout. Its left and right buttons run an optional callback and then always dismiss. The bean
 * travels in the fragment arguments under "data", so the framework restores it when the fragment
 * is re-created. The two click listeners live only in fields and are lost then, leaving the
 * buttons to just dismiss. Create it through newInstance, set the listeners, then call showDialog.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmcomm.bean.CommonDialogBean;
import com.ralsadex.bmcomm.databinding.DialogCommonTitleBinding;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.libaarwrapper.R;

public class CommonTitleDialog extends BaseDialogFragment<DialogCommonTitleBinding> {
    public static final String SHOW_TAG = "commonTitleDialog";
    private OnLeftClickListener onLeftClickListener = null;
    private OnRightClickListener onRightClickListener = null;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_title;
    }

    @Override
    protected void initBinding() {
        if (getArguments() != null) {
            // A missing bean binds null and skips the outside-touch setting.
            CommonDialogBean data = getArguments().getParcelable("data");
            binding.setBean(data);
            if(data != null && data.isCanceledOnTouchOutside()) {
                canceledOnTouchOutside();
            }
        }


        binding.tvLeft.setOnClickListener(view -> {
            if (onLeftClickListener != null) {
                onLeftClickListener.LeftClick();
            }
            dismiss();
        });

        binding.tvRight.setOnClickListener(view -> {
            if (onRightClickListener != null) {
                onRightClickListener.RightClick();
            }
            dismiss();
        });
    }

    public static CommonTitleDialog newInstance(CommonDialogBean bean) {
        CommonTitleDialog fragment = new CommonTitleDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showDialog(FragmentManager fragmentManager) {
        showDialog(fragmentManager, SHOW_TAG);
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        // Running the pending transactions adds the fragment right away instead of on a later
        // main-loop pass, so it is in the manager when this returns.
        show(fragmentManager, tag);
        fragmentManager.executePendingTransactions();
    }

    @Override
    public WindowManager.LayoutParams initLayoutParams() {
        return null;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }


    @Override
    public boolean isShowing() {
        // Reads the dialog held by the base class; true only while that dialog exists and is
        // showing.
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }

    public interface OnLeftClickListener {
        void LeftClick();

    }

    public interface OnRightClickListener {
        void RightClick();
    }
}

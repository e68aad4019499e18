/*
 * Provides a base for DialogFragments that inflate a data-binding layout and set themselves up in
 * a fixed order inside onCreateView: inflate the layout, configure the dialog window, then call
 * initBinding, initViewModel and loadData. The window gets a transparent background and no
 * padding, then uses the subclass's LayoutParams or falls back to centered wrap_content. The
 * dialog field captured during setup is shared by the dismiss guards, isShowing and
 * canceledOnTouchOutside. Dismissal notifies two optional listeners, and the fragment- and
 * activity-scoped ViewModelProviders are created lazily and cached.
 */
package com.ralsadex.bmdialog.comm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Objects;

public abstract class BaseDialogFragment<V extends ViewDataBinding> extends DialogFragment {

    public static final String DATA = "data";
    protected V binding;
    public Dialog dialog;
    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;
    private OnBaseDismissListener onBaseDismissListener;
    private OnDismissListener onDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the DialogFragment places the returned root
        // itself; binding has to exist before initBinding runs.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs before the subclass hooks so the dialog field is already set when subclass code
        // calls setBottomHeightLp or canceledOnTouchOutside.
        initDialog();
        initBinding();
        initViewModel();
        loadData();
        return binding.getRoot();
    }

    private void initDialog() {
        dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog; dialog then stays
        // null, so isShowing returns false and the dismiss overrides do nothing.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background and shape show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //去掉横屏出现白边的情况
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Subclass LayoutParams take precedence; null selects the centered wrap_content
            // default below.
            WindowManager.LayoutParams lp = initLayoutParams();
            if (lp != null) {
                window.setAttributes(lp);
            } else {
                WindowManager.LayoutParams layParams = window.getAttributes();
                layParams.gravity = Gravity.CENTER;
                layParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layParams);
            }
        }
    }

    /**
     * @param height 指定的高度，单位：px。0：wrap_content；其他值：直接作为高度
     */
    public WindowManager.LayoutParams setBottomHeightLp(int height) {
        // Requires dialog to be set, so it is meant to be called from initLayoutParams, which runs
        // after dialog is assigned. It changes the window's current attributes for a bottom,
        // full-width sheet. For example, height 0 gives WRAP_CONTENT and height 600 gives 600 px.
        WindowManager.LayoutParams layParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layParams.gravity = Gravity.BOTTOM;
        layParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (height == 0)
            layParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            layParams.height = height;
        return layParams;
    }

    /**
     * 子类返回需定制的LayoutParams，返回null时使用默认的居中wrap_content
     */
    protected abstract WindowManager.LayoutParams initLayoutParams();

    /**
     * 子类返回布局资源id，用于DataBinding加载布局
     */
    protected abstract int getLayoutId();

    /**
     * 子类实现此方法，初始化binding并显示数据
     */
    protected abstract void initBinding();

    /**
     * 通用viewModel实现，提供初始化viewModel方法
     */
    public void initViewModel() {
    }

    /**
     * 通用加载数据，提供通用的数据加载方法
     */
    public void loadData() {
    }

    @Override
    public void dismiss() {
        // Only calls through while the dialog is visible, so calling it again or before showing is
        // a no-op.
        if (dialog != null && dialog.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 仅在弹窗正在显示时才dismiss
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (dialog != null && dialog.isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * 强制dismiss，不检查弹窗是否正在显示
     */
    public void forceDismissAllowingStateLoss() {
        // Skips the isShowing check, so it also removes a fragment whose dialog never appeared.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework dismissal runs first, then the base listener, then the general listener.
        super.onDismiss(dialog);
        if (null != onBaseDismissListener) {
            onBaseDismissListener.baseOnDismiss();
        }
        if (null != onDismissListener) onDismissListener.OnDismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setOnBaseOnDismissListener(OnBaseDismissListener onBaseDismissListener) {
        this.onBaseDismissListener = onBaseDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnBaseDismissListener {
        void baseOnDismiss();
    }

    public interface OnDismissListener {
        void OnDismiss();
    }

    public ViewModelProvider getAppViewModelProvider() {
        return new ViewModelProvider((ViewModelStoreOwner) requireActivity().getApplicationContext(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()));
    }

    /**
     * 获取FragmentViewModelProvider，方便子类使用，Fragment级别的数据共享
     *
     * @return ViewModelProvider
     */
    public ViewModelProvider getFragmentViewModelProvider() {
        // Created on first use and reused afterwards, scoped to this fragment.
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider;
    }

    /**
     * 获取ActivityViewModelProvider，方便子类使用，Activity级别的数据共享
     *
     * @return ViewModelProvider
     */
    public ViewModelProvider getActivityViewModelProvider() {
        if (mActivityProvider == null) {
            // Scoped to the host activity, so ViewModels are shared with that activity and its
            // other fragments.
            mActivityProvider = new ViewModelProvider(requireActivity());
        }
        return mActivityProvider;
    }

    /**
     * 禁止点击空白区域和返回键关闭弹窗
     */
    public void canceledOnTouchOutside() {
        if (dialog == null) return;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the back key; any other key returns false and
        // is handled normally.
        dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }
}

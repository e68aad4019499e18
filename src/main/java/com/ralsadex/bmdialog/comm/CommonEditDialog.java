/*
 * Shows a centred dialog with a title, a text input with a tips line, and a left/right button row,
 * configured through its nested Builder. build() hands the builder to a new dialog, show() adds it
 * through the builder's FragmentManager, and initBinding applies the title and buttons when the
 * view is bound. After binding, callers read the typed text with getInputText() and can write a
 * message into the tips view with setTips().
 */
package com.ralsadex.bmdialog.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmdialog.caller.CallerMutexTag;
import com.ralsadex.bmdialog.caller.CallerParameters;
import com.ralsadex.bmdialog.databinding.CommDialogEditBinding;
import com.ralsadex.libaarwrapper.R;

@CallerParameters(mutexTag = CallerMutexTag.NULL)
public class CommonEditDialog extends CommonDialogFragment<CommDialogEditBinding> {


    /**
     * Shared reference to the builder; null for instances the fragment system creates through the
     * no-argument constructor.
     */
    private Builder builder;

    public CommonEditDialog() {
    }

    private CommonEditDialog(Builder builder) {
        this.builder = builder;


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Instances recreated without a builder are force-dismissed before the base class
        // continues; initBinding returns early for them too.
        if (builder == null) {
            forceDismissAllowingStateLoss();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_dialog_edit;
    }

    @Override
    protected void initBinding() {
        if (builder == null) {
            return;
        }

        // The builder default here is false, so unlike CommonDialog, this call is skipped unless
        // the caller enables it.
        if (builder.canceledOnTouchOutside) {
            canceledOnTouchOutside();
        }
        setCancelable(builder.cancelable);

        showTitle();
        showEditText();
        showOptions();

    }

    private void showTitle() {
        // Unlike CommonDialog, only the flag is checked, so with a null title the view stays
        // visible but shows no text.
        if (builder.showTitle) {
            binding.includeContent.tvTitle.setVisibility(View.VISIBLE);

            binding.includeContent.tvTitle.setText(builder.title);
            binding.includeContent.tvTitle.setTextColor(builder.titleColor);
        } else {
            binding.includeContent.tvTitle.setVisibility(View.GONE);
        }
    }

    private void showEditText() {
    }

    /**
     * The listener and dismissOnClick are read on each click, so a callback can call
     * getInputText() before the dialog is dismissed.
     */
    private void showOptions() {

        binding.includeHorizontalOption.tvLeft.setText(builder.leftText);
        binding.includeHorizontalOption.tvLeft.setTextColor(builder.leftColor);
        binding.includeHorizontalOption.tvLeft.setOnClickListener(v -> {
            if (builder.clickListener != null) {
                builder.clickListener.onClickLeft(CommonEditDialog.this);
            }

            if (builder.dismissOnClick) {
                dismiss();
            }
        });

        binding.includeHorizontalOption.tvRight.setText(builder.rightText);
        binding.includeHorizontalOption.tvRight.setTextColor(builder.rightColor);
        binding.includeHorizontalOption.tvRight.setOnClickListener(v -> {
            if (builder.clickListener != null) {
                builder.clickListener.onClickRight(CommonEditDialog.this);
            }

            if (builder.dismissOnClick) {
                dismiss();
            }
        });

    }


    /**
     * Reads the current text of the input view through the binding, so call it while the dialog's
     * view exists, such as inside a click callback.
     */
    public String getInputText() {
        return binding.includeContent.etInput.getText().toString();
    }


    /**
     * Passes the builder's manager and tag straight to the base show(), so any exception reaches
     * the caller.
     */
    public void show() {
        show(builder.fragmentManager, builder.tag);
    }

    /**
     * Writes msg into the tips view; with dismissOnClick false, a click callback can use it to
     * show a message while the dialog stays open.
     */
    public void setTips(String msg) {
        binding.includeContent.tvTips.setText(msg);
    }

    public static class Builder {

        /**
         * Default fragment tag, different from the one CommonDialog uses.
         */
        private String tag = "editTextDialog";
        private boolean showTitle = true;
        private String title;
        private int titleColor = Color.parseColor("#2D3132");

        /**
         * Outside touches do not trigger canceledOnTouchOutside() by default, while cancelable
         * still defaults to true.
         */
        private boolean canceledOnTouchOutside = false;
        protected boolean dismissOnClick = true;
        protected boolean cancelable = true;

        private String leftText = "取消";
        private int leftColor = Color.parseColor("#2D3132");

        private String rightText = "确认";
        private int rightColor = Color.parseColor("#E64C3D");

        private FragmentManager fragmentManager;
        private OnHorizontalButtonClickListener<CommonEditDialog> clickListener;

        /**
         * Obtains the FragmentManager for the given context from FragmentUtil.
         */
        public Builder(Context context) {

            if (fragmentManager == null) {
                fragmentManager = FragmentUtil.getFragmentManagerByContext(context);
            }
        }

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setClickListener(OnHorizontalButtonClickListener<CommonEditDialog> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * The new dialog keeps this builder by reference, so later setter calls still affect it.
         */
        public CommonEditDialog build() {
            return new CommonEditDialog(this);
        }


    }

}

/*
 * Builds a dialog from a Builder object that holds all of its configuration. The content view, the
 * cancel flags and a single-button or left/right button bar are all supplied through the Builder.
 * A builder's build() creates the dialog by reflection, calling a constructor that takes a
 * Builder. show() then adds the dialog to the builder's FragmentManager in a transaction that
 * allows state loss. initBinding applies the cancel flags, inserts the content view and picks the
 * button bar from the builder's runtime type. An instance created without a builder, for example
 * by the framework's no-argument re-creation, closes itself in onActivityCreated.
 */
package com.ralsadex.bmdialog.comm;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.bmdialog.databinding.CommonCustomDialogBinding;
import com.ralsadex.libaarwrapper.R;

import java.lang.reflect.InvocationTargetException;

public class CommonCustomDialog extends CommonDialogFragment<CommonCustomDialogBinding> {

    /**
     * Null when the no-argument constructor was used; most methods below read it without a null
     * check.
     */
    protected Builder builder;

    public CommonCustomDialog(){}

    public CommonCustomDialog(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (builder == null) { // 没有builder时直接关闭弹窗
            // The forced variant is used because the dialog may not be showing yet, and the
            // guarded dismiss would then skip the removal.
            forceDismissAllowingStateLoss();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_custom;
    }

    @Override
    protected void initBinding() {
        if (builder == null) return;
        // Only a true flag blocks outside touches and the back key; the fragment's cancelable flag
        // is applied afterwards from its own value.
        if (builder.canceledOnTouchOutside) canceledOnTouchOutside();
        setCancelable(builder.cancelable);
        showContent();
        showOptions();
    }

    private void showContent() {
        if (builder.contentView != null) {
            // The content view is added as a child, so it must not already have a parent, or
            // addView throws IllegalStateException.
            binding.contentLayout.addView(builder.contentView);
        }
    }

    public View getContentView() {
        return builder.contentView;
    }

    private void showOptions() {
        // The runtime type of the builder selects the bar; a plain Builder matches neither branch
        // and leaves both includes as the layout defines them.
        if (builder instanceof SingleButtonBuilder) {
            SingleButtonBuilder singleButtonBuilder = (SingleButtonBuilder) builder;
            binding.includeSingleOption.getRoot().setVisibility(View.VISIBLE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.GONE);
            binding.includeSingleOption.tvButton.setText(singleButtonBuilder.singleButtonText);
            binding.includeSingleOption.tvButton.setTextColor(singleButtonBuilder.singleButtonTextColor);
            binding.includeSingleOption.tvButton.setOnClickListener(view -> {
                // The listener runs before the optional dismiss, so it can still use the dialog;
                // with dismissOnClick false the dialog stays open.
                if (singleButtonBuilder.clickListener != null) singleButtonBuilder.clickListener.onClick(this);
                if (singleButtonBuilder.dismissOnClick) dismissAllowingStateLoss();
            });
        } else if (builder instanceof HorizontalButtonBuilder) {
            HorizontalButtonBuilder horizontalButtonBuilder = (HorizontalButtonBuilder) builder;
            binding.includeSingleOption.getRoot().setVisibility(View.GONE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.VISIBLE);
            binding.includeHorizontalOption.tvLeft.setText(horizontalButtonBuilder.leftText);
            binding.includeHorizontalOption.tvLeft.setTextColor(horizontalButtonBuilder.leftColor);
            binding.includeHorizontalOption.tvLeft.setOnClickListener(view -> {
                // Both buttons share one listener object and the same dismissOnClick flag; the
                // left button calls onClickLeft.
                if (horizontalButtonBuilder.clickListener != null) horizontalButtonBuilder.clickListener.onClickLeft(this);
                if (horizontalButtonBuilder.dismissOnClick) dismissAllowingStateLoss();
            });
            binding.includeHorizontalOption.tvRight.setText(horizontalButtonBuilder.rightText);
            binding.includeHorizontalOption.tvRight.setTextColor(horizontalButtonBuilder.rightColor);
            binding.includeHorizontalOption.tvRight.setOnClickListener(view -> {
                // Same order as the left button, but this one calls onClickRight.
                if (horizontalButtonBuilder.clickListener != null) horizontalButtonBuilder.clickListener.onClickRight(this);
                if (horizontalButtonBuilder.dismissOnClick) dismissAllowingStateLoss();
            });
        }
    }

    /**
     * 当需要自己定义底部按钮样式时，调用该方法隐藏框架底部按钮
     */
    public void hintBottomBtn() {
        // Uses binding, so it is only valid after onCreateView; both bars are hidden whichever
        // builder type was used.
        binding.includeSingleOption.root.setVisibility(View.GONE);
        binding.includeHorizontalOption.root.setVisibility(View.GONE);
    }

    public void show() {
        // Without a FragmentManager nothing happens; the tag defaults to "CommonCustomDialog"
        // unless a subclass builder changes it.
        if (builder.fragmentManager != null)
            show(builder.fragmentManager, builder.tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // 已经添加到FragmentManager时不重复add
            if (isAdded()) return;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Committing with state loss allowed lets show run after the host saved its state; any
            // exception is printed and swallowed, so the caller gets no failure signal.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the fields shared by both builder types; all boolean flags default to false, so by
     * default a click does not dismiss and the dialog is not cancelable.
     */
    public static class Builder {
        protected String tag = "CommonCustomDialog"; // 显示时使用的FragmentManager tag
        protected FragmentManager fragmentManager;
        protected boolean canceledOnTouchOutside;
        protected boolean dismissOnClick;
        protected boolean cancelable;
        protected View contentView;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }

    /**
     * Configures a dialog with one full-width button; the setters return this for chaining.
     */
    public static class SingleButtonBuilder<T extends CommonCustomDialog> extends Builder {
        private String singleButtonText; // 底部文字
        private int singleButtonTextColor = Color.parseColor("#2D3132"); // 底部文字颜色，默认值#2D3132
        private OnSingleButtonClickListener<T> clickListener;

        public SingleButtonBuilder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public SingleButtonBuilder setContent(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public SingleButtonBuilder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public SingleButtonBuilder setSingleButtonTextColor(@ColorInt int singleButtonTextColor) {
            this.singleButtonTextColor = singleButtonTextColor;
            return this;
        }

        public SingleButtonBuilder setClickListener(OnSingleButtonClickListener<T> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public SingleButtonBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public SingleButtonBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public SingleButtonBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public T build() {
            // Uses CommonCustomDialog itself; a subclass should call build(Class) instead.
            return build((Class<T>) CommonCustomDialog.class);
        }

        public T build(Class<T> cls) {
            if (cls == null) throw new NullPointerException("cls must be non-null");
            T fragment = null;
            try {
                // getConstructor finds only a public constructor whose single parameter is exactly
                // CommonCustomDialog.Builder, so a subclass must declare one. Reflection failures
                // are printed and build returns null.
                fragment = cls.getConstructor(CommonCustomDialog.Builder.class).newInstance(this);
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return fragment;
        }
    }

    /**
     * Configures a dialog with left and right buttons, each with its own text and color.
     */
    public static class HorizontalButtonBuilder<T extends CommonCustomDialog> extends Builder {

        private String leftText;
        private int leftColor = Color.parseColor("#2D3132");
        private String rightText;
        /**
         * The right button defaults to a different color from the left one.
         */
        private int rightColor = Color.parseColor("#E64C3D");
        private OnHorizontalButtonClickListener<T> clickListener;

        public HorizontalButtonBuilder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public HorizontalButtonBuilder setContent(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public HorizontalButtonBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public HorizontalButtonBuilder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public HorizontalButtonBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public HorizontalButtonBuilder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public HorizontalButtonBuilder setClickListener(OnHorizontalButtonClickListener<T> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public HorizontalButtonBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public HorizontalButtonBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public HorizontalButtonBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public T build() {
            // Same default as the single-button builder: it creates a plain CommonCustomDialog.
            return build((Class<T>) CommonCustomDialog.class);
        }

        public T build(Class<T> cls) {
            if (cls == null) throw new NullPointerException("cls must be non-null");
            T fragment = null;
            try {
                // Same reflective lookup as in SingleButtonBuilder. A subclass without a public
                // (Builder) constructor makes this return null after the stack trace is printed.
                fragment = cls.getConstructor(CommonCustomDialog.Builder.class).newInstance(this);
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return fragment;
        }
    }
}

/*
 * Builds and shows a centred dialog with an optional title, optional content and one of three
 * button rows: one button, two side by side, or two stacked. A caller fills one of the three
 * builder subclasses, calls build() to get a dialog holding that builder, then calls show() to add
 * it through the builder's FragmentManager under the builder's tag. When the view is bound,
 * initBinding reads the builder and applies the cancel settings. It then sets the title, the
 * content and the button row that matches the builder's runtime type. A dialog without a builder,
 * such as one the fragment system recreates, dismisses itself instead of binding.
 */
package com.ralsadex.bmdialog.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmdialog.caller.CallerMutexTag;
import com.ralsadex.bmdialog.caller.CallerParameters;
import com.ralsadex.bmdialog.databinding.CommDialogBaseBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 通用dialog
 */
@CallerParameters(mutexTag = CallerMutexTag.NULL)
public class CommonDialog extends CommonDialogFragment<CommDialogBaseBinding> {


    /**
     * Configuration for this instance; null when the public no-argument constructor was used, and
     * every binding step below depends on it being set.
     */
    private Builder builder;

    /**
     * Public no-argument constructor so the fragment system can instantiate the class when
     * restoring it; such an instance has no builder and is dismissed in onActivityCreated.
     */
    public CommonDialog() {
    }

    /**
     * Keeps a reference to the builder, not a copy, so builder changes made after build() are seen
     * when the view binds, and for the listener and dismissOnClick, when a button is clicked.
     */
    private CommonDialog(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_dialog_base;
    }


    @Override
    protected void initBinding() {
        // Without a builder there is nothing to show; onActivityCreated dismisses such an
        // instance.
        if (builder == null) {
            return;
        }

        // Only a true flag calls the base helper; false makes no call at all, leaving whatever the
        // base class has set.
        if (builder.canceledOnTouchOutside) {
            canceledOnTouchOutside();
        }
        setCancelable(builder.cancelable);

        showTitle();
        showContent();
        showOptions();
    }

    private void showTitle() {
        // TextUtils.isEmpty treats null like an empty string, so a title that was never set keeps
        // the view GONE even when showTitle is true.
        if (builder.showTitle && !TextUtils.isEmpty(builder.title)) {
            binding.includeContent.tvTitle.setVisibility(View.VISIBLE);

            binding.includeContent.tvTitle.setText(builder.title);
            binding.includeContent.tvTitle.setTextColor(builder.titleColor);
        } else {
            binding.includeContent.tvTitle.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        // Same rule as the title: content shows only when it is enabled and not empty, so null
        // content leaves the view GONE.
        if (builder.showContent && !TextUtils.isEmpty(builder.content)) {
            binding.includeContent.tvContent.setVisibility(View.VISIBLE);

            binding.includeContent.tvContent.setText(builder.content);
            binding.includeContent.tvContent.setTextColor(builder.contentColor);
        } else {
            binding.includeContent.tvContent.setVisibility(View.GONE);
        }

    }

    /**
     * Exactly one of the three included rows is made visible, chosen by the builder's runtime
     * type; the other two are set GONE so the layout never shows two rows at once.
     */
    private void showOptions() {

        if (builder instanceof SingleButtonBuilder) {
            SingleButtonBuilder singleButtonBuilder = (SingleButtonBuilder) builder;

            binding.includeSingleOption.getRoot().setVisibility(View.VISIBLE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.GONE);
            binding.includeVerticalOption.getRoot().setVisibility(View.GONE);

            binding.includeSingleOption.tvButton.setText(singleButtonBuilder.singleButtonText);
            binding.includeSingleOption.tvButton.setTextColor(singleButtonBuilder.singleButtonTextColor);

            // The listener runs before dismissal, so it can still use the dialog; with
            // dismissOnClick false the dialog stays open after the callback.
            binding.includeSingleOption.tvButton.setOnClickListener(v -> {

                // The listener and dismissOnClick are read at click time, not bind time, so
                // setting them on the builder after show() still affects later clicks.
                if (singleButtonBuilder.clickListener != null) {
                    singleButtonBuilder.clickListener.onClick(CommonDialog.this);
                }

                if (singleButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });

        } else if (builder instanceof HorizontalButtonBuilder) {

            HorizontalButtonBuilder horizontalButtonBuilder = (HorizontalButtonBuilder) builder;

            binding.includeSingleOption.getRoot().setVisibility(View.GONE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.VISIBLE);
            binding.includeVerticalOption.getRoot().setVisibility(View.GONE);

            binding.includeHorizontalOption.tvLeft.setText(horizontalButtonBuilder.leftText);
            binding.includeHorizontalOption.tvLeft.setTextColor(horizontalButtonBuilder.leftColor);
            // The left and right handlers share the dismissOnClick flag; only the callback
            // differs, onClickLeft here and onClickRight below.
            binding.includeHorizontalOption.tvLeft.setOnClickListener(v -> {
                if (horizontalButtonBuilder.clickListener != null) {
                    horizontalButtonBuilder.clickListener.onClickLeft(CommonDialog.this);
                }

                if (horizontalButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });

            binding.includeHorizontalOption.tvRight.setText(horizontalButtonBuilder.rightText);
            binding.includeHorizontalOption.tvRight.setTextColor(horizontalButtonBuilder.rightColor);
            binding.includeHorizontalOption.tvRight.setOnClickListener(v -> {
                if (horizontalButtonBuilder.clickListener != null) {
                    horizontalButtonBuilder.clickListener.onClickRight(CommonDialog.this);
                }

                if (horizontalButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });

        } else if (builder instanceof VerticalButtonBuilder) {

            // Same row switching as the other branches, with only the vertical row left visible.
            VerticalButtonBuilder verticalButtonBuilder = (VerticalButtonBuilder) builder;

            binding.includeSingleOption.getRoot().setVisibility(View.GONE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.GONE);
            binding.includeVerticalOption.getRoot().setVisibility(View.VISIBLE);

            binding.includeVerticalOption.tvTop.setText(verticalButtonBuilder.topText);
            binding.includeVerticalOption.tvTop.setTextColor(verticalButtonBuilder.topColor);

            // Top maps to onClickTop and bottom maps to onClickBottom; both dismiss under the same
            // dismissOnClick flag.
            binding.includeVerticalOption.tvTop.setOnClickListener(v -> {
                if (verticalButtonBuilder.clickListener != null) {
                    verticalButtonBuilder.clickListener.onClickTop(CommonDialog.this);
                }

                if (verticalButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });

            binding.includeVerticalOption.tvBottom.setText(verticalButtonBuilder.bottomText);
            binding.includeVerticalOption.tvBottom.setTextColor(verticalButtonBuilder.bottomColor);
            binding.includeVerticalOption.tvBottom.setOnClickListener(v -> {
                if (verticalButtonBuilder.clickListener != null) {
                    verticalButtonBuilder.clickListener.onClickBottom(CommonDialog.this);
                }

                if (verticalButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });


        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The check runs before super, so the dismissal is requested before the base class
        // continues; initBinding also returns early in this case.
        if (builder == null) {
            forceDismissAllowingStateLoss();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows nothing when the builder holds no FragmentManager. Any exception raised while showing
     * is caught and printed, so the caller gets no error back and cannot tell from this call
     * whether the dialog appeared.
     */
    public void show() {
        try {
            if (builder.fragmentManager != null) {
                show(builder.fragmentManager, builder.tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the settings shared by all three layouts; its fields are protected so the subclasses'
     * setters can write them and CommonDialog can read them directly. The defaults give a visible
     * title and content, a cancelable dialog and dismissal after any button click.
     */
    private static class Builder {

        /**
         * Default fragment tag passed to show(); every dialog keeps it unless setTag changes it.
         */
        protected String tag = "commDialog";
        protected boolean showTitle = true;
        protected String title;
        /**
         * Colours are ARGB ints from Color.parseColor; the title and content defaults use the same
         * colour.
         */
        protected int titleColor = Color.parseColor("#2D3132");
        protected boolean showContent = true;
        protected String content;
        protected int contentColor = Color.parseColor("#2D3132");
        protected boolean canceledOnTouchOutside = true;
        protected boolean dismissOnClick = true;
        protected boolean cancelable = true;

        protected FragmentManager fragmentManager;

        /**
         * Obtains the FragmentManager for the given context from FragmentUtil.
         */
        public Builder(Context context) {

            if (fragmentManager == null) {
                fragmentManager = FragmentUtil.getFragmentManagerByContext(context);
            }
        }

        /**
         * Uses the given FragmentManager as it is; a null value makes show() do nothing.
         */
        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

    }

    /**
     * 横向布局，左右两个按钮
     */
    public static class HorizontalButtonBuilder extends Builder {
        /**
         * The left button gets the neutral default colour, and the right button gets the accent
         * colour that VerticalButtonBuilder gives its top button.
         */
        private String leftText = "取消";
        private int leftColor = Color.parseColor("#2D3132");

        private String rightText = "确认";
        private int rightColor = Color.parseColor("#E64C3D");

        /**
         * Receives the dialog on left and right clicks; it may stay null, and then a click only
         * applies dismissOnClick.
         */
        private OnHorizontalButtonClickListener<CommonDialog> clickListener;

        public HorizontalButtonBuilder(Context context) {
            super(context);
        }

        public HorizontalButtonBuilder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Each subclass repeats the shared setters so that a chain keeps returning this subclass
         * type and can go on to its own setters and build().
         */
        public HorizontalButtonBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public HorizontalButtonBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public HorizontalButtonBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public HorizontalButtonBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public HorizontalButtonBuilder setShowContent(boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public HorizontalButtonBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public HorizontalButtonBuilder setContentColor(int contentColor) {
            this.contentColor = contentColor;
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


        public HorizontalButtonBuilder setClickListener(OnHorizontalButtonClickListener<CommonDialog> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this builder, so two dialogs built from one
         * builder both see later changes to it.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }


    }

    /**
     * 纵向布局，上下两个按钮
     */
    public static class VerticalButtonBuilder extends Builder {

        /**
         * The vertical layout puts the accent-coloured default on top and the neutral one at the
         * bottom, the reverse of the horizontal left/right order.
         */
        private String topText = "确认";
        private int topColor = Color.parseColor("#E64C3D");

        private String bottomText = "取消";
        private int bottomColor = Color.parseColor("#2D3132");

        private OnVerticalButtonClickListener<CommonDialog> clickListener;

        public VerticalButtonBuilder(Context context) {
            super(context);
        }

        public VerticalButtonBuilder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public VerticalButtonBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public VerticalButtonBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public VerticalButtonBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VerticalButtonBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public VerticalButtonBuilder setShowContent(boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public VerticalButtonBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public VerticalButtonBuilder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public VerticalButtonBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public VerticalButtonBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public VerticalButtonBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public VerticalButtonBuilder setTopText(String topText) {
            this.topText = topText;
            return this;
        }

        public VerticalButtonBuilder setTopColor(int topColor) {
            this.topColor = topColor;
            return this;
        }

        public VerticalButtonBuilder setBottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        public VerticalButtonBuilder setBottomColor(int bottomColor) {
            this.bottomColor = bottomColor;
            return this;
        }


        /**
         * Replaces any earlier listener, since a builder holds only one.
         */
        public VerticalButtonBuilder setClickListener(OnVerticalButtonClickListener<CommonDialog> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }


    }


    /**
     * 一个按钮
     */
    public static class SingleButtonBuilder extends Builder {

        /**
         * The single button defaults to the same neutral colour as the title.
         */
        private String singleButtonText = "确认";
        private int singleButtonTextColor = Color.parseColor("#2D3132");
        /**
         * Optional; when it is null, a click only applies dismissOnClick.
         */
        private OnSingleButtonClickListener<CommonDialog> clickListener;

        public SingleButtonBuilder(Context context) {
            super(context);
        }

        public SingleButtonBuilder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public SingleButtonBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SingleButtonBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public SingleButtonBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SingleButtonBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public SingleButtonBuilder setShowContent(boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public SingleButtonBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public SingleButtonBuilder setContentColor(int contentColor) {
            this.contentColor = contentColor;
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

        public SingleButtonBuilder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public SingleButtonBuilder setSingleButtonTextColor(int singleButtonTextColor) {
            this.singleButtonTextColor = singleButtonTextColor;
            return this;
        }


        public SingleButtonBuilder setClickListener(OnSingleButtonClickListener<CommonDialog> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }

    }


}

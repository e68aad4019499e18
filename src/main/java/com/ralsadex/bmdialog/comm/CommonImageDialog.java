/*
 * Shows a dialog with a large or small image, up to two text lines, and either one button or a
 * left/right pair of buttons. A SingleButtonBuilder or HorizontalButtonBuilder collects the
 * settings, and build() wraps that builder in a new dialog. show() then adds the dialog through
 * the builder's FragmentManager under its tag. When initBinding runs, showContent, showImage and
 * showOptions each read the stored builder and set their own views of the CommDialogImageBinding.
 * The builder is kept by reference, not copied, so setter calls made after build() but before
 * binding are still seen.
 */
package com.ralsadex.bmdialog.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.ralsadex.bmdialog.caller.CallerMutexTag;
import com.ralsadex.bmdialog.caller.CallerParameters;
import com.ralsadex.bmdialog.databinding.CommDialogImageBinding;
import com.ralsadex.bmdialog.utils.CornerTransform;
import com.ralsadex.bmdialog.utils.PlaceHolderDrawable;
import com.ralsadex.libaarwrapper.R;

@CallerParameters(mutexTag = CallerMutexTag.NULL)
public class CommonImageDialog extends CommonDialogFragment<CommDialogImageBinding> {

    /**
     * 大图类型
     */
    public static final int BIG = 1;

    /**
     * 小图类型
     */
    public static final int SMALL = 2;

    /**
     * Configuration for this instance. It is null when the framework creates the dialog through
     * the public no-argument constructor, as it does when restoring a fragment.
     */
    private Builder builder;

    /**
     * The fragment framework uses this constructor to re-create the dialog. An instance made this
     * way has no builder and is closed in onActivityCreated.
     */
    public CommonImageDialog() {
    }

    /**
     * Only the two builders' build() methods call this. It stores the builder object itself rather
     * than a copy of its fields.
     */
    private CommonImageDialog(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 直接拉起, 参数未赋值
        if (builder == null) {
            // With no builder there is nothing to render, so the dialog is closed through
            // forceDismissAllowingStateLoss. super is still called afterwards so the base
            // lifecycle carries on.
            forceDismissAllowingStateLoss();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_dialog_image;
    }

    @Override
    protected void initBinding() {
        // This is the same builder-less case as in onActivityCreated: the inflated layout is left
        // exactly as it is.
        if (builder == null) {
            return;
        }

        // Only the true case calls canceledOnTouchOutside(). For false nothing is called here, so
        // whatever the base class set up stays in effect.
        if (builder.canceledOnTouchOutside) {
            canceledOnTouchOutside();
        }

        setCancelable(builder.cancelable);

        // The three steps touch separate views (text lines and spacer, image views, button
        // includes), so their order does not change the result.
        showContent();

        showImage();

        showOptions();
    }

    /**
     * A text line appears only when its show flag is true and its text is non-empty, and its color
     * is applied only then. Hiding either line also hides the shared spaceContent spacer, so this
     * code leaves the spacer untouched only when both lines are shown. For example, showContent1
     * true with content1 null hides tvContent1 and the spacer, while tvContent2 can still appear.
     */
    private void showContent() {

        if (builder.showContent1 && !TextUtils.isEmpty(builder.content1)) {
            binding.tvContent1.setVisibility(View.VISIBLE);
            binding.tvContent1.setText(builder.content1);
            binding.tvContent1.setTextColor(builder.content1Color);
        } else {
            binding.tvContent1.setVisibility(View.GONE);
            binding.spaceContent.setVisibility(View.GONE);
        }

        if (builder.showContent2 && !TextUtils.isEmpty(builder.content2)) {
            binding.tvContent2.setVisibility(View.VISIBLE);
            binding.tvContent2.setText(builder.content2);
            binding.tvContent2.setTextColor(builder.content2Color);
        } else {
            binding.tvContent2.setVisibility(View.GONE);
            binding.spaceContent.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of the two image views by type and loads into it with Glide, whose request is tied
     * to this fragment's lifecycle. A non-empty url takes precedence over resourceId. When url is
     * null or empty, resourceId is loaded instead, and it is 0 if setResourceId was never called.
     */
    private void showImage() {
        switch (builder.type) {
            case BIG: {
                // BIG shows only ivBigImage. CornerTransform gets 8 dp converted to pixels for its
                // first two arguments and 0 for the last two.
                binding.ivBigImage.setVisibility(View.VISIBLE);
                binding.ivSmallImage.setVisibility(View.GONE);

                // top_big
                if (!TextUtils.isEmpty(builder.url)) {
                    Glide
                            .with(this)
                            .load(builder.url)
                            .placeholder(new PlaceHolderDrawable(getContext()))
                            .transform(new CornerTransform(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 0, 0))
                            .into(binding.ivBigImage);
                } else {
                    Glide
                            .with(this)
                            .load(builder.resourceId)
                            .placeholder(new PlaceHolderDrawable(getContext()))
                            .transform(new CornerTransform(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 0, 0))
                            .into(binding.ivBigImage);
                }
            }
            break;

            case SMALL: {
                binding.ivBigImage.setVisibility(View.GONE);
                // SMALL shows only ivSmallImage. It passes the same two converted 8 dp values and
                // a literal 8 for each of the last two arguments.
                binding.ivSmallImage.setVisibility(View.VISIBLE);

                // top
                if (!TextUtils.isEmpty(builder.url)) {
                    Glide
                            .with(this)
                            .load(builder.url)
                            .placeholder(new PlaceHolderDrawable(getContext()))
                            .transform(new CornerTransform(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 8, 8))
                            .into(binding.ivSmallImage);
                } else {
                    Glide
                            .with(this)
                            .load(builder.resourceId)
                            .placeholder(new PlaceHolderDrawable(getContext()))
                            .transform(new CornerTransform(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 8, 8))
                            .into(binding.ivSmallImage);
                }
            }
            break;

            // Any other type value leaves both image views at their layout visibility and loads
            // nothing.
            default:
                break;
        }
    }

    /**
     * Chooses the button area from the builder's runtime class. SingleButtonBuilder shows the
     * single-option include, HorizontalButtonBuilder shows the two-button include, and any other
     * Builder leaves both includes at their layout visibility. In every click handler the
     * listener, if set, runs before the optional dismiss, so it receives a dialog that is still
     * showing.
     */
    private void showOptions() {
        // 单个按钮
        if (builder instanceof SingleButtonBuilder) {
            SingleButtonBuilder singleButtonBuilder = (SingleButtonBuilder) builder;

            // 布局显示
            binding.includeSingleOption.getRoot().setVisibility(View.VISIBLE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.GONE);

            // 数据设置
            binding.includeSingleOption.tvButton.setText(singleButtonBuilder.singleButtonText);
            binding.includeSingleOption.tvButton.setTextColor(singleButtonBuilder.singleButtonTextColor);

            // 点击事件
            binding.includeSingleOption.tvButton.setOnClickListener(view -> {
                // A null listener is allowed. The click then only dismisses the dialog, or does
                // nothing at all when dismissOnClick is false.
                if (null != singleButtonBuilder.clickListener) {
                    singleButtonBuilder.clickListener.onClick(this);
                }
                // dismissOnClick defaults to true, so a button click closes the dialog unless the
                // builder turned this off.
                if (singleButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });
        }
        // 水平分布
        else if (builder instanceof HorizontalButtonBuilder){
            HorizontalButtonBuilder horizontalButtonBuilder = (HorizontalButtonBuilder) builder;

            // 布局显示
            binding.includeSingleOption.getRoot().setVisibility(View.GONE);
            binding.includeHorizontalOption.getRoot().setVisibility(View.VISIBLE);

            // 数据设置
            binding.includeHorizontalOption.tvLeft.setText(horizontalButtonBuilder.leftText);
            binding.includeHorizontalOption.tvLeft.setTextColor(horizontalButtonBuilder.leftColor);
            // The left and right handlers share one listener object and one dismissOnClick flag.
            // They differ only in which callback method they call.
            binding.includeHorizontalOption.tvLeft.setOnClickListener(view -> {
                if (null != horizontalButtonBuilder.clickListener) {
                    horizontalButtonBuilder.clickListener.onClickLeft(this);
                }
                if (horizontalButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });

            binding.includeHorizontalOption.tvRight.setText(horizontalButtonBuilder.rightText);
            binding.includeHorizontalOption.tvRight.setTextColor(horizontalButtonBuilder.rightColor);
            binding.includeHorizontalOption.tvRight.setOnClickListener(view -> {
                if (null != horizontalButtonBuilder.clickListener) {
                    horizontalButtonBuilder.clickListener.onClickRight(this);
                }
                if (horizontalButtonBuilder.dismissOnClick) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Does nothing when the builder holds no FragmentManager, for example when FragmentUtil found
     * none for the given Context. The tag defaults to commImageDialog unless setTag changed it.
     */
    public void show() {
        if (builder.fragmentManager != null) {
            show(builder.fragmentManager, builder.tag);
        }
    }

    /**
     * Holds the settings common to both builder kinds, each with a default. The subclasses add
     * setters that return their own type for chaining, and the enclosing dialog reads these fields
     * directly.
     */
    private static class Builder {
        /**
         * Manager used by show(). If it is null, show() does nothing.
         */
        protected FragmentManager fragmentManager;
        /**
         * Fragment tag passed to show(). It can be replaced through setTag.
         */
        protected String tag = "commImageDialog";

        /**
         * 图片类型 BIG/SMALL
         */
        protected int type;

        /**
         * 图片 url
         */
        protected String url;

        /**
         * 图片 资源id
         */
        protected int resourceId;

        /**
         * 是否显示内容1
         */
        protected boolean showContent1 = true;

        /**
         * 内容1
         */
        protected String content1;

        /**
         * 内容1 文本颜色
         */
        protected int content1Color = Color.parseColor("#2D3132");

        /**
         * 是否显示内容2
         */
        protected boolean showContent2 = true;

        /**
         * 内容2
         */
        protected String content2;

        /**
         * 内容2 文本颜色
         */
        protected int content2Color = Color.parseColor("#2D3132");

        /**
         * 点击dialog外是否取消
         */
        protected boolean canceledOnTouchOutside = true;

        /**
         * 点击选项后是否取消dialog
         */
        protected boolean dismissOnClick = true;

        /**
         * 按钮是否可用返回取消
         */
        protected boolean cancelable = true;

        /**
         * The field has no initializer, so the null check passes and the FragmentUtil lookup
         * always runs. type is stored without validation; a value other than BIG or SMALL shows no
         * image.
         */
        public Builder(Context context, int type) {
            if (fragmentManager == null) {
                fragmentManager = FragmentUtil.getFragmentManagerByContext(context);
            }
            this.type = type;
        }

        /**
         * Uses the given manager as is; passing null makes show() a no-op.
         */
        public Builder(FragmentManager fragmentManager, int type) {
            this.fragmentManager = fragmentManager;
            this.type = type;
        }

        /**
         * 供展示的tag
         */
        public Builder setTag(String tag) {
            // Returns the base Builder type, so calls chained after it reach only Builder's own
            // methods.
            this.tag = tag;
            return this;
        }
    }

    /**
     * Builder for the single-button layout; its class alone selects that layout in showOptions.
     * The button label and text color have defaults, and the click listener is optional.
     */
    public static class SingleButtonBuilder extends Builder{

        /**
         * 单个按钮文本
         */
        private String singleButtonText = "确认";

        /**
         * 单个按钮文本颜色
         */
        private int singleButtonTextColor = Color.parseColor("#2D3132");

        /**
         * 选项点击监听
         */
        private OnSingleButtonClickListener<CommonImageDialog> clickListener;

        public SingleButtonBuilder(Context context, int type) {
            super(context, type);
        }

        public SingleButtonBuilder(FragmentManager fragmentManager, int type) {
            super(fragmentManager, type);
        }

        /**
         * setUrl and setResourceId can both be set and both are kept. At bind time a non-empty url
         * wins.
         */
        public SingleButtonBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public SingleButtonBuilder setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public SingleButtonBuilder setShowContent1(boolean showContent1) {
            this.showContent1 = showContent1;
            return this;
        }

        public SingleButtonBuilder setContent1(String content1) {
            this.content1 = content1;
            return this;
        }

        public SingleButtonBuilder setContent1Color(int content1Color) {
            this.content1Color = content1Color;
            return this;
        }

        public SingleButtonBuilder setShowContent2(boolean showContent2) {
            this.showContent2 = showContent2;
            return this;
        }

        public SingleButtonBuilder setContent2(String content2) {
            this.content2 = content2;
            return this;
        }

        public SingleButtonBuilder setContent2Color(int content2Color) {
            this.content2Color = content2Color;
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

        public SingleButtonBuilder setClickListener(OnSingleButtonClickListener<CommonImageDialog> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Unlike the other setters, these three return the base Builder type. build() is declared
         * only on this subclass, so it must be reached through a SingleButtonBuilder reference.
         */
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

        /**
         * Each call creates a new dialog that shares this same builder object. Later setter calls
         * therefore affect every dialog built from it that has not yet bound its views.
         */
        public CommonImageDialog build() {
            return new CommonImageDialog(this);
        }
    }

    /**
     * Builder for the left/right button pair. By default the two buttons have different labels,
     * and the right one has a different text color. One listener receives both clicks through
     * onClickLeft and onClickRight.
     */
    public static class HorizontalButtonBuilder extends Builder {

        /**
         * 左侧文本
         */
        private String leftText = "取消";

        /**
         * 左侧文本颜色
         */
        private int leftColor = Color.parseColor("#2D3132");

        /**
         * 右侧文本
         */
        private String rightText = "确认";

        /**
         * 右侧文本颜色
         */
        private int rightColor = Color.parseColor("#E64C3D");

        /**
         * 选项点击监听
         */
        private OnHorizontalButtonClickListener<CommonImageDialog> clickListener;

        public HorizontalButtonBuilder(Context context, int type) {
            super(context, type);
        }

        public HorizontalButtonBuilder(FragmentManager fragmentManager, int type) {
            super(fragmentManager, type);
        }

        /**
         * As in SingleButtonBuilder, a non-empty url takes precedence over resourceId.
         */
        public HorizontalButtonBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HorizontalButtonBuilder setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public HorizontalButtonBuilder setShowContent1(boolean showContent1) {
            this.showContent1 = showContent1;
            return this;
        }

        public HorizontalButtonBuilder setContent1(String content1) {
            this.content1 = content1;
            return this;
        }

        public HorizontalButtonBuilder setContent1Color(int content1Color) {
            this.content1Color = content1Color;
            return this;
        }

        public HorizontalButtonBuilder setShowContent2(boolean showContent2) {
            this.showContent2 = showContent2;
            return this;
        }

        public HorizontalButtonBuilder setContent2(String content2) {
            this.content2 = content2;
            return this;
        }

        public HorizontalButtonBuilder setContent2Color(int content2Color) {
            this.content2Color = content2Color;
            return this;
        }

        /**
         * The left and right text and colors are always applied in showOptions; a null text is
         * passed straight to setText.
         */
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

        public HorizontalButtonBuilder setClickListener(OnHorizontalButtonClickListener<CommonImageDialog> clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * As in SingleButtonBuilder, these return the base Builder type, so build() needs a
         * HorizontalButtonBuilder reference.
         */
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

        /**
         * Wraps this builder without copying it, so the same sharing applies as in
         * SingleButtonBuilder.build().
         */
        public CommonImageDialog build() {
            return new CommonImageDialog(this);
        }
    }
}

/*
 * Builds a card with three stacked children: an image filling the card, a text view, and a small
 * text badge that is drawn inside a filled circle. Margins for each child are given in dp and
 * stored in pixels, and gravity values position the text and the badge. Like its sibling card, the
 * setters only store values, and refreshData is what writes them into the children's layout
 * params. The badge is made circular in a task posted from refreshData. That task reads the
 * badge's laid-out size, makes it square, and paints an oval background in bgColor.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * ImageTextCardView 加上了一个图标
 */
public class ImageTextIconCardView extends BaseCardView {
    private static final String TAG = "ImageTextIconCardView";
    /**
     * The params are kept in fields so that the task posted from refreshData can still reach and
     * change the badge's params after refreshData has returned.
     */
    private FrameLayout.LayoutParams imageViewLayoutParams;
    private FrameLayout.LayoutParams textViewLayoutParams;
    private FrameLayout.LayoutParams textIconLayoutParams;
    private ImageView imageView;
    private TextView textView;
    private TextView textIcon;
    /**
     * Gravity flags applied by refreshData: textPosition to the text view, iconPosition to the
     * badge.
     */
    private int textPosition;
    private int iconPosition;
    /**
     * ARGB fill colour of the badge circle. It is read when the posted task runs, not when
     * refreshData is called. The default 0 is a fully transparent fill.
     */
    private int bgColor;
    private int szie;
    /**
     * Pixel values produced by SizeUtils.applyDimension from dp input. They stay 0 until a setter
     * runs.
     */
    private int imgMarginLeft = 0;
    private int imgMarginTop = 0;
    private int imgMarginRight = 0;
    private int imgMarginBottom = 0;
    private int txtMarginLeft = 0;
    private int txtMarginTop = 0;
    private int txtMarginRight = 0;
    private int txtMarginBottom = 0;
    private int iconMarginLeft = 0;
    private int iconMarginTop = 0;
    private int iconMarginRight = 0;
    private int iconMarginBottom = 0;

    public ImageTextIconCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageTextIconCardView(Context context) {
        super(context);
        initView(context);
    }


    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Children are added without explicit params, in the order image, text, badge, so the badge is
     * drawn on top. refreshData later casts their default params to FrameLayout.LayoutParams, so
     * it relies on the card supplying that type.
     */
    private void initView(Context context) {
        imageView = new FixedRatioImageView(context);
        addView(imageView);

        textView = new TextView(context);
        addView(textView);

        textIcon = new TextView(context);
        addView(textIcon);

    }

    /**
     * Applies the stored sizes, margins and gravities to all three children, then defers the
     * badge's squaring and background to a posted task. Call this after every group of setter
     * calls.
     */
    public void refreshData() {

        imageViewLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // The image is stretched to the full card, inset by its margins.
        imageViewLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        imageViewLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        imageViewLayoutParams.setMargins(imgMarginLeft, imgMarginTop, imgMarginRight, imgMarginBottom);
        imageView.setLayoutParams(imageViewLayoutParams);

        textViewLayoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textViewLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        textViewLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        textViewLayoutParams.setMargins(txtMarginLeft, txtMarginTop, txtMarginRight, txtMarginBottom);
        textViewLayoutParams.gravity = textPosition;

        textIconLayoutParams = (FrameLayout.LayoutParams) textIcon.getLayoutParams();
        // Both badge dimensions are reset to WRAP_CONTENT on every call, so a side that an earlier
        // run squared does not keep its old size. The badge is then re-measured around its current
        // text.
        textIconLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        textIconLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        textIconLayoutParams.setMargins(iconMarginLeft, iconMarginTop, iconMarginRight, iconMarginBottom);
        textIconLayoutParams.gravity = iconPosition;
        textIcon.setLayoutParams(textIconLayoutParams);
        // Centring keeps the badge text in the middle once one side of the badge is enlarged to
        // form a square.
        textIcon.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        // The badge's new params only take effect in a later layout pass. Posting defers reading
        // getWidth and getHeight until the task runs on the UI thread, instead of reading them in
        // the same call that set the params.
        textIcon.post(new Runnable() {
            @Override
            public void run() {
                int tw = textIcon.getWidth();
                int th = textIcon.getHeight();
                // The shorter side is raised to the longer one. Example: a badge measuring 60×40
                // px gets height 60, and its width stays WRAP_CONTENT at 60, giving 60×60. When
                // the two sides are equal, the width is set to that same value.
                if (tw > th) {
                    textIconLayoutParams.height = tw;
                } else {
                    textIconLayoutParams.width = th;
                }
                textIcon.setLayoutParams(textIconLayoutParams);
                //绘制圆形背景的shape
                OvalShape ovalShape = new OvalShape();
                ShapeDrawable ovalDrawable = new ShapeDrawable(ovalShape);
                ovalDrawable.getPaint().setColor(bgColor);
                ovalDrawable.getPaint().setStyle(Paint.Style.FILL);
                textIcon.setBackground(ovalDrawable);
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTextIcon() {
        return textIcon;
    }

    public void setImgMargins(int imgMarginLeft, int imgMarginTop, int imgMarginRight, int imgMarginBottom) {
        setImgMarginLeft(imgMarginLeft);
        setImgMarginTop(imgMarginTop);
        setImgMarginRight(imgMarginRight);
        setImgMarginBottom(imgMarginBottom);
    }

    public int getImgMarginLeft() {
        return imgMarginLeft;
    }

    /**
     * The value is treated as dp, scaled by screen density, and truncated by the int cast.
     * Example: 3 dp at density 2.75 gives 8.25, stored as 8 px.
     */
    public void setImgMarginLeft(int imgMarginLeft) {
        this.imgMarginLeft = (int) SizeUtils.applyDimension(imgMarginLeft, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getImgMarginTop() {
        return imgMarginTop;
    }

    public void setImgMarginTop(int imgMarginTop) {
        this.imgMarginTop = (int) SizeUtils.applyDimension(imgMarginTop, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getImgMarginRight() {
        return imgMarginRight;
    }

    public void setImgMarginRight(int imgMarginRight) {
        this.imgMarginRight = (int) SizeUtils.applyDimension(imgMarginRight, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getImgMarginBottom() {
        return imgMarginBottom;
    }

    public void setImgMarginBottom(int imgMarginBottom) {
        this.imgMarginBottom = (int) SizeUtils.applyDimension(imgMarginBottom, TypedValue.COMPLEX_UNIT_DIP);
    }

    /**
     * The log prints the raw dp arguments, before the per-edge setters convert them.
     */
    public void setTxtMargins(int txtMarginLeft, int txtMarginTop, int txtMarginRight, int txtMarginBottom) {
        Log.e(TAG, "setTxtMargins: ___________" + txtMarginLeft + " " + txtMarginTop + " " + txtMarginRight + " " + txtMarginBottom);
        setTxtMarginLeft(txtMarginLeft);
        setTxtMarginTop(txtMarginTop);
        setTxtMarginRight(txtMarginRight);
        setTxtMarginBottom(txtMarginBottom);
    }

    public int getTxtMarginLeft() {
        return txtMarginLeft;
    }

    public void setTxtMarginLeft(int txtMarginLeft) {
        this.txtMarginLeft = (int) SizeUtils.applyDimension(txtMarginLeft, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getTxtMarginTop() {
        return txtMarginTop;
    }

    public void setTxtMarginTop(int txtMarginTop) {
        this.txtMarginTop = (int) SizeUtils.applyDimension(txtMarginTop, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getTxtMarginRight() {
        return txtMarginRight;
    }

    public void setTxtMarginRight(int txtMarginRight) {
        this.txtMarginRight = (int) SizeUtils.applyDimension(txtMarginRight, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getTxtMarginBottom() {
        return txtMarginBottom;
    }

    public void setTxtMarginBottom(int txtMarginBottom) {
        this.txtMarginBottom = (int) SizeUtils.applyDimension(txtMarginBottom, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
    }

    /**
     * Despite the txt parameter names, these four values become the badge's margins. Each is
     * converted from dp like the other margins.
     */
    public void setIconMargins(int txtMarginLeft, int txtMarginTop, int txtMarginRight, int txtMarginBottom) {
        Log.e(TAG, "setTxtMargins: _____2______" + txtMarginLeft + " " + txtMarginTop + " " + txtMarginRight + " " + txtMarginBottom);
        setIconMarginLeft(txtMarginLeft);
        setIconMarginTop(txtMarginTop);
        setIconMarginRight(txtMarginRight);
        setIconMarginBottom(txtMarginBottom);
    }

    public int getIconMarginLeft() {
        return iconMarginLeft;
    }

    public void setIconMarginLeft(int iconMarginLeft) {
        this.iconMarginLeft = (int) SizeUtils.applyDimension(iconMarginLeft, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getIconMarginTop() {
        return iconMarginTop;
    }

    public void setIconMarginTop(int iconMarginTop) {
        this.iconMarginTop = (int) SizeUtils.applyDimension(iconMarginTop, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getIconMarginRight() {
        return iconMarginRight;
    }

    public void setIconMarginRight(int iconMarginRight) {
        this.iconMarginRight = (int) SizeUtils.applyDimension(iconMarginRight, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getIconMarginBottom() {
        return iconMarginBottom;
    }

    public void setIconMarginBottom(int iconMarginBottom) {
        this.iconMarginBottom = (int) SizeUtils.applyDimension(iconMarginBottom, TypedValue.COMPLEX_UNIT_DIP);
    }

    public int getIconPosition() {
        return iconPosition;
    }

    /**
     * Stored only. It becomes the badge's layout gravity on the next refreshData.
     */
    public void setIconPosition(int iconPosition) {
        this.iconPosition = iconPosition;
    }

}

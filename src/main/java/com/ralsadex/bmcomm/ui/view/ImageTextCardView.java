/*
 * Builds a card holding an image and a text view laid over it, with margins and a text gravity
 * that callers can configure. The margin setters and setTextPosition only store values. Nothing
 * reaches the children until refreshData copies the stored values into each child's
 * FrameLayout.LayoutParams, so callers set values first and call refreshData afterwards. The image
 * and text views can also be reached through their getters for setting content.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.libaarwrapper.R;

/**
 * 图文组合控件
 */
public class ImageTextCardView extends BaseCardView {

    /**
     * Margins as stored after passing through dp2px. They stay 0 until a setter runs and affect
     * the layout only on the next refreshData.
     */
    protected int imgMarginLeft = 0;
    protected int imgMarginTop = 0;
    protected int imgMarginRight = 0;
    protected int imgMarginBottom = 0;
    protected int txtMarginLeft = 0;
    protected int txtMarginTop = 0;
    protected int txtMarginRight = 0;
    protected int txtMarginBottom = 0;
    /**
     * Gravity flags for the text view. They stay 0 until setTextPosition is called and are copied
     * into the text view's layout gravity by refreshData.
     */
    private int textPosition;
    private ImageView imageView;
    private TextView textView;

    public ImageTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageTextCardView(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        // A transparent background means only the image and text are visible inside the card's
        // bounds.
        setBackgroundColor(ColorUtils.getColor(R.color.color_transparent00));
        // The width is MATCH_PARENT and the height WRAP_CONTENT, with adjustViewBounds on. For a
        // plain ImageView this lets the height follow the drawable's aspect ratio, while FIT_XY
        // stretches the bitmap to whatever bounds result.
        imageView = new FixedRatioImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);

        // The text view is added after the image, so it is drawn on top of it.
        textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(textView);
    }

    /**
     * Both children got FrameLayout.LayoutParams in initView, so the casts hold unless a caller
     * replaces those params with another type. Changing the margins on the params object alone
     * would not relayout the children. Passing the params back through setLayoutParams requests
     * the new layout.
     */
    public void refreshData() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        lp.setMargins(imgMarginLeft, imgMarginTop, imgMarginRight, imgMarginBottom);
        imageView.setLayoutParams(lp);

        FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textLp.setMargins(txtMarginLeft, txtMarginTop, txtMarginRight, txtMarginBottom);
        textLp.gravity = textPosition;
        textView.setLayoutParams(textLp);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Each value goes through its single-edge setter, so all four are converted the same way. The
     * change shows only after refreshData.
     */
    public void setImgMargins(int imgMarginLeft, int imgMarginTop, int imgMarginRight, int imgMarginBottom) {
        setImgMarginLeft(imgMarginLeft);
        setImgMarginTop(imgMarginTop);
        setImgMarginRight(imgMarginRight);
        setImgMarginBottom(imgMarginBottom);
    }

    public void setImgMarginLeft(int imgMarginLeft) {
        this.imgMarginLeft = dp2px(imgMarginLeft);
    }

    public void setImgMarginTop(int imgMarginTop) {
        this.imgMarginTop = dp2px(imgMarginTop);
    }

    public void setImgMarginRight(int imgMarginRight) {
        this.imgMarginRight = dp2px(imgMarginRight);
    }

    public void setImgMarginBottom(int imgMarginBottom) {
        this.imgMarginBottom = dp2px(imgMarginBottom);
    }

    public void setTxtMargins(int txtMarginLeft, int txtMarginTop, int txtMarginRight, int txtMarginBottom) {
        setTxtMarginLeft(txtMarginLeft);
        setTxtMarginTop(txtMarginTop);
        setTxtMarginRight(txtMarginRight);
        setTxtMarginBottom(txtMarginBottom);
    }

    public void setTxtMarginLeft(int txtMarginLeft) {
        this.txtMarginLeft = dp2px(txtMarginLeft);
    }

    public void setTxtMarginTop(int txtMarginTop) {
        this.txtMarginTop = dp2px(txtMarginTop);
    }

    public void setTxtMarginRight(int txtMarginRight) {
        this.txtMarginRight = dp2px(txtMarginRight);
    }

    public void setTxtMarginBottom(int txtMarginBottom) {
        this.txtMarginBottom = dp2px(txtMarginBottom);
    }

    public int getTextPosition() {
        return textPosition;
    }

    /**
     * Stored only. The value becomes the text view's layout gravity, so it should be Gravity
     * flags, and it applies on the next refreshData.
     */
    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
    }
}

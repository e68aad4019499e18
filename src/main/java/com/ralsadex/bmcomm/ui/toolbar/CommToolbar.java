/*
 * Custom toolbar that inflates a fixed layout of title, left and right texts and icons and a
 * divider line into itself, then reads optional XML attributes for texts, icons and colors.
 * Initialization pushes the layout below the status bar, wires the left controls to the host
 * Activity's back press, and turns title taps into either a single-click callback or double-click
 * detection. Public setters then change text, icons, listeners and visibility of each child view.
 * The setters that can see a missing child view skip it.
 */
package com.ralsadex.bmcomm.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.libaarwrapper.R;

public class CommToolbar extends Toolbar {

    private TextView tvTitleTxt;
    private TextView tvLeftTxt;
    private TextView tvRightTxt;
    private TextView tvRightTxt2;
    private ImageView ivLeftImg;
    private ImageView ivLeftImg2;
    private ImageView ivRightImg;
    private ImageView ivRightImg2;
    private View viewLine;
    /**
     * Time in milliseconds of the last title tap. It starts at 0, so the first tap is never
     * counted as the second half of a double click.
     */
    private long lastClickTimes = 0L;
    private OnDoubleClickListener doubleClickListener;
    /**
     * When set, this takes every title tap, and double-click detection never runs.
     */
    private OnClickListener mainTvClick;

    public CommToolbar(Context context) {
        super(context);
        // Inflation must come before initToolbar, because initToolbar finds every child view by id
        // inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.toolbar_in_layout, this, true);
        initToolbar(context, null);
    }

    public CommToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.toolbar_in_layout, this, true);
        initToolbar(context, attrs);
    }

    private void initToolbar(Context context, AttributeSet attrs) {
        // Clears Toolbar's default start and end insets so the inflated layout can span the full
        // width.
        setContentInsetsRelative(0, 0);
        // 状态栏高度
        View toolBarRoot = findViewById(R.id.toolbar_rl);
        // The root's layout params must be MarginLayoutParams or this cast throws. The top margin
        // equal to the status bar height keeps the content from drawing under the status bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) toolBarRoot.getLayoutParams();
        marginLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        toolBarRoot.setLayoutParams(marginLayoutParams);
        tvLeftTxt = findViewById(R.id.left_txt);
        ivLeftImg = findViewById(R.id.left_img);
        ivLeftImg2 = findViewById(R.id.left_img2);
        tvTitleTxt = findViewById(R.id.toolbar_title);
        tvRightTxt = findViewById(R.id.right_txt);
        ivRightImg = findViewById(R.id.right_img);
        tvRightTxt2 = findViewById(R.id.right_txt2);
        ivRightImg2 = findViewById(R.id.right_img2);
        viewLine = findViewById(R.id.view_line);
        // When created from code, attrs is null, and every child keeps the values from the
        // inflated layout.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommToolbar);
            String title = typedArray.getString(R.styleable.CommToolbar_toolbar_title);
            String rightTxt = typedArray.getString(R.styleable.CommToolbar_toolbar_right_txt);
            String leftTxt = typedArray.getString(R.styleable.CommToolbar_toolbar_left_txt);
            int rightImg = typedArray.getResourceId(R.styleable.CommToolbar_toolbar_right_img, -1);
            // The left icons fall back to back and close drawables, so they get an image even
            // without attributes. Only the right icon defaults to -1 and is then left untouched.
            int leftImg = typedArray.getResourceId(R.styleable.CommToolbar_toolbar_left_img, R.drawable.comm_title_icon_back_black);
            int leftImg2 = typedArray.getResourceId(R.styleable.CommToolbar_toolbar_left_img2, R.drawable.comm_title_icon_close_black);
            int background = typedArray.getColor(R.styleable.CommToolbar_toolbar_background, Color.WHITE);
            int txtColor = typedArray.getColor(R.styleable.CommToolbar_toolbar_text_color, Color.parseColor("#333333"));
            tvLeftTxt.setText(leftTxt);
            tvTitleTxt.setText(title);
            tvRightTxt.setText(rightTxt);
            tvLeftTxt.setTextColor(txtColor);
            tvTitleTxt.setTextColor(txtColor);
            tvRightTxt.setTextColor(txtColor);
            // In XML the background is a color. setToolbarBackground instead takes a drawable
            // resource id.
            setBackgroundColor(background);
            if (rightImg != -1) {
                ivRightImg.setImageResource(rightImg);
            }
            if (leftImg != -1) {
                ivLeftImg.setImageResource(leftImg);
            }
            if (leftImg2 != -1) {
                ivLeftImg2.setImageResource(leftImg2);
            }
            // The TypedArray is recycled only after all values are read.
            typedArray.recycle();
        }
        // The default back handling is attached only when the context is itself an Activity. A
        // wrapped context gets no default listener. Later calls to the left setters replace these
        // listeners.
        if (context instanceof Activity) {
            ivLeftImg.setOnClickListener(v -> ((Activity) context).onBackPressed());
            ivLeftImg2.setOnClickListener(v -> ((Activity) context).onBackPressed());
            tvLeftTxt.setOnClickListener(v -> ((Activity) context).onBackPressed());
        }
        tvTitleTxt.setOnClickListener(v -> {
            //优先处理主标题点击
            if (mainTvClick != null) {
                mainTvClick.onClick(v);
                return;
            }
            // Two taps within 300 ms count as a double click. Taps at 1000 and 1250 give 250 ≤
            // 300, so the listener fires and the time becomes 1250. A third tap at 1400 gives 150
            // and fires again. A tap at 1700 gives 300 and still fires, because the bound is
            // inclusive.
            if (System.currentTimeMillis() - lastClickTimes <= 300) {
                lastClickTimes = System.currentTimeMillis();
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(v);
                }
            } else {
                lastClickTimes = System.currentTimeMillis();
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public void postDelayed(Runnable r) {
    }

    public void setToolBarTitle(String title) {
        if (null != tvTitleTxt)
            tvTitleTxt.setText(title);
    }

    public void setMainTitleClick(OnClickListener mainTvClick) {
        this.mainTvClick = mainTvClick;
    }

    /**
     * Sets text and listener and forces the view visible. The new listener replaces the default
     * back-press handler.
     */
    public void setToolBarLeftTxt(String text, OnClickListener onClickListener) {
        if (null != tvLeftTxt) {
            tvLeftTxt.setText(text);
            tvLeftTxt.setOnClickListener(onClickListener);
            tvLeftTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the image, the listener (including the default back handler) and the visibility of
     * the first left icon.
     */
    public void setToolBarLeftImg(int resId, OnClickListener onClickListener) {
        if (null != ivLeftImg) {
            ivLeftImg.setImageResource(resId);
            ivLeftImg.setOnClickListener(onClickListener);
            ivLeftImg.setVisibility(View.VISIBLE);
        }
    }

    public void setToolBarLeftImg2(int resId, OnClickListener onClickListener) {
        if (null != ivLeftImg2) {
            ivLeftImg2.setImageResource(resId);
            ivLeftImg2.setOnClickListener(onClickListener);
            ivLeftImg2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The visibility setters take View.VISIBLE, INVISIBLE or GONE. Each does nothing if its view
     * was not found in the layout.
     */
    public void setToolBarLeftImgVisibility(int visibility) {
        if (null != ivLeftImg)
            ivLeftImg.setVisibility(visibility);
    }

    public void setToolBarLeftImg2Visibility(int visibility) {
        if (null != ivLeftImg2)
            ivLeftImg2.setVisibility(visibility);
    }

    public void setToolBarLeftTxtVisibility(int visibility) {
        if (null != tvLeftTxt)
            tvLeftTxt.setVisibility(visibility);
    }

    public void setToolBarRightImgVisibility(int visibility) {
        if (null != ivRightImg)
            ivRightImg.setVisibility(visibility);
    }

    public void setToolBarRightImgVisibility2(int visibility) {
        if (null != ivRightImg2)
            ivRightImg2.setVisibility(visibility);
    }

    public void setToolBarRightTxtVisibility(int visibility) {
        if (null != tvRightTxt)
            tvRightTxt.setVisibility(visibility);
    }

    public void setToolBarRightTxtVisibility2(int visibility) {
        if (null != tvRightTxt2)
            tvRightTxt2.setVisibility(visibility);
    }

    public void setViewLineVisibility(int visibility) {
        if (null != viewLine)
            viewLine.setVisibility(visibility);
    }

    /**
     * The right-side setters each also make their view visible, so a hidden control reappears when
     * configured.
     */
    public void setToolBarRightTxt(String text, OnClickListener onClickListener) {
        if (null != tvRightTxt) {
            tvRightTxt.setText(text);
            tvRightTxt.setOnClickListener(onClickListener);
            tvRightTxt.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarRightImg(int resId, OnClickListener onClickListener) {
        if (null != ivRightImg) {
            ivRightImg.setImageResource(resId);
            ivRightImg.setOnClickListener(onClickListener);
            ivRightImg.setVisibility(VISIBLE);
        }
    }

    public void setToolBarRightTxt2(String text, OnClickListener onClickListener) {
        if (null != tvRightTxt2) {
            tvRightTxt2.setText(text);
            tvRightTxt2.setOnClickListener(onClickListener);
            tvRightTxt2.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarRightImg2(int resId, OnClickListener onClickListener) {
        if (null != ivRightImg2) {
            ivRightImg2.setImageResource(resId);
            ivRightImg2.setOnClickListener(onClickListener);
            ivRightImg2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a drawable or color resource id, not a color int like the XML attribute.
     */
    public void setToolbarBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Covers the title, the left text and the first right text. The second right text keeps its
     * own color. These views are used without null checks.
     */
    public void setToolbarTextColor(int color) {
        tvTitleTxt.setTextColor(color);
        tvLeftTxt.setTextColor(color);
        tvRightTxt.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        tvRightTxt.setTextColor(color);
    }

    /**
     * Callback for a title double tap. It is only reached when no main title click listener is
     * set.
     */
    public interface OnDoubleClickListener {
        void onDoubleClick(View view);
    }
}

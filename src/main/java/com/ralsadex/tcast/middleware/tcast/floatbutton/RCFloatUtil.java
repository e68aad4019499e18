/*
 * Builds a draggable 64 dp FloatView showing one resource image and hosts it in a full-screen
 * FrameLayout. createView attaches that layout to the activity's decor view and removeView
 * detaches it. Drag bounds come from the display size, and the lower bound lets half the button
 * leave the bottom of the screen. A re-attach puts the button at its last dragged position,
 * clamped to the current bounds. A short tap on the button is passed to the
 * OnFloatButtonClickListener.
 */
package com.ralsadex.tcast.middleware.tcast.floatbutton;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

public class RCFloatUtil {

    private Activity mActivity;

    private int mViewWidth;

    private int mViewHeight;

    /** 可操作的区域宽 */
    private int maxX;
    /** 可操作的区域高 */
    private int maxY;

    private FloatView mFloatView;

    private ViewGroup decorView;

    private FrameLayout frameLayout;

    private ViewGroup.LayoutParams mLayoutParams;

    public RCFloatUtil(Activity activity, int resId, FloatView.IMoveOutListener listener) {
        this.mActivity = activity;
        mViewWidth = ConvertUtils.dp2px(64);
        mViewHeight = ConvertUtils.dp2px(64);

        decorView = (ViewGroup) mActivity.getWindow().getDecorView();

        mFloatView = new FloatView(mActivity, mViewWidth, mViewHeight, listener);

        // minY lets the top half of the button rise above the status bar's lower edge: a 72 px bar
        // and a 192 px button give minY = 72 - 96 = -24.
        mFloatView.updateMin(0, CommonUtil.getStateBarHeight(activity) - mViewHeight / 2);

        mFloatView.setImageBitmap(FrameAnimationUtil.readBitMap(activity, resId));

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFloatButtonClickListener != null) {
                    mOnFloatButtonClickListener.onClick();
                }
            }
        });

        frameLayout = new FrameLayout(activity);

        // Called before any drag, so getRcFloatPosition is still null and the default placement is
        // used; this call also fills maxX and maxY.
        frameLayout.addView(mFloatView, getViewParams());

        mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private FrameLayout.LayoutParams getViewParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);

        Point location = mFloatView.getRcFloatPosition();

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        int windowWidth = size.x;
        int windowHeight = size.y;

        // On a 1080 by 2340 display with a 192 px button: maxX = 888, maxY = 2340 - 96 = 2244, and
        // the first placement is left 888, top 1560.
        maxX = windowWidth - mViewWidth;
        // 纵向最多允许一半控件移出屏幕底部
        maxY = (windowHeight - mViewHeight / 2);

        if (location == null) {
            params.leftMargin = windowWidth - mViewWidth;
            params.topMargin = windowHeight * 2 / 3;
        } else {
            // Clamping writes into the Point that FloatView holds, so a saved position beyond the
            // current bounds is corrected there as well.
            if (location.x > maxX) {
                location.x = maxX;
            }
            if (location.y > maxY) {
                location.y = maxY;
            }

            params.leftMargin = location.x;
            params.topMargin = location.y;
        }
        return params;
    }

    public void createView() {

        int indexOfChild = decorView.indexOfChild(frameLayout);

        // Params are recomputed before updateMax because getViewParams is what sets maxX and maxY;
        // the whole step is skipped when the layout is already a child, so repeated calls do not
        // add it twice.
        if (indexOfChild < 0) {
            FrameLayout.LayoutParams params = getViewParams();
            mFloatView.updateMax(maxX, maxY);

            frameLayout.updateViewLayout(mFloatView, params);
            decorView.addView(frameLayout, mLayoutParams);
        }
    }

    public void removeView() {
        int indexOfChild = decorView.indexOfChild(frameLayout);

        // Only the host layout is detached; the FloatView and its saved position stay, so the next
        // createView restores the button where it was left.
        if (indexOfChild >= 0) {
            decorView.removeView(frameLayout);
        }
    }

    public interface OnFloatButtonClickListener {
        void onClick();
    }

    private OnFloatButtonClickListener mOnFloatButtonClickListener;

    public void setOnFloatButtonClickListener(OnFloatButtonClickListener mOnFloatButtonClickListener) {
        this.mOnFloatButtonClickListener = mOnFloatButtonClickListener;
    }
}

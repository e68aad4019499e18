/*
 * Hosts a handle that starts at the bottom-right corner and can be dragged anywhere inside this
 * layout. A touch listener moves it with each finger motion, clamped to the parent bounds. On
 * release it slides to the nearer side edge, with an animation whose length scales with the
 * distance. On the last frame its layout rules are rewritten for that edge and height so later
 * layouts keep it there, and the side is stored in mLayoutRight and reported through
 * SwitchSideCallback.
 */
package com.ralsadex.tcast.tvback.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.tcast.R;

public class DraggerView extends RelativeLayout {

    //DraggerView右位的标示
    private boolean mLayoutRight = true;
    //最后触摸的位置
    private int mLastX, mLastY;
    //控制拖动的view
    private View mDragView;
    //隐藏大小dp
    private int mHideSize = 0;

    private SwitchSideCallback mSwitchSideCallback;

    public void setSwitchSideCallback(SwitchSideCallback switchSideCallback) {
        this.mSwitchSideCallback = switchSideCallback;
    }

    public boolean isLayoutRight() {
        return mLayoutRight;
    }

    public void setLayoutRight(boolean layoutRight) {
        mLayoutRight = layoutRight;
    }

    public DraggerView(Context context) {
        this(context, null);
    }

    public DraggerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.tcast_item_tv_back_control, this);
        mDragView = findViewById(R.id.dragger_layout);
        // Initial placement is the bottom-right corner, lifted 30 dp from the bottom, which
        // matches the default mLayoutRight of true.
        LayoutParams layoutParams = (LayoutParams) mDragView.getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = dip2px(context, 30);
        mDragView.setLayoutParams(layoutParams);
        // mHideSize is read as dp and converted in place; with 0 the result is (int)0.5 = 0, so
        // the handle cannot extend past either side edge.
        mHideSize = dip2px(context, mHideSize);
        initView();
    }

    private void initView() {
        mDragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastX = (int) event.getRawX();
                        mLastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int left = mDragView.getLeft();
                        int top = mDragView.getTop();
                        int bottom = mDragView.getBottom();
                        int right = mDragView.getRight();
                        int dx = (int) (event.getRawX() - mLastX);
                        //在当前left、top、right、bottom的基础上加上位移量，即新的位置参数
                        int dy = (int) (event.getRawY() - mLastY);
                        left += dx;
                        top += dy;
                        right += dx;
                        bottom += dy;

                        //top小于0说明超出屏幕上方了
                        if (top < 0) {
                            // Clamping keeps the size unchanged: if a drag would move the top to
                            // -15, the handle is pinned at top 0 and its bottom becomes its own
                            // height.
                            top = 0;
                            bottom = mDragView.getHeight();
                        }

                        int height = getHeight();
                        int width = getWidth();
                        //bottom大于h说明超出屏幕了
                        if (bottom > height) {
                            bottom = height;
                            top = height - mDragView.getHeight();
                        }
                        // Horizontally the handle may go up to mHideSize beyond either edge, the
                        // same limits the release animation slides to.
                        if (left < -mHideSize) {
                            left = -mHideSize;
                            right = mDragView.getWidth() - mHideSize;
                        }
                        if (right > width + mHideSize) {
                            right = width + mHideSize;
                            left = width - mDragView.getWidth() + mHideSize;
                        }
                        mDragView.layout(left, top, right, bottom);

                        mLastX = (int) event.getRawX();
                        mLastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // centerX is the left position at which the handle would sit centered, so
                        // comparing left with it compares the handle's center with the parent's
                        // center.
                        int centerX = (getWidth() - mDragView.getWidth()) / 2;
                        boolean left1 = mDragView.getLeft() < centerX;
                        if (left1) {
                            // Duration scales with distance to the edge: with a parent 1080 px
                            // wide, a 200 px handle and mHideSize 0, centerX is 440, and a handle
                            // at left 220 slides for 500*220/440 = 250 ms; the full 500 ms applies
                            // only from the center.
                            int duration = 500 * (mDragView.getLeft() + mHideSize) / (centerX + mHideSize);
                            animSlide(mDragView, mDragView.getLeft(), -mHideSize, duration);
                            mDragView.setBackgroundResource(R.drawable.tcast_ic_function_bg_menu_left);
                        } else {
                            // Same scaling toward the right: with the numbers above and right at
                            // 1000, the duration is 500*80/440 = 90 ms after integer division.
                            int duration = 500 * (getWidth() + mHideSize - mDragView.getRight()) / (centerX + mHideSize);
                            animSlide(mDragView, mDragView.getLeft(), getWidth() - mDragView.getWidth() + mHideSize, duration);
                            mDragView.setBackgroundResource(R.drawable.tcast_ic_function_bg_menu_right);
                        }
                        // The side is stored before the animation ends, and animSlide reads it on
                        // the final frame to pick the alignment rule.
                        setLayoutRight(!left1);
                        if (mSwitchSideCallback != null) {
                            mSwitchSideCallback.onSwitchSide(!left1);
                        }
                        break;
                }
                // Returning true for every action consumes the whole gesture, so DOWN, MOVE and UP
                // all reach this listener.
                return true;
            }
        });
    }

    //滑动贴边的动画
    private void animSlide(final View view, int start, int end, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation == null || animation.getAnimatedValue() == null) {
                    return;
                }
                int nowLeft = (int) animation.getAnimatedValue();
                // layout moves the child for this frame. On the last frame the rules below keep
                // it at the chosen edge and height when the parent lays out again.
                view.layout(nowLeft, view.getTop(), nowLeft + view.getWidth(), view.getBottom());
                if (animation.getAnimatedFraction() < 1f) {
                    return;
                }
                LayoutParams layoutParams = (LayoutParams) mDragView.getLayoutParams();
                // The opposite alignment is removed first, since a RelativeLayout child aligned to
                // both parent sides would be stretched between them.
                layoutParams.removeRule(isLayoutRight() ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
                layoutParams.addRule(isLayoutRight() ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
                layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                // The bottom margin keeps the height the drag ended at: a parent 1600 px tall and
                // a handle bottom of 1200 give a margin of 400.
                layoutParams.bottomMargin = getHeight() - view.getBottom();
                mDragView.setLayoutParams(layoutParams);
            }
        });
        // A negative duration is raised to 0, because ValueAnimator.setDuration throws on negative
        // values.
        animator.setDuration(Math.max(duration, 0));
        animator.start();
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 30 dp at density 2.75 is 82.5,
        // which becomes 83.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface SwitchSideCallback {
        /*
         * switch side
         */
        void onSwitchSide(boolean isLayoutRight);
    }
}

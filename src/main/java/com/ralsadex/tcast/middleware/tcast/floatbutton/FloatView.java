/*
 * A fixed-size image view that follows a finger drag by laying itself out at the touch position,
 * kept inside bounds that the owner sets through updateMin and updateMax. A touch that ends within
 * 5 pixels of where it began counts as a click. Each move tells an optional listener whether the
 * drag hit a bound during the current gesture, and the last top-left position is kept in a Point
 * so an owner can restore it.
 */
package com.ralsadex.tcast.middleware.tcast.floatbutton;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class FloatView extends AppCompatImageView {

    /**
     * Both bounds start at 0, so with maxX and maxY unset any position right of or below the
     * origin is clamped back; updateMax must be called before the first drag.
     */
    private int maxX, nextX;

    private int maxY, nextY, minX, minY;

    /** 按下时相对View左上角的坐标 */
    private float mTouchX;
    private float mTouchY;

    private float mStartX;
    private float mStartY;
    /** 相对于屏幕左上角的x */
    private float x;
    /** 相对于屏幕左上角的y */
    private float y;
    /** 是否移出边界 */
    private boolean mMoveOut = false;

    /** 控件宽度 */
    private int viewWidth;
    /** 控件高度 */
    private int viewHeight;

    public interface IMoveOutListener {
        public void onMoveOut(boolean isOut);
    }

    private IMoveOutListener mMoveOutListener;

    // ### 构造方法 BEGINE ###
    public FloatView(Context context, int width, int height) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public FloatView(Context context, int width, int height, IMoveOutListener listener) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        this.mMoveOutListener = listener;
    }
    // ### 构造方法 END ###

    /**
     * 更新悬浮球能移动的最大距离 这里最好根据自己的项目需求进行适配
     */
    public void updateMax(int maxX, int maxY) {
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /**
     * 更新悬浮球能移动的最小距离 这里最好根据自己的项目需求进行适配
     */
    public void updateMin(int minX, int minY) {
        this.minX = minX;
        this.minY = minY;
    }

    /**
     * Always returns true so the view keeps receiving MOVE and UP for the gesture it accepted on
     * DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 获取相对屏幕的坐标，即以屏幕左上角为原点
        x = event.getRawX();
        y = event.getRawY();

        Log.i("tag", "currX" + x + "====currY" + y);

        Log.v("tag", "Action:" + event.getAction());
        switch (event.getAction()) {
            // 捕获手指触摸按下动作
            case MotionEvent.ACTION_DOWN:
                // 获取相对View的坐标，即以此View左上角为原点
                mTouchX = event.getX();
                mTouchY = event.getY();

                mStartX = x;
                mStartY = y;

                // The out-of-bounds flag is cleared only here, so once a move hits a bound the
                // listener keeps getting true until the next press.
                mMoveOut = false;
                break;
            // 捕获手指触摸移动动作
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;

            // 捕获手指触摸离开动作
            case MotionEvent.ACTION_UP:
                updateViewPosition();

                mTouchX = mTouchY = 0;
                // Both axes must differ by less than 5 pixels either way: a press at (100,200)
                // released at (103,198) clicks, a release at (105,200) does not. callOnClick fires
                // the listener set through setOnClickListener.
                if (x - mStartX < 5 && y - mStartY < 5 && mStartX - x < 5 && mStartY - y < 5) {
                    callOnClick();
                }
                break;
        }
        return true;
    }

    // 更新View位置的方法
    private void updateViewPosition() {

        // 若需要悬浮球不能超过屏幕四角，则需要做矫正
        // 调整悬浮球的x,y坐标
        nextX = (int) (x - mTouchX);
        nextY = (int) (y - mTouchY);

        // Subtracting the press offset keeps the same point of the view under the finger: raw x
        // 1000 pressed 30 pixels from the left edge gives a left edge of 970. Max is checked
        // before min, so if minX exceeds maxX the result is minX.
        if (nextX > maxX) {
            nextX = maxX;
            mMoveOut = true;
        }
        if (nextX < minX) {
            nextX = minX;
            mMoveOut = true;
        }
        if (nextY > maxY) {
            nextY = maxY;
            mMoveOut = true;
        }
        if (nextY < minY) {
            nextY = minY;
            mMoveOut = true;
        }
        // layout moves the view directly without touching its layout params; the position is also
        // stored so the owner can rebuild params from it.
        layout(nextX, nextY, nextX + viewWidth, nextY + viewHeight);
        updateRcFloatPosition(nextX, nextY);

        if (mMoveOutListener != null) {
            mMoveOutListener.onMoveOut(mMoveOut);
        }
    }

    private Point rcFloatPosition;

    public void updateRcFloatPosition(int x, int y) {
        if (rcFloatPosition == null) {
            rcFloatPosition = new Point();
        }
        rcFloatPosition.x = x;
        rcFloatPosition.y = y;
    }

    public Point getRcFloatPosition() {
        return rcFloatPosition;
    }
}

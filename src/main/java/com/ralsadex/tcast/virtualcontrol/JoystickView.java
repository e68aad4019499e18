/*
 * On-screen joystick that draws a ring and a knob from five bitmaps. It turns a one-finger drag
 * into a pair of values from 0 to 255 for an OnMoveEvent listener, where 128 means centred.
 * onMeasure fixes the centre, and onTouchEvent accepts a press only inside the outline radius.
 * Each later move goes to onMoving, which measures the drag from the press point, clamps it to
 * maxMove, moves the knob and reports scaled values. Any ending action calls reset, and onDraw
 * picks the pressed or normal bitmaps from isMoving.
 */
package com.ralsadex.tcast.virtualcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralsadex.tcast.R;

/**
 * control view
 */
public class JoystickView extends View {

    /**
     * Added to the drag angle before the outline is rotated, so the idle angle of -90 draws it
     * unrotated.
     */
    private static final int OFFSET_ROTATE = 90;
    private Bitmap bitmapOutsideNormal;
    private Bitmap bitmapOutsidePress;
    private Bitmap bitmapOutlinePress;
    private Bitmap bitmapCenterNormal;
    private Bitmap bitmapCenterPress;

    /**
     * Half of each bitmap's width. It is used as both the x and the y offset that centres the
     * bitmap on a point.
     */
    private float bitmapOutsideNormalHalf;
    private float bitmapOutsidePressHalf;
    private float bitmapOutlinePressHalf;
    private float bitmapCenterNormalHalf;
    private float bitmapCenterPressHalf;

    private float touchX, touchY;
    /**
     * The knob offset is the drag vector measured from this press point, not from the view centre.
     */
    private float downX, downY; // start point
    private OnMoveEvent moveEvent;
    private boolean isMoving;
    private float centerX, centerY;
    /**
     * Knob travel radius in pixels: outline half-width minus pressed-knob half-width, which keeps
     * the knob inside the outline.
     */
    private double maxMove;
    /**
     * Drag direction in degrees. 0 points right and the angle grows clockwise on screen, because y
     * increases downward; -90 is the idle value.
     */
    private float moveDegrees = -90;
    private Paint paint;
    private double moveX;
    private double moveY;
    private Matrix matrix;

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public JoystickView(Context context) {
        this(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attrs, R.styleable.tcast_JoystickView, defStyleAttr, 0);

        // getResourceId returns -1 when the attribute is missing, which selects the built-in
        // drawable below.
        int bitmapOutsideNormal = typedArray.getResourceId(R.styleable.tcast_JoystickView_jv_outside_normal, -1);
        int bitmapOutsidePress = typedArray.getResourceId(R.styleable.tcast_JoystickView_jv_outside_press, -1);
        int bitmapOutlinePress = typedArray.getResourceId(R.styleable.tcast_JoystickView_jv_outline_press, -1);
        int bitmapCenterNormal = typedArray.getResourceId(R.styleable.tcast_JoystickView_jv_center_normal, -1);
        int bitmapCenterPress = typedArray.getResourceId(R.styleable.tcast_JoystickView_jv_center_press, -1);

        this.bitmapOutsideNormal = BitmapFactory.decodeResource(getResources(), bitmapOutsideNormal == -1 ? R.drawable.tcast_virtual_ic_rock_outside_normal : bitmapOutsideNormal);
        this.bitmapOutsidePress = BitmapFactory.decodeResource(getResources(), bitmapOutsidePress == -1 ? R.drawable.tcast_virtual_ic_rock_outside_press : bitmapOutsidePress);
        this.bitmapOutlinePress = BitmapFactory.decodeResource(getResources(), bitmapOutlinePress == -1 ? R.drawable.tcast_virtual_ic_rock_outline_press : bitmapOutlinePress);
        this.bitmapCenterNormal = BitmapFactory.decodeResource(getResources(), bitmapCenterNormal == -1 ? R.drawable.tcast_virtual_ic_rock_center_normal : bitmapCenterNormal);
        this.bitmapCenterPress = BitmapFactory.decodeResource(getResources(), bitmapCenterPress == -1 ? R.drawable.tcast_virtual_ic_rock_center_press : bitmapCenterPress);

        typedArray.recycle();

        matrix = new Matrix();

        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果 true是去除

        this.bitmapOutsideNormalHalf = this.bitmapOutsideNormal.getWidth() / 2f;
        this.bitmapOutsidePressHalf = this.bitmapOutsidePress.getWidth() / 2f;
        this.bitmapOutlinePressHalf = this.bitmapOutlinePress.getWidth() / 2f;
        this.bitmapCenterNormalHalf = this.bitmapCenterNormal.getWidth() / 2f;
        this.bitmapCenterPressHalf = this.bitmapCenterPress.getWidth() / 2f;

        // For example, a 200px outline and a 60px pressed knob give 100 - 30 = 70px of travel.
        // onMoving divides by this value, so the outline must be wider than the pressed knob.
        maxMove = bitmapOutlinePressHalf - bitmapCenterPressHalf;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure, and the knob goes back to the centre, so a remeasure during
        // a drag shows it centred until the next move.
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        touchX = centerX;
        touchY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isMoving) { // 移动中的图标：外圈，中圈，触摸处
            canvas.drawBitmap(bitmapOutsidePress, centerX - bitmapOutsidePressHalf, centerY - bitmapOutsidePressHalf, paint);
            // Steps are posted in order: move the outline's centre to the origin, rotate it there,
            // then move it to the view centre, so it turns in place.
            matrix.reset();
            matrix.postTranslate(-bitmapOutlinePressHalf, -bitmapOutlinePressHalf);// 移动到原点
            matrix.postRotate((moveDegrees + OFFSET_ROTATE) % 360);// 旋转
            matrix.postTranslate(centerX, centerY);// 移动到中心点
            canvas.drawBitmap(bitmapOutlinePress, matrix, paint);
            canvas.drawBitmap(bitmapCenterPress, touchX - bitmapCenterPressHalf, touchY - bitmapCenterPressHalf, paint);

        } else { // 默认显示的图标：外圈，圆心
            canvas.drawBitmap(bitmapOutsideNormal, centerX - bitmapOutsideNormalHalf, centerY - bitmapOutsideNormalHalf, paint);
            canvas.drawBitmap(bitmapCenterNormal, touchX - bitmapCenterNormalHalf, touchY - bitmapCenterNormalHalf, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index, so multi-touch actions compare equal to the plain
        // constants.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the outline radius returns false, so this view gets no further
                // events for that gesture.
                if (calTwoPointDistant(centerX, centerY, event.getX(), event.getY()) > bitmapOutlinePressHalf) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                isMoving = true;
                break;
            case MotionEvent.ACTION_MOVE:
                onMoving(event);
                break;
            // Extra fingers are ignored; only the first pointer's position is read.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // ACTION_UP, ACTION_CANCEL and every other unlisted action end the drag.
            default:
                reset();
                break;
        }
        return true;
    }

    private void onMoving(MotionEvent event) {
        if (!isMoving) {
            return;
        }

        // Moves of under one pixel change nothing. This also keeps calTwoPointAngleDegree from
        // dividing by a zero distance.
        double distant = calTwoPointDistant(downX, downY, event.getX(), event.getY());
        if (distant < 1) {
            return;
        }
        moveDegrees = (float) calTwoPointAngleDegree(downX, downY, event.getX(), event.getY());

        // Past maxMove, the offset is rebuilt from the angle at full length. Example: with maxMove
        // 40, a drag of 30 right and 40 down gives distance 50 and angle 53.13, so moveX is 24 and
        // moveY is 32.
        if (distant > maxMove) { // over cycle
            moveX = maxMove * Math.cos(Math.toRadians(moveDegrees));
            moveY = maxMove * Math.sin(Math.toRadians(moveDegrees));
        } else { // in cycle
            moveX = event.getX() - downX;
            moveY = event.getY() - downY;
        }
        touchX = (float) (centerX + moveX);
        touchY = (float) (centerY + moveY);
        invalidate();

        if (null != moveEvent) {
            // Maps -maxMove..maxMove to 0..256. In the example, 128*24/40+128 = 204 and
            // 128*32/40+128 = 230. A full push right gives 256, which min caps at 255; a full push
            // left gives 0.
            int x = (int) ((128 * moveX / maxMove) + 128);
            int y = (int) ((128 * moveY / maxMove) + 128);
            moveEvent.onMove(Math.min(x, 255), Math.min(y, 255));
        }

    }

    protected void reset() {
        isMoving = false;
        touchX = centerX;
        touchY = centerY;
        // Restores the idle angle, so the outline's rotation returns to zero.
        moveDegrees = -90;
        invalidate();
        if (null != moveEvent) {
            // Sent on every reset, even when no drag was active.
            moveEvent.onMove(128, 128);
        }
    }

    public void setOnMoveEvent(OnMoveEvent event) {
        this.moveEvent = event;
    }

    public interface OnMoveEvent {

        /**
         * move to
         *
         * @param x return from 0 to 255, 128 is suspend
         * @param y return from 0 to 255, 128 is suspend
         */
        void onMove(int x, int y);
    }

    /**
     * calculate distant value by two point
     */
    private static double calTwoPointDistant(double point1x, double point1y, double point2x, double point2y) {
        return Math.sqrt(Math.pow(point2x - point1x, 2) + Math.pow(point2y - point1y, 2));
    }

    /**
     * calculate angle degree by two point
     */
    private static double calTwoPointAngleDegree(double point1x, double point1y, double point2x, double point2y) {
        // asin of |dy|/distance gives the acute angle to the horizontal, from 0 to 90. A zero
        // distance would make it NaN, which onMoving prevents.
        double distance = calTwoPointDistant(point1x, point1y, point2x, point2y);
        double angle = Math.asin((Math.abs(point2y - point1y) / distance)) * 180 / Math.PI;

        // After the final 360 - angle, the result equals atan2(dy, dx) in degrees mapped to 0..360
        // with y pointing down. Example: dx 30 and dy 40 give asin 53.13; the third branch makes
        // it 306.87, and the last step returns 53.13.
        if (point2x < point1x && point2y < point1y) {
            angle = 180 - angle;
        } else if (point2x < point1x && point2y >= point1y) {
            angle = 180 + angle;
        } else if (point2x >= point1x && point2y >= point1y) {
            angle = 360 - angle;
        }
        angle = 360 - angle;
        return angle;
    }

}

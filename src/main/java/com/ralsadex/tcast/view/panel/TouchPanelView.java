/*
 * Shows a 40 dp marker that follows the finger across the panel and forwards swipes and taps to a
 * caller-supplied callback. Each touch event goes first to layoutPoint, which places, moves or
 * hides the marker. It then goes to a TcastGestureDetector, whose callback relays every event to
 * the listener set through setOnTouchCallback. The marker appears on ACTION_DOWN, tracks
 * ACTION_MOVE, and is hidden for every other action.
 */
package com.ralsadex.tcast.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.tcast.R;

public class TouchPanelView extends RelativeLayout {

    /**
     * Subtracted from the touch coordinates to get the marker's top-left corner, in raw pixels
     * rather than dp.
     */
    private static final int TOUCH_PANEL_POINT_X_LAYOUT_OFFSET = 60;
    private static final int TOUCH_PANEL_POINT_Y_LAYOUT_OFFSET = 30;
    private TcastGestureDetector.OnGestureCallback mOnTouchCallback;
    private TcastGestureDetector mGestureDetector;
    private View mRemoteTouchPanelPoint;
    /**
     * mInitX and mInitY hold the offset position of the previous DOWN or MOVE, and mCurX and mCurY
     * hold the current one.
     */
    private int mCurX, mCurY, mInitX, mInitY;
    /**
     * View size captured on each ACTION_DOWN and used to keep the marker inside the panel.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    private Context mContext;

    public TouchPanelView(Context context) {
        super(context);
        init(context);
    }

    public TouchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        // Being clickable makes the inherited onTouchEvent return true, so this view keeps
        // receiving MOVE and UP events after DOWN.
        setClickable(true);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so it can be added explicitly below; the marker starts
        // hidden.
        View contentView = inflater.inflate(R.layout.tcast_view_touch_panel, this, false);
        mRemoteTouchPanelPoint = contentView.findViewById(R.id.remote_touch_panel_point);
        mRemoteTouchPanelPoint.setVisibility(GONE);
        addView(contentView);
        mGestureDetector = new TcastGestureDetector(context);
        // Relays each detector event to mOnTouchCallback, reading the field at call time so a
        // callback set or replaced later still takes effect, and skipping when it is null.
        mGestureDetector.setOnGestureCallback(new TcastGestureDetector.BaseOnGestureCallback() {

            @Override
            public void onFlingLeft() {
                if (mOnTouchCallback != null) {
                    mOnTouchCallback.onFlingLeft();
                }
            }

            @Override
            public void onFlingRight() {
                if (mOnTouchCallback != null) {

                    mOnTouchCallback.onFlingRight();
                }
            }

            @Override
            public void onFlingUp() {
                if (mOnTouchCallback != null) {
                    mOnTouchCallback.onFlingUp();
                }
            }

            @Override
            public void onFlingDown() {
                if (mOnTouchCallback != null) {
                    mOnTouchCallback.onFlingDown();
                }
            }

            @Override
            public void onSingleTapConfirmed() {
                if (mOnTouchCallback != null) {
                    mOnTouchCallback.onSingleTapConfirmed();
                }
            }

            @Override
            public void onDoubleTap() {

                if (mOnTouchCallback != null) {
                    mOnTouchCallback.onDoubleTap();
                }
            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The marker is positioned before gesture detection, so it moves even while swipes are in
        // cool-down.
        layoutPoint(event);//移动计算代码
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private void layoutPoint(MotionEvent event) {
        // The clamps keep the square inside the panel: with density 2, pointSize is 80, and a
        // touch at (30, 20) gives l -30 and t -10, clamped to l 0, r 80, t 0, b 80; on a panel 500
        // wide, x 540 gives l 480 and r 560, clamped to r 500 and l 420.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mScreenWidth = getWidth();
            mScreenHeight = getHeight();
            mInitX = (int) event.getX() - TOUCH_PANEL_POINT_X_LAYOUT_OFFSET;
            mInitY = (int) event.getY() - TOUCH_PANEL_POINT_Y_LAYOUT_OFFSET;
            int pointSize = Dp2Px(mContext, 40);
            int l = mInitX;
            int r = l + pointSize;
            int t = mInitY;
            int b = t + pointSize;
            if (l < 0) {
                l = 0;
                r = l + pointSize;
            }
            if (r > mScreenWidth) {
                r = mScreenWidth;
                l = r - pointSize;
            }
            if (t < 0) {
                t = 0;
                b = t + pointSize;
            }
            if (b > mScreenHeight) {
                b = mScreenHeight;
                t = b - pointSize;
            }
            mRemoteTouchPanelPoint.setVisibility(VISIBLE);
            LayoutParams layoutParams = new LayoutParams(Dp2Px(mContext, 40), Dp2Px(mContext, 40));
            // Margins keep the position across later layout passes, while the direct layout call
            // moves the marker immediately.
            layoutParams.setMargins(l, t, 0, 0);
            mRemoteTouchPanelPoint.setLayoutParams(layoutParams);
            mRemoteTouchPanelPoint.layout(l, t, r, b);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // MOVE shifts the marker by the change since the previous DOWN or MOVE without
            // clamping, so it can leave the panel's bounds; only layout() is called, so the
            // margins still hold the DOWN position.
            mCurX = (int) event.getX() - TOUCH_PANEL_POINT_X_LAYOUT_OFFSET;
            mCurY = (int) event.getY() - TOUCH_PANEL_POINT_Y_LAYOUT_OFFSET;
            int l = mRemoteTouchPanelPoint.getLeft() + (mCurX - mInitX);
            int t = mRemoteTouchPanelPoint.getTop() + (mCurY - mInitY);
            int r = mRemoteTouchPanelPoint.getRight() + (mCurX - mInitX);
            int b = mRemoteTouchPanelPoint.getBottom() + (mCurY - mInitY);
            mRemoteTouchPanelPoint.setVisibility(VISIBLE);
            mRemoteTouchPanelPoint.layout(l, t, r, b);
            // Storing the current point makes the next MOVE's delta incremental rather than
            // measured from the DOWN point.
            mInitX = mCurX;
            mInitY = mCurY;
        } else {
            // Any other action value, such as ACTION_UP, ACTION_CANCEL or a second pointer going
            // down, hides the marker.
            mRemoteTouchPanelPoint.setVisibility(GONE);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest, so 15 dp at density 1.5 is 22.5 + 0.5,
     * giving 23.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }

    /**
     * Passing null silences the relay, since each forwarding method checks for it.
     */
    public void setOnTouchCallback(TcastGestureDetector.OnGestureCallback callback) {
        this.mOnTouchCallback = callback;
    }

    /** The touches and swipes that unnamed.TouchGestureDetector reports on a touch panel. */
    public interface TouchPanelListener {
        void onTouchStart();

        void onTouchMove();

        void onTouchEnd();

        void onSwipeLeft();

        void onSwipeRight();

        void onLongPress();
    }
}

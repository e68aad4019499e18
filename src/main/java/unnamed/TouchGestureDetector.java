/*
 * Turns raw touch events into panel actions. Taps and double taps come from a
 * GestureDetectorCompat, while swipes in four directions are found by comparing each move against
 * the last reference point. A swipe fires once its distance on one axis reaches three times the
 * system touch slop. Further swipes are then blocked for 400 ms or until the finger lifts, so one
 * drag does not fire repeatedly. Every action goes to the TouchPanelListener given to setListener,
 * and nothing is reported before one is set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.core.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ralsadex.tcast.view.panel.TouchPanelView;

/**
 * 触摸面板手势监听器
 */
public class TouchGestureDetector {
    /**
     * With a touch slop of 8 px this is 24 px; a move must reach it on at least one axis to count
     * as a swipe.
     */
    private int scrollThreshold;// 滑动触发阈值
    /**
     * Reference point for the current swipe. It is reset on down, on up and each time a swipe
     * fires.
     */
    private float lastX, lastY;
    private GestureDetectorCompat gestureDetector; // 单击、双击手势检测
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private TouchPanelView.TouchPanelListener listener;
    /**
     * Cleared when a swipe fires and set again by a delayed Runnable after 400 ms, or on
     * ACTION_UP.
     */
    private boolean scrollEnabled = true; // 避免滑动连续触发
    private Handler handler;

    public TouchGestureDetector(Context context){
        this.scrollThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 3;// 系统触摸阈值的三倍

        gestureListener = new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.i("TcastGestureDetector","---gestureDetector-->点击OK ");
                // A confirmed single tap is reported as onSwipeRight. The detector waits out the
                // double-tap window before confirming, so this fires some time after the touch.
                if(listener!=null) listener.onSwipeRight();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.i("TcastGestureDetector","-- touch onDoubleTap---");
                // A double tap is reported as onLongPress.
                if(listener!=null) listener.onLongPress();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Defers to the default, which consumes nothing; scrolling is handled in
                // handleTouch instead.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        };
        gestureDetector = new GestureDetectorCompat(context, gestureListener);

        // The no-argument Handler binds to the Looper of the constructing thread, so the detector
        // must be built on a thread that has one, such as the main thread. The delayed re-enable
        // runnables run on that thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                scrollEnabled = true;
            }
        };
    }

    public void setListener(TouchPanelView.TouchPanelListener listener){
        this.listener = listener;
    }

    /**
     * Must receive every event of a gesture, starting with ACTION_DOWN, or lastX/lastY hold a
     * stale point. The gesture detector sees each event first, then the swipe logic runs. action
     * is compared with the raw getAction value, so only single-pointer down, move and up match.
     */
    public void handleTouch(MotionEvent event){
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        if(action == MotionEvent.ACTION_DOWN){
            lastX = x;
            lastY = y;
        }else if(action == MotionEvent.ACTION_MOVE){
            float dX = x - lastX,
                    dY = y - lastY;
            Log.i("TcastGestureDetector","onScrollUp dX:"+dX+" ,dY"+ dY);
            // With a 24 px threshold, a move of dX 30, dY -10 passes; since |30| >= |-10| it is
            // horizontal and positive, so it counts as a right swipe. Ties go to the horizontal
            // axis.
            if(scrollEnabled && (Math.abs(dX)>= scrollThreshold || Math.abs(dY)>= scrollThreshold)){
                if(Math.abs(dX) >= Math.abs(dY)){
                    // A right swipe reports onTouchMove. The reference point moves here so the
                    // next swipe is measured from this point.
                    if(dX >= scrollThreshold){  // scroll right
                        lastX = x;
                        lastY = y;
                        if(listener != null){
                            // Blocks further swipes until the runnable below runs 400 ms later,
                            // unless ACTION_UP re-enables them sooner.
                            scrollEnabled = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollEnabled = true;
                                }
                            }, 400);
                            listener.onTouchMove();
                        }
                    }else if(dX <= -scrollThreshold){   // scroll left
                        lastX = x;
                        lastY = y;
                        if(listener != null) {
                            scrollEnabled = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollEnabled = true;
                                }
                            }, 400);
                            listener.onTouchStart();
                        }
                    }
                }else{
                    // Screen y grows downward, so a positive dY is a downward swipe and is
                    // reported as onSwipeLeft.
                    if(dY >= scrollThreshold){  // scroll down
                        lastX = x;
                        lastY = y;
                        if(listener != null) {
                            scrollEnabled = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollEnabled = true;
                                }
                            }, 400);
                            listener.onSwipeLeft();
                        }
                    }else if(dY <= -scrollThreshold){   // scroll up
                        lastX = x;
                        lastY = y;
                        if(listener != null) {
                            scrollEnabled = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollEnabled = true;
                                }
                            }, 400);
                            listener.onTouchEnd();
                        }
                    }
                }
            }
        }else if(action == MotionEvent.ACTION_UP){
            lastX = x;
            lastY = y;
            // Lifting the finger re-enables swipes at once, so a new drag is not held back by a
            // pending 400 ms timeout.
            scrollEnabled = true;
        }
    }

    /**
     * No-op listener for callers that need a non-null TouchPanelListener but want to ignore some
     * or all events; subclasses override only the callbacks they need.
     */
    public static class EmptyTouchPanelListener implements TouchPanelView.TouchPanelListener {

        @Override
        public void onTouchStart() {

        }

        @Override
        public void onTouchMove() {

        }

        @Override
        public void onTouchEnd() {

        }

        @Override
        public void onSwipeLeft() {

        }

        @Override
        public void onSwipeRight() {

        }

        @Override
        public void onLongPress() {

        }
    }
}

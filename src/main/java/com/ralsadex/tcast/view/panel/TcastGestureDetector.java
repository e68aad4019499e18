/*
 * Turns a raw stream of touch events into directional swipe, single-tap and double-tap
 * notifications on an OnGestureCallback. Each event passed to onTouchEvent first goes to a
 * platform GestureDetectorCompat, whose listener reports confirmed single taps and double taps.
 * The same event is then tracked by hand to find swipes. A swipe fires when the finger has moved
 * at least three touch slops from the last anchor point along its dominant axis. The ready flag
 * then blocks further swipes until a main-thread Handler sets it again after DELAY_MILLIS, or
 * until the finger lifts.
 */
package com.ralsadex.tcast.view.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;

import java.lang.ref.WeakReference;

public class TcastGestureDetector {
    /**
     * Cool-down in milliseconds after a fired swipe, before another swipe can fire during the same
     * drag; ACTION_UP ends it early.
     */
    public static final int DELAY_MILLIS = 400;
    private static final String TAG = "TcastGestureDetector";
    private GestureDetectorCompat mGestureDetectorCompat;
    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener;
    private OnGestureCallback mOnGestureCallback;
    /**
     * Cleared when a swipe fires and set again by the delayed Runnable or by ACTION_UP; while
     * false, ACTION_MOVE events produce no swipe.
     */
    private boolean ready = true;
    /**
     * Swipe threshold in pixels, three times the scaled touch slop; with a slop of 8 px, a swipe
     * needs 24 px of travel.
     */
    private int mMinMove;
    /**
     * Anchor point that swipe distances are measured from: set on ACTION_DOWN, reset each time a
     * swipe fires, and reset on ACTION_UP.
     */
    private float mLastActionX;

    private float mLastActionY;
    /**
     * Bound to the main looper, so the Runnables that restore ready run on the UI thread, the same
     * thread that delivers touch events.
     */
    private Handler mHandler;

    public TcastGestureDetector(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinMove = vc.getScaledTouchSlop() * 3;
        mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                Log.i(TAG, "-- touch onDoubleTap---");
                if (mOnGestureCallback != null) {
                    mOnGestureCallback.onDoubleTap();
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                Log.i(TAG, "---gestureDetector-->点击OK "
                );
                if (mOnGestureCallback != null) {
                    mOnGestureCallback.onSingleTapConfirmed();
                }
                return false;
            }
        };
        mGestureDetectorCompat = new GestureDetectorCompat(context, mSimpleOnGestureListener);
        mHandler = new InternalHandler(this, Looper.getMainLooper());
    }

    public void setOnGestureCallback(OnGestureCallback mOnGestureCallback) {
        this.mOnGestureCallback = mOnGestureCallback;
    }

    public void onTouchEvent(MotionEvent event) {
        // The platform detector sees every event, including those during a cool-down, so taps are
        // recognized independently of the swipe logic.
        mGestureDetectorCompat.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastActionX = x;
            mLastActionY = y;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Deltas are relative to the anchor, not to the previous MOVE, so slow movement
            // accumulates until it crosses mMinMove.
            float dX = x - mLastActionX;
            float dY = y - mLastActionY;
            Log.i(TAG, "onScrollUp dX:" + dX + " ,dY" + dY);
            if (!ready) {
                return;
            }
            if (Math.abs(dX) < mMinMove && Math.abs(dY) < mMinMove) {
                return;
            }
            // The larger axis wins and a tie goes to horizontal; with mMinMove 24, dX 30 and dY
            // -10 fire onFlingRight, while dX 10 and dY -40 fire onFlingUp.
            if (Math.abs(dX) >= Math.abs(dY)) {
                // Moving the anchor to the current point when firing means the next swipe in the
                // same drag is measured from here; movement made during the cool-down still counts
                // toward it.
                if (dX >= mMinMove) {
                    //右滑
                    mLastActionX = x;
                    mLastActionY = y;
                    // With no callback set, the anchor still moves but ready stays true and no
                    // delayed reset is posted.
                    if (mOnGestureCallback != null) {
                        ready = false;
                        // The Runnable re-enables swipes after DELAY_MILLIS even if the finger is
                        // still down, so one long drag can fire repeated swipes about every 400
                        // ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ready = true;
                            }
                        }, DELAY_MILLIS);
                        mOnGestureCallback.onFlingRight();
                    }
                } else if (dX <= -mMinMove) {
                    //左滑
                    mLastActionX = x;
                    mLastActionY = y;
                    if (mOnGestureCallback != null) {
                        ready = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ready = true;
                            }
                        }, DELAY_MILLIS);
                        mOnGestureCallback.onFlingLeft();
                    }
                }
            } else {
                if (dY >= mMinMove) {
                    //下滑
                    mLastActionX = x;
                    mLastActionY = y;
                    if (mOnGestureCallback != null) {
                        ready = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ready = true;
                            }
                        }, DELAY_MILLIS);
                        mOnGestureCallback.onFlingDown();
                    }
                } else if (dY <= -mMinMove) {
                    //上滑
                    mLastActionX = x;
                    mLastActionY = y;
                    if (mOnGestureCallback != null) {
                        ready = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ready = true;
                            }
                        }, DELAY_MILLIS);
                        mOnGestureCallback.onFlingUp();
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger ends any cool-down at once, so the next gesture can swipe
            // immediately.
            mLastActionX = x;
            mLastActionY = y;
            ready = true;
        }
    }

    /**
     * Swipe directions come from onTouchEvent and taps from the platform detector, all on the
     * thread that delivers touch events.
     */
    public interface OnGestureCallback {
        void onFlingLeft();

        void onFlingRight();

        void onFlingUp();

        void onFlingDown();

        void onSingleTapConfirmed();

        void onDoubleTap();
    }

    /**
     * No-op adapter, so callers override only the events they care about.
     */
    public static class BaseOnGestureCallback implements OnGestureCallback {
        @Override
        public void onFlingLeft() {

        }

        @Override
        public void onFlingRight() {

        }

        @Override
        public void onFlingUp() {

        }

        @Override
        public void onFlingDown() {

        }

        @Override
        public void onSingleTapConfirmed() {

        }

        @Override
        public void onDoubleTap() {

        }
    }

    /**
     * Holds the detector through a WeakReference; a message delivered here sets ready on the
     * detector only while it is still reachable.
     */
    private static class InternalHandler extends Handler {
        private final WeakReference<TcastGestureDetector> mDetector;

        public InternalHandler(TcastGestureDetector bnSearchBar, Looper mainLooper) {
            super(mainLooper);
            mDetector = new WeakReference<>(bnSearchBar);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mDetector != null && mDetector.get() != null) {
                mDetector.get().ready = true;
            }
        }
    }
}

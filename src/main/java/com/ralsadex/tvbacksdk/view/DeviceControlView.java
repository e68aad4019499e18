/*
 * Turns raw touches on this view into coded control events for a listener, with each coordinate
 * rescaled from the view's pixel size to a fixed 1920x1080 space. onTouchEvent sorts each event by
 * its masked action, fills one or two shared Point objects from the pointer coordinates, scales
 * them through scalePoint and passes them to ControlListener.onControl with a two-character code.
 * A move counter kept across events lets through only every second move and is reset when a
 * gesture ends. Without a listener, touches go to the base View handling.
 */
package com.ralsadex.tvbacksdk.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DeviceControlView extends View {
    public DeviceControlView(Context context) {
        super(context);
        // Both constructors allocate the two reusable points before any touch can arrive, since
        // onTouchEvent writes into them without null checks.
        createPoints();
    }

    public DeviceControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createPoints();
    }
    /**
     * Counts move events since the last reset, and only even values forward a move: after a reset
     * the first move (1) is dropped and the second (2) is sent.
     */
    private long moveCounter = 0;
    /**
     * Target coordinate space that scalePoint maps touches into, whatever the view's real size.
     */
    private int designWidth = 1920;
    private int designHeight = 1080;

    private ControlListener controlListener;
    private void createPoints(){
        initPoints = new Point();
        secondaryPoint = new Point();
    }

    /**
     * The same two Point objects are overwritten and passed on every callback, so a listener that
     * keeps a point beyond onControl must copy it.
     */
    Point initPoints;
    Point secondaryPoint;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener set, every event is consumed by returning true, which keeps the later
        // move and up events of the gesture coming to this view.
        if(controlListener != null) {
            int action = event.getAction();
            int actionMask = action & MotionEvent.ACTION_MASK;
            // Index of the pointer that changed, used only on up and cancel; for a plain ACTION_UP
            // those bits are zero, so pointer 0 is read.
            int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            switch (actionMask){
                case MotionEvent.ACTION_DOWN:
                    // First contact sends one point with code 01. If the pointer lookup throws
                    // IllegalArgumentException, the event's default coordinates for the first
                    // pointer are used instead.
                    try {
                        initPoints.x = (int) event.getX(event.getPointerId(0));
                        initPoints.y = (int) event.getY(event.getPointerId(0));
                        scalePoint(initPoints);
                            controlListener.onControl("01",initPoints);
                    } catch (IllegalArgumentException ex) {
                        initPoints.x = (int) event.getX();
                        initPoints.y = (int) event.getY();
                        scalePoint(initPoints);
                            controlListener.onControl("01",initPoints);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:

                    // Only the step from one finger to two is reported, as code 04 with both
                    // points, and a third or later finger sends nothing. The fallback path sends
                    // code 04 with one point only.
                    if (event.getPointerCount() == 2) {
                        try {
                            initPoints.x = (int) event.getX(event.getPointerId(0));
                            initPoints.y = (int) event.getY(event.getPointerId(0));
                            secondaryPoint.x = (int) event.getX(event.getPointerId(1));
                            secondaryPoint.y = (int) event.getY(event.getPointerId(1));
                            scalePoint(secondaryPoint);
                            scalePoint(initPoints);
                                controlListener.onControl("04",initPoints,secondaryPoint);
                        } catch (IllegalArgumentException ex) {
                            initPoints.x = (int) event.getX();
                            initPoints.y = (int) event.getY();
                            scalePoint(initPoints);
                                controlListener.onControl("04",initPoints);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // only every second move event is forwarded
                    moveCounter++;
                    try {
                        // Two fingers send a move as code 03 with both points, one finger sends it
                        // as code 00 with one point, and any other count sends nothing.
                        if (moveCounter % 2 == 0) {
                            if (event.getPointerCount() == 2) {
                                initPoints.x = (int) event.getX(event.getPointerId(0));
                                initPoints.y = (int) event.getY(event.getPointerId(0));
                                secondaryPoint.x = (int) event.getX(event.getPointerId(1));
                                secondaryPoint.y = (int) event.getY(event.getPointerId(1));
                                scalePoint(secondaryPoint);
                                scalePoint(initPoints);
                                    controlListener.onControl("03",initPoints,secondaryPoint);


                            }
                            if (event.getPointerCount() == 1) {
                                initPoints.x = (int) event.getX();
                                initPoints.y = (int) event.getY();
                                scalePoint(initPoints);
                                    controlListener.onControl("00",initPoints);

                            }
                        }
                    } catch (IllegalArgumentException ex) {
                        // Same dispatch as above, but reading coordinates by raw index after the
                        // pointer lookup failed.
                        if (moveCounter % 2 == 0) {
                            if (event.getPointerCount() == 2) {
                                initPoints.x = (int) event.getX();
                                initPoints.y = (int) event.getY(0);
                                secondaryPoint.x = (int) event.getX(1);
                                secondaryPoint.y = (int) event.getY(1);
                                scalePoint(secondaryPoint);
                                scalePoint(initPoints);
                                    controlListener.onControl("03",initPoints,secondaryPoint);

                            }
                            if (event.getPointerCount() == 1) {
                                initPoints.x = (int) event.getX();
                                initPoints.y = (int) event.getY();
                                scalePoint(initPoints);
                                    controlListener.onControl("00",initPoints);

                            }
                        }

                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    try {
                        // getPointerCount still includes the lifting finger here, so a count of 2
                        // means two fingers are going down to one, which sends code 05 and
                        // restarts the move throttle.
                        if (event.getPointerCount() == 2) {
                            moveCounter = 0;
                            initPoints.x = (int) event.getX(event.getPointerId(0));
                            initPoints.y = (int) event.getY(event.getPointerId(0));
                            secondaryPoint.x = (int) event.getX(event.getPointerId(1));
                            secondaryPoint.y = (int) event.getY(event.getPointerId(1));
                            scalePoint(secondaryPoint);
                            scalePoint(initPoints);
                                controlListener.onControl("05",initPoints,secondaryPoint);
                        }
                    }catch (IllegalArgumentException ex){
                        if (event.getPointerCount() == 2) {
                            moveCounter = 0;
                            initPoints.x = (int) event.getX();
                            initPoints.y = (int) event.getY();
                            scalePoint(initPoints);
                                controlListener.onControl("05",initPoints);
                        }
                    }

                    break;
                // Cancel and the final lift are handled alike: the throttle resets and the last
                // position is sent as code 02.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    try {
                        moveCounter = 0;
                        initPoints.x = (int) event.getX(pointerIndex);
                        initPoints.y = (int) event.getY(pointerIndex);
                        scalePoint(initPoints);
                            if(controlListener!=null){
                                controlListener.onControl("02",initPoints);
                            }

                    }catch (IllegalArgumentException ex) {
                        moveCounter = 0;
                        initPoints.x = (int) event.getX();
                        initPoints.y = (int) event.getY();
                        scalePoint(initPoints);
                            if(controlListener!=null){
                                controlListener.onControl("02",initPoints);
                            }
                    }
                    break;
            }
           return true;
        }else {
            return super.onTouchEvent(event);
        }
    }

    public void setOnControlListener(ControlListener controlListener){
        this.controlListener = controlListener;
    }


    /**
     * Maps a view pixel into the design space, multiplying before dividing so integer math loses
     * less. For example, in a 960x540 view the point (480, 270) becomes (1920*480/960,
     * 1080*270/540) = (960, 540). The view must already have a nonzero width and height, since
     * both are integer divisors here.
     */
    private void scalePoint(Point point){
        point.x = designWidth*point.x/this.getWidth();
        point.y = designHeight*point.y/this.getHeight();
    }

    /**
     * Receives each control code with one or two scaled points, and the varargs array holds the
     * shared Point instances.
     */
    public interface ControlListener{
        public void onControl(String controlCode,Point... points);
    }
}

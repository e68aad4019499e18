/*
 * Bottom bar with a photo slot and a video slot. One slot sits in the centre and its button is
 * enlarged to mark it selected. Tapping the selected button fires a shot callback. Tapping the
 * other button, or flinging sideways while the video controller is shown, slides both slots by one
 * slot width and swaps their scales. The centre x and slot width are captured once after attach
 * and reused by every animation. The selected flags change, and the selected callback fires, only
 * when the scale animation ends.
 */
package com.ralsadex.tcast.more;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralsadex.tcast.R;

public class ShotControlLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ShotControlLayout";
    /**
     * A button at SCALE_BIG is the selected one; SCALE_SMALL is its normal size.
     */
    private final static float SCALE_SMALL = 1.0f;
    private final static float SCALE_BIG = 1.5f;
    /**
     * Length of each slide and scale animation in milliseconds.
     */
    private final static int DURATION = 200;

    private Button pic_button;
    private Button video_button;
    private RelativeLayout pic_layout;
    private RelativeLayout video_layout;
    /**
     * X of the centre slot and the distance between slots, both read from the selected layout
     * after attach; all slide targets are built from these two values.
     */
    private float middleX;
    private int width;
    private IControllerListener listener;
    private Context context;
    /**
     * Stays null until showVideoController, so swipes do nothing before that.
     */
    private GestureDetector mGestureDetector;

    public ShotControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.tcast_shot_control_layout, this);
        pic_layout = findViewById(R.id.pic_layout);
        video_layout = findViewById(R.id.video_layout);
        pic_button = findViewById(R.id.pic_button);
        pic_button.setOnClickListener(this);
        video_button = findViewById(R.id.video_button);
        video_button.setOnClickListener(this);
        // The photo button starts selected and enlarged; the slot positions come from the XML
        // layout.
        setDefaultSelect();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //在这里获取中心位置的x轴坐标
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Deferred with a posted Runnable so the values are read after this attach call
                // has returned. Whichever layout is selected supplies the centre x and the slot
                // width.
                if (pic_button.isSelected()) {
                    middleX = pic_layout.getX();
                    width = pic_layout.getWidth();
                } else {
                    middleX = video_layout.getX();
                    width = video_layout.getWidth();
                }

                Log.i(TAG, "onAttachedToWindow middleX = " + middleX + ", width = " + width);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so that later MOVE and UP events keep arriving and the
        // detector can see a whole fling.
        if (null != mGestureDetector) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tap on the selected button shoots. A tap on the other button only starts the swap, and
        // its selected state is set when the animation ends.
        if (v.getId() == R.id.pic_button) {
            //如果当前图片已经被选中则触发拍照事件
            if (pic_button.isSelected()) {
                if (null != listener) {
                    listener.shotPicOnclick();
                }
            } else {//否则执行动画
                // Example with middleX 300 and width 200: the photo layout moves from 100 to 300
                // and grows, while the video layout moves from 300 to 500 and shrinks.
                translate(pic_layout, pic_button, middleX - width, middleX, SCALE_SMALL, SCALE_BIG);
                translate(video_layout, video_button, middleX, middleX + width, SCALE_BIG, SCALE_SMALL);
            }
        } else if (v.getId() == R.id.video_button) {
            if (video_button.isSelected()) {
                if (null != listener) {
                    listener.shotVideoOnclick();
                }
            } else {
                translate(video_layout, video_button, middleX + width, middleX, SCALE_SMALL, SCALE_BIG);
                translate(pic_layout, pic_button, middleX, middleX - width, SCALE_BIG, SCALE_SMALL);
            }
        }
    }

    /**
     * Only the photo button is set, so the video button starts unselected at its XML scale.
     */
    private void setDefaultSelect() {
        pic_button.setScaleX(SCALE_BIG);
        pic_button.setScaleY(SCALE_BIG);
        pic_button.setSelected(true);
    }

    /**
     * 动画移动(从from的xFrom点到xTo的位置)
     *
     * @param from     要移动的View
     * @param btn      要缩放的按钮
     * @param xFrom    移动的开始X坐标
     * @param xTo      移动的结束X坐标
     * @param preScale 动画执行前的缩放大小
     * @param desScale 动画执行后的缩放大小
     */
    private void translate(final View from, final Button btn, final float xFrom, final float xTo, final float preScale, final float desScale) {
        // Animates the view's absolute X from xFrom to xTo while the button scales from preScale
        // to desScale. The listener on scaleY updates selection because all three animations start
        // together and share the same duration and interpolator.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(from, "X", new float[]{xFrom, xTo});
        translationX.setDuration(DURATION);
        translationX.setInterpolator(new LinearInterpolator());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn, "scaleX", new float[]{preScale, desScale});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(btn, "scaleY", new float[]{preScale, desScale});
        scaleY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A growing button becomes selected and its selected callback fires; a shrinking
                // button is only deselected.
                if (preScale < desScale) {
                    btn.setSelected(true);
                    if (null != listener) {
                        if (btn == pic_button) {
                            listener.shotPicSelected();
                        } else {
                            listener.shotVideoSelected();
                        }
                    }
                } else {
                    btn.setSelected(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        scaleX.setDuration(DURATION);
        scaleX.setInterpolator(new LinearInterpolator());

        scaleY.setDuration(DURATION);
        scaleY.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        // Plays the move and both scales in parallel, all starting at the same time.
        set.play(translationX).with(scaleX).with(scaleY);
        set.start();
    }

    public interface IControllerListener {
        void shotPicOnclick();

        void shotVideoOnclick();

        void shotPicSelected();

        void shotVideoSelected();
    }

    public void hidePicController() {
        // Uses GONE, so the hidden layout also takes no space in the RelativeLayout.
        pic_layout.setVisibility(View.GONE);
    }

    public void hideVideoController() {
        video_layout.setVisibility(View.GONE);
        // Dropping the detector turns off swipe switching; onTouchEvent still consumes touches.
        mGestureDetector = null;
    }

    public void showVideoController() {
        video_layout.setVisibility(View.VISIBLE);
        // A new detector is built on every call and replaces the previous one.
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.i(TAG, "onSingleTapUp");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i(TAG, "onScrollUp");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.i(TAG, "onFling motionEvent = " + e1.getX() + ", motionEvent1 = " + e2.getX());
                // The first event minus the last event, in pixels. Example: from 400 to 250 gives
                // 150, a leftward swipe, which selects video. From 250 to 400 gives -150, which
                // selects photo. A move of 120 or less in either direction is ignored.
                if(e1.getX() - e2.getX() > 120){
                    if(!video_button.isSelected()){
                        translate(video_layout, video_button, middleX + width, middleX, SCALE_SMALL, SCALE_BIG);
                        translate(pic_layout, pic_button, middleX, middleX - width, SCALE_BIG, SCALE_SMALL);
                    }
                    return true;
                }else if(e1.getX() - e2.getX() < -120){
                    if(!pic_button.isSelected()){
                        translate(pic_layout, pic_button, middleX - width, middleX, SCALE_SMALL, SCALE_BIG);
                        translate(video_layout, video_button, middleX, middleX + width, SCALE_BIG, SCALE_SMALL);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * May be null or left unset; every callback site checks for null first.
     */
    public void setControlListener(IControllerListener listener) {
        this.listener = listener;
    }
}

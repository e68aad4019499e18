/*
 * A two-option shot selector in which a picture option and a video option sit side by side, with
 * the selected one resting at a centre slot and its button enlarged. Tapping the unselected
 * button, or flinging sideways while the video controls are shown, calls translate twice: one
 * layout slides into the centre and grows while the other slides one width away and shrinks. The
 * selected flags flip only when those animations end. Tapping the already selected button reports
 * a shot through IControllerListener instead. Every slide depends on the centre position and width
 * captured once after attachment.
 */
package com.ralsadex.tcast.musicplayer.more;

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
     * Length in milliseconds of each slide and scale animation; selection changes only after it
     * has elapsed.
     */
    private static final int DURATION = 200;
    /**
     * Scale of the selected option's button; the other button returns to SCALE_SMALL, its natural
     * size.
     */
    private static final float SCALE_BIG = 1.5f;
    private static final float SCALE_SMALL = 1.0f;

    public ShotControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.tcast_shot_control_layout, this);

        pic_layout = (RelativeLayout) findViewById(R.id.pic_layout);
        video_layout = (RelativeLayout) findViewById(R.id.video_layout);

        pic_button = (Button) findViewById(R.id.pic_button);
        pic_button.setOnClickListener(this);

        video_button = (Button) findViewById(R.id.video_button);
        video_button.setOnClickListener(this);

        // Picture starts selected and enlarged while video keeps its natural scale, which is the
        // starting state that onClick and the fling handler assume.
        setDefaultSelect();
    }

    /**
     * 布局完成后，记录当前选中布局的位置和宽度
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The reads are posted rather than done here so that they run after this call returns,
        // once the layout pass named above has set getX and getWidth; read at once, they could
        // still be zero.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The selected layout sits in the centre slot, so its X becomes middleX; the other
                // layout is assumed to lie exactly width away, to the left for picture and to the
                // right for video.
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

        // The detector exists only between showVideoController and hideVideoController. Returning
        // true below keeps every event of a gesture coming here, which the detector needs in order
        // to see a fling.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }

        //消费所有触摸事件
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tap on the selected button means take a shot; a tap on the other button only switches
        // options.
        if (v.getId() == R.id.pic_button) {
            if (pic_button.isSelected()) {
                if (listener != null) {
                    listener.shotPicOnclick();
                }
            } else {
                translate(pic_layout, pic_button, middleX - width, middleX,
                        SCALE_SMALL, SCALE_BIG);
                translate(video_layout, video_button, middleX, middleX + width,
                        SCALE_BIG, SCALE_SMALL);
            }
        } else if (v.getId() == R.id.video_button) {
            if (video_button.isSelected()) {
                if (listener != null) {
                    listener.shotVideoOnclick();
                }
            } else {
                // Example with middleX 300 and width 200: video slides from 500 to 300 and grows,
                // and picture slides from 300 to 100 and shrinks.
                translate(video_layout, video_button, middleX + width, middleX,
                        SCALE_SMALL, SCALE_BIG);
                translate(pic_layout, pic_button, middleX, middleX - width,
                        SCALE_BIG, SCALE_SMALL);
            }
        }
    }

    private RelativeLayout pic_layout;   //图片布局
    private RelativeLayout video_layout; //视频布局

    private Button pic_button;    //图片按钮
    private Button video_button;  //视频按钮

    private float middleX;
    /**
     * Used as the spacing between slots, so both layouts are assumed to share this width.
     */
    private int width;

    /**
     * Kept only to build the GestureDetector in showVideoController.
     */
    private Context context;

    private void setDefaultSelect() {
        pic_button.setScaleX(SCALE_BIG);
        pic_button.setScaleY(SCALE_BIG);
        pic_button.setSelected(true);
    }

    /**
     * Slides layout from preX to desX while btn scales from preScale to desScale, all linearly
     * over DURATION. Selecting or deselecting is inferred from the scale direction alone, so the
     * incoming option must be given SCALE_SMALL to SCALE_BIG.
     */
    private void translate(View layout, final Button btn,
                           float preX, final float desX,
                           final float preScale, final float desScale) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "X", preX, desX);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator scaleBigX = ObjectAnimator.ofFloat(btn, "scaleX", preScale, desScale);
        final ObjectAnimator scaleBigY = ObjectAnimator.ofFloat(btn, "scaleY", preScale, desScale);

        // Only the Y scale has a listener: all three animators start together and share one
        // duration, so its end marks the end of the switch.
        scaleBigY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A growing button becomes selected and the listener is told which option is now
                // active, while a shrinking one is deselected. Until then, isSelected still
                // reports the old choice, so a tap made during the animation is handled against
                // the old state.
                if (preScale < desScale) {
                    //放大的按钮成为选中项
                    btn.setSelected(true);
                    if (listener != null) {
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

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleBigX.setDuration(DURATION);
        scaleBigX.setInterpolator(new LinearInterpolator());

        scaleBigY.setDuration(DURATION);
        scaleBigY.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(scaleBigX).with(scaleBigY);
        set.start();
    }


    /**
     * Dropping the detector turns off swipe switching in onTouchEvent.
     */
    public void hideVideoController() {
        video_layout.setVisibility(GONE);
        mGestureDetector = null;
    }

    /**
     * 显示视频控制布局，启动手势检测
     */
    public void showVideoController() {
        // A new detector is built on each call, replacing any earlier one.
        video_layout.setVisibility(VISIBLE);
        //GestureDetector检测手指划动操作
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {

                // Returning false here does not stop later events, because onTouchEvent ignores
                // the detector's result and returns true itself.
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

                // Horizontal travel of more than 120 pixels counts as a switch. For example, a
                // swipe from X 500 to X 300 gives 200 and selects video, while one from 500 to 450
                // gives 50 and is ignored.
                if (e1.getX() - e2.getX() > 120) {
                    //向左划，切换到视频
                    if (!video_button.isSelected()) {
                        // Skipped when video is already selected, but the fling is still reported
                        // as handled.
                        translate(video_layout, video_button, middleX + width, middleX,
                                SCALE_SMALL, SCALE_BIG);
                        translate(pic_layout, pic_button, middleX, middleX - width,
                                SCALE_BIG, SCALE_SMALL);
                    }

                    return true;
                } else if (e1.getX() - e2.getX() < -120) {
                    //向右划，切换到图片
                    if (!pic_button.isSelected()) {
                        translate(pic_layout, pic_button, middleX - width, middleX,
                                SCALE_SMALL, SCALE_BIG);
                        translate(video_layout, video_button, middleX, middleX + width,
                                SCALE_BIG, SCALE_SMALL);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    private GestureDetector mGestureDetector;

    /**
     * Unlike hideVideoController, this leaves the gesture detector and the selection state as they
     * are.
     */
    public void hidePicController() {
        pic_layout.setVisibility(GONE);
    }


    /**
     * The OnClick callbacks fire when the already selected button is tapped; the Selected
     * callbacks fire when a switch animation ends.
     */
    public interface IControllerListener {
        void shotPicOnclick();

        void shotVideoOnclick();

        void shotPicSelected();

        void shotVideoSelected();
    }

    /**
     * May stay null; every call site checks it first.
     */
    private IControllerListener listener;

    public void setControlListener(IControllerListener l) {
        this.listener = l;
    }
}

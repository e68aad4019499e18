/*
 * Draws an animated radar. Each frame shows a faint guide circle, a phone icon with an optional
 * name, an optional progress arc and a list of expanding, fading rings, then advances that state
 * by a fixed step. Nothing in the class schedules redraws, so the animation advances only as often
 * as onDraw runs, and the afterDraw listener gets the newest ring's radius after each frame. Rings
 * are RadarCircle objects in a LinkedList: a new one is appended once the newest grows past 30
 * percent of the width, and the oldest are dropped once beyond width plus height. The arc grows
 * until it passes 360 degrees and then notifies ProgressFinishListener.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.tcast.R;

import java.util.LinkedList;

public class RadarView extends View {
    /**
     * These are the values for setStyle; any other value behaves like STYLE_NORMAL because the
     * code only tests for STYLE_NO_DEVICE.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_DEVICE = 1;

    public interface Listener {
        public void afterDraw(float radius);
    }

    public interface ProgressFinishListener {
        public void onProgressFinish();
    }

    private ProgressFinishListener progressFinishListener;
    private Listener listener;
    private Bitmap phoneBitmap = null, phoneBitmap_1 = null;
    private String phoneName = null;
    private Paint namePaint = null;
    private TextPaint tPaint = null;
    private Paint progressPaint = null;
    private RectF oval = null;

    //进度成员
    private boolean startProgress = false;
    /**
     * Holds the arc length in degrees, drawn clockwise from the top. It is reset only by
     * stopProgress or setSweepAngle.
     */
    private float sweepAngle = 0;

    //圆成员
    private int circleX;
    private int circleY;
    private int width;
    private int height;
    private int style = STYLE_NORMAL;

    private int primaryRadius = 0;
    /**
     * Holds the pixels each ring grows per frame, capped at 2 in init.
     */
    private float radiuIncreasement = 0;
    private int alphaDecreasement = 1;


    private LinkedList<RadarCircle> myCircles = null;

    public RadarView(Context context) {
        super(context);
        init();
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        primaryRadius = (int) getResources().getDimension(R.dimen.tcast_radarview_radius);
        radiuIncreasement = getResources().getDimension(R.dimen.tcast_radar_view_radius_increasement);
        // An increment of 1.5 or less doubles the fade step to 2, so a ring starting at alpha 255
        // fades out in 128 frames rather than 255.
        if (radiuIncreasement > 2.0) {
            radiuIncreasement = 2.0f;
        }
        if (radiuIncreasement <= 1.5) {
            alphaDecreasement = 2;
        }
        initTextPaint();
        initProgressPaint();
        myCircles = new LinkedList<RadarCircle>();

        //初始时，list中只有一个RadarCircle
        RadarCircle circle = new RadarCircle(getResources());
        myCircles.add(circle);

        Bitmap tmphoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tcast_phone);
        Bitmap tmphoneBitmap_1 = BitmapFactory.decodeResource(getResources(), R.drawable.tcast_phone_1);

        int tmpWidth = tmphoneBitmap.getWidth();
        int tmpHeight = tmphoneBitmap.getHeight();


        int phoneWidth = (int) getResources().getDimension(R.dimen.tcast_phone_image_width);
        int phoneHeight = (int) getResources().getDimension(R.dimen.tcast_phone_image_height);

        Matrix matrix = new Matrix();
        // One matrix built from the first image's size scales both images to the phone dimension
        // resources; for example, a 180x240 source and a 90x120 target give a scale of 0.5 on each
        // axis.
        matrix.postScale((float) phoneWidth / tmpWidth, (float) phoneHeight / tmpHeight);
        phoneBitmap = Bitmap.createBitmap(tmphoneBitmap, 0, 0, tmpWidth, tmpHeight, matrix, true);
        phoneBitmap_1 = Bitmap.createBitmap(tmphoneBitmap_1, 0, 0, tmpWidth, tmpHeight, matrix, true);
    }

    private void initProgressPaint() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(getResources().getDimension(R.dimen.tcast_radar_view_progress_paint_stroke_width));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setARGB(255, 255, 255, 0);
    }

    private void initTextPaint() {
        tPaint = new TextPaint();
        tPaint.setTextSize(getResources().getDimension(R.dimen.tcast_phone_name_text_size));

        namePaint = new Paint();
        namePaint.setColor(Color.WHITE);
        namePaint.setTextSize(getResources().getDimension(R.dimen.tcast_phone_name_text_size));
        namePaint.setAntiAlias(true);
        namePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 初始时，固定phone图标的位置
         *
         */
        width = getWidth();
        height = getHeight();
        // The no-device style centres horizontally but sits at a third of the height, so a
        // 1080x1800 view gives (540,600) instead of (540,900).
        if (style == STYLE_NO_DEVICE) {
            circleX = (width / 2);
            circleY = (height / 3);
        } else {
            circleX = (width / 2);
            circleY = (height / 2);
        }
        // Drawing comes before logic, so each frame shows the state left by the previous frame's
        // advance, and the listener then gets the newest radius after this frame's growth.
        myDraw(canvas);
        logic();
        if (listener != null) {
            if (myCircles.size() > 0) {
                listener.afterDraw(myCircles.get(myCircles.size() - 1).getRadius());
            }
        }
    }

    private void myDraw(Canvas canvas) {
        RadarCircle drawable = null;
        /**
         * 引导圆
         */
        drawable = new RadarCircle(getResources());
        Paint paint = drawable.getPaint();
        paint.setStrokeWidth(2);
        canvas.drawCircle(circleX, circleY, drawable.getRadius(), paint);

        int t_circleX = circleX - phoneBitmap.getWidth() / 2;
        // Centres the icon, then raises it by a third of its width. For a 90x120 icon at (540,800)
        // that gives (495,710).
        int t_circleY = circleY - phoneBitmap.getHeight() / 2 - phoneBitmap.getWidth() / 3;

        /**
         * 画电话图标
         */
        if (style == STYLE_NO_DEVICE)
            canvas.drawBitmap(phoneBitmap_1, t_circleX, t_circleY, paint);
        else
            canvas.drawBitmap(phoneBitmap, t_circleX, t_circleY, paint);
        /**
         * 画电话名字
         */
        if (phoneName != null) {
            // measureText uses tPaint, which has the same text size as namePaint, so the name is
            // centred on the circle; its baseline sits below the icon by the offset dimension.
            int px = circleX - (int) (tPaint.measureText(phoneName)) / 2;
            int py = (int) (t_circleY + phoneBitmap.getHeight() + getResources().getDimension(R.dimen.tcast_phone_name_y_offset));

            canvas.drawText(phoneName, px, py, namePaint);
        }


        /**
         * 画旋转的进度条
         */
        if (startProgress) {
            // The arc's bounds are a square of side 2 * primaryRadius around the centre; radius
            // 100 at (540,900) gives (440,800) to (640,1000).
            int fly_x1 = circleX - primaryRadius;
            int fly_y1 = circleY - primaryRadius;
            int fly_x2 = fly_x1 + primaryRadius * 2;
            int fly_y2 = fly_y1 + primaryRadius * 2;
            oval = new RectF(fly_x1, fly_y1, fly_x2, fly_y2);
            if (style == STYLE_NO_DEVICE) {
                progressPaint.setColor(Color.GRAY);
                // The no-device style draws a full gray ring whatever sweepAngle is. The normal
                // branch resets the colour each frame because the gray branch may have changed it.
                canvas.drawArc(oval, 270, 360, false, progressPaint);
            } else {
                progressPaint.setARGB(255, 255, 255, 0);
                canvas.drawArc(oval, 270, sweepAngle, false, progressPaint);
            }
        }
        /**
         * 画圈圈
         */
        for (RadarCircle aMyCircles : myCircles) {
            // Rings are drawn in list order, oldest first, each with its own fading paint.
            canvas.drawCircle(circleX, circleY, aMyCircles.getRadius(), aMyCircles.getPaint());
        }

    }

    private void logic() {
        //一次循环中，整列整个list成员都变化
        for (RadarCircle aMyCircles : myCircles) {
            // Every ring grows and fades each frame. The result of desAlpha is ignored, so a ring
            // at alpha 0 keeps growing unseen until it is removed below.
            aMyCircles.addRadius(radiuIncreasement);
            aMyCircles.desAlpha(alphaDecreasement);
        }

        // With width 1080 the limit is 324 px; growing 2 px per frame from a base radius of 100, a
        // new ring appears every 113 frames.
        if (myCircles.size() > 0 && myCircles.get(myCircles.size() - 1).getRadius() > width * 0.30) {
            RadarCircle circle = new RadarCircle(getResources());
            myCircles.add(circle);
        }
        // Rings are removed by radius, not alpha, and at least one always remains, so there is
        // always a newest ring for the spawn test and the listener.
        while (myCircles.size() > 1 && myCircles.getFirst().getRadius() > width + height) {
            myCircles.removeFirst();
        }
        if (startProgress) {
            // From zero at 0.35 per frame, sweepAngle passes 360 after about 1029 frames, and the
            // finish callback fires on the next frame. The normal style then clears startProgress,
            // so it fires once; the no-device style keeps it set, so it fires every frame until
            // stopProgress.
            if (sweepAngle > 360) {
                if (style != STYLE_NO_DEVICE) {
                    startProgress = false;
                }
                if (progressFinishListener != null) {
                    progressFinishListener.onProgressFinish();
                }
            } else {
                sweepAngle += 0.35f;
            }
        }
    }

    public void startProgress() {
        this.startProgress = true;
    }

    /**
     * Resets the angle so the next startProgress begins at zero; startProgress alone leaves the
     * angle as it was.
     */
    public void stopProgress() {
        this.startProgress = false;
        sweepAngle = 0;
    }

    public void setAfterDrawListener(Listener listener) {
        this.listener = listener;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    /**
     * A value above 360 makes the next frame with progress running report finish.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public void setOnProgressFinishListener(ProgressFinishListener progressFinishListener) {
        this.progressFinishListener = progressFinishListener;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}

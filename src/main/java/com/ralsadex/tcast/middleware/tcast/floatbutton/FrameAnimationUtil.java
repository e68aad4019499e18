/*
 * Plays a looping frame-by-frame animation on an ImageView by decoding one drawable resource per
 * tick from a fixed list of frame ids. A java.util.Timer fires every 80 ms on its own thread and
 * advances a frame index that wraps to 0 after the last frame. The actual setImageBitmap call is
 * posted to the view's thread. startAnimation replaces any running timer, and stop cancels it and
 * clears the image. Posted updates check that the timer that produced them is still the current
 * one, so frames from a cancelled timer are not shown. readBitMap is also used on its own to load
 * a single resource image with less memory.
 */
package com.ralsadex.tcast.middleware.tcast.floatbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class FrameAnimationUtil {
    private final int[] mFrames;
    private final int mDuration;
    /**
     * Index where the tick wraps back to 0: 49 for the 50-frame touch list and 50 for the 51-frame
     * other list.
     */
    private final int mLastFrameNo;
    private final Context mContext;
    private final ImageView mImageView;
    private static final String TAG = FrameAnimationUtil.class.getSimpleName();

    private static final int DEFAULT_DURATION = 80;

    public FrameAnimationUtil(ImageView imageView, Context context) {
        this(imageView, context, true);
    }

    public FrameAnimationUtil(ImageView imageView, Context context, boolean touch) {
        mImageView = imageView;
        // The two-argument constructor passes true, so it plays DEFAULT_FRAMES_1.
        mFrames = touch ? DEFAULT_FRAMES_1 : DEFAULT_FRAMES_2;
        mDuration = DEFAULT_DURATION;
        mLastFrameNo = mFrames.length - 1;
        mContext = context;
    }

    /**
     * Fifty frames, resources 051 through 100, used when touch is true; static arrays are
     * initialized with the class, so they are ready before any constructor reads them.
     */
    private static final int[] DEFAULT_FRAMES_1 = {
            R.drawable.tcast_voice_touch_051,
            R.drawable.tcast_voice_touch_052,
            R.drawable.tcast_voice_touch_053,
            R.drawable.tcast_voice_touch_054,
            R.drawable.tcast_voice_touch_055,
            R.drawable.tcast_voice_touch_056,
            R.drawable.tcast_voice_touch_057,
            R.drawable.tcast_voice_touch_058,
            R.drawable.tcast_voice_touch_059,
            R.drawable.tcast_voice_touch_060,
            R.drawable.tcast_voice_touch_061,
            R.drawable.tcast_voice_touch_062,
            R.drawable.tcast_voice_touch_063,
            R.drawable.tcast_voice_touch_064,
            R.drawable.tcast_voice_touch_065,
            R.drawable.tcast_voice_touch_066,
            R.drawable.tcast_voice_touch_067,
            R.drawable.tcast_voice_touch_068,
            R.drawable.tcast_voice_touch_069,
            R.drawable.tcast_voice_touch_070,
            R.drawable.tcast_voice_touch_071,
            R.drawable.tcast_voice_touch_072,
            R.drawable.tcast_voice_touch_073,
            R.drawable.tcast_voice_touch_074,
            R.drawable.tcast_voice_touch_075,
            R.drawable.tcast_voice_touch_076,
            R.drawable.tcast_voice_touch_077,
            R.drawable.tcast_voice_touch_078,
            R.drawable.tcast_voice_touch_079,
            R.drawable.tcast_voice_touch_080,
            R.drawable.tcast_voice_touch_081,
            R.drawable.tcast_voice_touch_082,
            R.drawable.tcast_voice_touch_083,
            R.drawable.tcast_voice_touch_084,
            R.drawable.tcast_voice_touch_085,
            R.drawable.tcast_voice_touch_086,
            R.drawable.tcast_voice_touch_087,
            R.drawable.tcast_voice_touch_088,
            R.drawable.tcast_voice_touch_089,
            R.drawable.tcast_voice_touch_090,
            R.drawable.tcast_voice_touch_091,
            R.drawable.tcast_voice_touch_092,
            R.drawable.tcast_voice_touch_093,
            R.drawable.tcast_voice_touch_094,
            R.drawable.tcast_voice_touch_095,
            R.drawable.tcast_voice_touch_096,
            R.drawable.tcast_voice_touch_097,
            R.drawable.tcast_voice_touch_098,
            R.drawable.tcast_voice_touch_099,
            R.drawable.tcast_voice_touch_100
    };

    /**
     * Fifty-one frames, resources 000 through 050, used when touch is false.
     */
    private static final int[] DEFAULT_FRAMES_2 = {
            R.drawable.tcast_voice_untouch_000,
            R.drawable.tcast_voice_untouch_001,
            R.drawable.tcast_voice_untouch_002,
            R.drawable.tcast_voice_untouch_003,
            R.drawable.tcast_voice_untouch_004,
            R.drawable.tcast_voice_untouch_005,
            R.drawable.tcast_voice_untouch_006,
            R.drawable.tcast_voice_untouch_007,
            R.drawable.tcast_voice_untouch_008,
            R.drawable.tcast_voice_untouch_009,

            R.drawable.tcast_voice_untouch_010,
            R.drawable.tcast_voice_untouch_011,
            R.drawable.tcast_voice_untouch_012,
            R.drawable.tcast_voice_untouch_013,
            R.drawable.tcast_voice_untouch_014,
            R.drawable.tcast_voice_untouch_015,
            R.drawable.tcast_voice_untouch_016,
            R.drawable.tcast_voice_untouch_017,
            R.drawable.tcast_voice_untouch_018,
            R.drawable.tcast_voice_untouch_019,

            R.drawable.tcast_voice_untouch_020,
            R.drawable.tcast_voice_untouch_021,
            R.drawable.tcast_voice_untouch_022,
            R.drawable.tcast_voice_untouch_023,
            R.drawable.tcast_voice_untouch_024,
            R.drawable.tcast_voice_untouch_025,
            R.drawable.tcast_voice_untouch_026,
            R.drawable.tcast_voice_untouch_027,
            R.drawable.tcast_voice_untouch_028,
            R.drawable.tcast_voice_untouch_029,

            R.drawable.tcast_voice_untouch_030,
            R.drawable.tcast_voice_untouch_031,
            R.drawable.tcast_voice_untouch_032,
            R.drawable.tcast_voice_untouch_033,
            R.drawable.tcast_voice_untouch_034,
            R.drawable.tcast_voice_untouch_035,
            R.drawable.tcast_voice_untouch_036,
            R.drawable.tcast_voice_untouch_037,
            R.drawable.tcast_voice_untouch_038,
            R.drawable.tcast_voice_untouch_039,

            R.drawable.tcast_voice_untouch_040,
            R.drawable.tcast_voice_untouch_041,
            R.drawable.tcast_voice_untouch_042,
            R.drawable.tcast_voice_untouch_043,
            R.drawable.tcast_voice_untouch_044,
            R.drawable.tcast_voice_untouch_045,
            R.drawable.tcast_voice_untouch_046,
            R.drawable.tcast_voice_untouch_047,
            R.drawable.tcast_voice_untouch_048,
            R.drawable.tcast_voice_untouch_049,

            R.drawable.tcast_voice_untouch_050
    };

    /**
     * After play resets it, only the timer thread changes it; each tick reads it before advancing
     * so the posted update shows the frame chosen for that tick.
     */
    private int curFrame;
    private Timer timer;

    public void startAnimation() {
        // Cancelling the previous timer before making a new one keeps two timers from driving the
        // same view; play then restarts from frame 0.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        play();
    }

    public void stop() {
        // Once the timer is nulled, any update the old timer has already posted sees timer !=
        // owner and returns without drawing, so the cleared image stays clear.
        mImageView.setImageBitmap(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void play() {
        curFrame = 0;
        // Captured so each posted update can tell whether it still belongs to the active run.
        final Timer owner = timer;
        // A delay of 0 and a period of mDuration show frame 0 at once and then a new frame every
        // 80 ms; with schedule the period counts from each run's actual start, so a slow run
        // pushes later ticks back instead of bunching them.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Copied before advancing because the lambda runs later on the view's thread,
                // after curFrame has already moved on.
                final int frame = curFrame;
                mImageView.post(() -> {
                    if (timer != owner) {
                        return;
                    }
                    // Each tick decodes a new bitmap rather than reusing one; a null from a failed
                    // decode blanks the view for that frame.
                    mImageView.setImageBitmap(readBitMap(mContext, mFrames[frame]));
                });

                // With the touch list, index 49 wraps to 0, so frame 051 follows frame 100.
                if (curFrame == mLastFrameNo) {
                    curFrame = 0;
                } else {
                    curFrame++;
                }
            }
        }, 0, mDuration);
    }

    /**
     * 以最省内存的方式读取本地资源的图片
     */

    public static Bitmap readBitMap(Context context, int resId) {
        // Returns null when the resource cannot be opened or decoded; the error is only logged,
        // and the stream is closed whenever it was opened.
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Asks the decoder for 2 bytes per pixel instead of 4, e.g. about 0.5 MB rather than 1 MB
        // for a 512 by 512 frame.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;//内存量不足时会重新回收，释放内存
        opt.inInputShareable = true;

        //获取资源图片
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }
        return bitmap;
    }

}

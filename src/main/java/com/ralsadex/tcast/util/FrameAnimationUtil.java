/*
 * Plays a looping frame animation on an ImageView using 47 circle drawables at 80 ms per frame.
 * startAnimation creates a java.util.Timer whose background task picks the next frame index and
 * posts a decode-and-set step to the view's UI thread. stop clears the image and cancels the
 * timer. The timer field doubles as an ownership token, so steps posted by a cancelled timer do
 * nothing.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.ixralor.main.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class FrameAnimationUtil {
	private boolean start = false;
	private Timer timer;
	private int[] mFrameRess;
	private int[] mDurations;
	private int mDuration;
	private int mLastFrameNo;
	private ImageView mImageView;
	private int curFrame;
	private Context mContext;
	private final int DEFAULT_DURATION = 80;					
	/**
	 * Frame order is play order. The loop wraps from the last entry back to the first.
	 */
	private final int[] DEFAULT_FRAMES = {
		R.drawable.circle_1, R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4, R.drawable.circle_5,
		R.drawable.circle_6, R.drawable.circle_7, R.drawable.circle_8, R.drawable.circle_9, R.drawable.circle_10,
		R.drawable.circle_11, R.drawable.circle_12, R.drawable.circle_13, R.drawable.circle_14, R.drawable.circle_15, 
		R.drawable.circle_16, R.drawable.circle_17, R.drawable.circle_18, R.drawable.circle_19, R.drawable.circle_20, 
		R.drawable.circle_21, R.drawable.circle_22, R.drawable.circle_23, R.drawable.circle_24, R.drawable.circle_25, 
		R.drawable.circle_26, R.drawable.circle_27, R.drawable.circle_28, R.drawable.circle_29, R.drawable.circle_30, 
		R.drawable.circle_31, R.drawable.circle_32, R.drawable.circle_33, R.drawable.circle_34, R.drawable.circle_35, 
		R.drawable.circle_36, R.drawable.circle_37, R.drawable.circle_38, R.drawable.circle_39, R.drawable.circle_40, 
		R.drawable.circle_41, R.drawable.circle_42, R.drawable.circle_43, R.drawable.circle_44, R.drawable.circle_45, 
		R.drawable.circle_46, R.drawable.circle_47
	};
	
	public FrameAnimationUtil(ImageView pImageView, Context context) {
		mImageView = pImageView;
		mFrameRess = DEFAULT_FRAMES;
		mDuration = DEFAULT_DURATION;
        // Index of the final frame, 46 for the default list, at which the counter wraps to 0.
        mLastFrameNo = mFrameRess.length - 1;
        mContext = context;
	}
	
	/**
	 * 开始图像动画
	 */
	public void startAnimation() {
		Log.i("anim_debug", "startAnimation start = " + start);
		// Cancels any running timer first, so at most one schedule advances frames at a time.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		play();
	}
	
	/**
	 * 停止图像动画
	 */
	public void stop() {
		// Setting timer to null makes every step already posted to the view fail the ownership
		// check, so no frame reappears after the image is cleared.
		start = false;
		Log.i("anim_debug", "stop start = " + start);
		mImageView.setImageBitmap(null);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	private void play() {
		// Each start begins from the first frame, not from where a previous run stopped.
		curFrame = 0;
		// Captures the timer this schedule belongs to. The posted step later compares it against
		// the current field.
		final Timer owner = timer;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Copies the index before it is advanced below, so the posted step shows the frame
				// chosen on this tick.
				final int frame = curFrame;
				mImageView.post(new Runnable() {
					public void run() {
						// Drops the step if stop or a new startAnimation has replaced the timer
						// since this tick was posted.
						if (timer != owner) {
							return;
						}
						mImageView.setImageBitmap(
								readBitMap(mContext, mFrameRess[frame]));
					}
				});
				if (curFrame == mLastFrameNo) {
					curFrame = 0;
				} else {
					curFrame++;
				}
			}
		}, 0, mDuration);
	}
	
	/**
	 * Decodes a raw drawable resource on every call, without caching, so each frame allocates a
	 * new bitmap. RGB_565 uses two bytes per pixel and drops transparency. decodeStream returns
	 * null if decoding fails.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.w("anim_debug", "close failed", e);
			}
		}
	}

}

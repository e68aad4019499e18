package com.ralsadex.tcast.middleware.tcast.floatbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.ff.component.utils.common.ConvertUtils;

/**
 * Floating window over other apps (while a log is being recorded): one tappable marker at the
 * right edge. Needs the overlay permission; without it nothing is shown.
 */
public class TFloatWindow {

    public interface OnFloatClickListener {
        void onClick();
    }

    private final WindowManager mWindowManager;
    private final TextView mView;
    private OnFloatClickListener mListener;
    private boolean mShowing;

    public TFloatWindow(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = new TextView(context);
        mView.setText("REC");
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.RED);
        mView.setGravity(Gravity.CENTER);
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    public boolean isShowFloat() {
        return mShowing;
    }

    public void showFloatWindow() {
        if (mShowing) {
            return;
        }
        int size = ConvertUtils.dp2px(48);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            mWindowManager.addView(mView, params);
            mShowing = true;
        } catch (RuntimeException e) {
            mShowing = false;
        }
    }

    public void hideFloatWindow() {
        if (mShowing) {
            mWindowManager.removeView(mView);
            mShowing = false;
        }
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        mListener = listener;
    }
}

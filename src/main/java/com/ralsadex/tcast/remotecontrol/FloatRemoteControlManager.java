/*
 * Shows a draggable floating button in a system overlay window that opens the remote-control
 * screen when tapped. The single manager instance owns the window, the two button bitmaps and the
 * shared window layout params, while its inner FloatView turns touch events into window moves and
 * clicks. createView must run before any touch, since it builds the view, loads the normal image
 * and adds the window. removeView detaches it and frees the bitmaps. The static isShowFloatView
 * flag tells both methods, and the drag code, whether the window is attached.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.FrameAnimationUtil;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class FloatRemoteControlManager implements View.OnClickListener{

    private static final String TAG = "FloatRemote";
    /**
     * Created lazily by getInstance. The constructor is private, so this is the only way to get
     * the manager.
     */
    private static FloatRemoteControlManager mManager = null;

    private FloatView floatView = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowManagerParams = null;
    private Context mContext = null;

    private int screenWidth;
    private int screenHeight;
    /**
     * Set true right after addView in createView and false in removeView. It stops a second window
     * from being added and keeps updateViewLayout off a view that is not attached.
     */
    public static boolean isShowFloatView = false;
    /**
     * -1 means not looked up yet. The first drag fills it through getStatusBarHeight, and it is
     * never looked up again, even when the result is 0.
     */
    private int statusBarHeight = -1;
    /**
     * Decoded once on first use and reused on every press and release. removeView recycles both
     * and sets them back to null.
     */
    private Bitmap remote_float = null;
    private Bitmap remote_float_touched = null;

    /**
     * Shows the pressed image when touch is true and the normal one otherwise, decoding each only
     * if it is null. floatView must already exist, which is why createView calls this only after
     * constructing it.
     */
    private void setRemoteImg(Context context, boolean touch) {
        if (touch) {
            if (remote_float_touched == null) {
                remote_float_touched = FrameAnimationUtil.readBitMap(mContext, R.drawable.remote_float);
            }
            floatView.setImageBitmap(remote_float_touched);
        } else {
            if (remote_float == null) {
                remote_float = FrameAnimationUtil.readBitMap(mContext, R.drawable.remote_float_normal);
            }
            floatView.setImageBitmap(remote_float);
        }
    }

    /**
     * Handles its own drag and click detection, so it sees every gesture through onTouchEvent. As
     * an inner class it reads the manager's mContext, statusBarHeight and isShowFloatView.
     */
    public class FloatView extends ImageView {

        private WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        /**
         * Taken from the same application getter createView uses for windowManagerParams. Writing
         * x and y here and passing the params to updateViewLayout is what moves the window.
         */
        private WindowManager.LayoutParams layoutParams = ((NScreenApplication) getContext().getApplicationContext()).getMywmParams();
        /**
         * mTouchX/mTouchY are the finger's offset inside the view at press time, which keeps the
         * grab point under the finger. mStartX/mStartY are the screen position at press, used for
         * the click test on release.
         */
        private float mTouchX, mTouchY, mStartX, mStartY;
        private OnClickListener mClickListener;

        private float rawX, rawY;
        private float lastX;
        private float lastY;

        public FloatView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Screen-absolute coordinates are stored for every action, so updateViewPosition
            // always works from the latest finger position.
            rawX = event.getRawX();
            rawY = event.getRawY();

            Log.i("tag", "currX" + rawX + "====currY" + rawY); // 更随手指
            Log.v("tag", "Action:" + event.getAction());

            // DOWN records offsets and shows the pressed image, MOVE drags the window, and UP
            // places it one last time, restores the image and checks for a click.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setRemoteImg(mContext, true);
                    // 获取相对View的坐标，即以此View左上角为原点
                    mTouchX = event.getX();
                    mTouchY = event.getY();
                    mStartX = rawX;
                    mStartY = rawY;
                    lastX = event.getRawX();
                    lastY = event.getRawY();

                    Log.i("tag", "startX" + mTouchX + "====startY" + mTouchY); // 更随手指
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 更新浮动窗口位置参数
                    updateViewPosition();
                    lastX = event.getRawX();
                    lastY = event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    setRemoteImg(mContext, false);
                    updateViewPosition();
                    // Cleared only after the final position update, because that update still
                    // needs the grab offset.
                    mTouchY = mTouchX = 0;

                    // 当手指移动距离小于 5 时，视为点击
                    if (((rawX - mStartX) < 5.0 && (rawY - mStartY) < 5.0 && (mStartX - rawX) < 5.0 && (mStartY - rawY) < 5.0)

                            && mClickListener != null) {
                        // The four comparisons together mean |dx| < 5 and |dy| < 5 pixels. With a
                        // press at (100,200), a release at (103,198) counts as a click, while a
                        // release at (106,200) only moves the window.
                        Log.i("fanhm6", "float onclick");
                        mClickListener.onClick(this);
                    }
                    break;
            }
            // Every event is consumed, so the view keeps receiving MOVE and UP after DOWN.
            return true;
        }

        @Override
        public void setOnClickListener(OnClickListener listener) {
            // Stored instead of passed to ImageView, so the listener runs only from the movement
            // test in onTouchEvent, never from the platform's own click handling.
            mClickListener = listener;
        }

        /**
         * Puts the window's top-left at finger minus grab offset, then shifts it up by the status
         * bar height. Example: a finger at (300,500) that grabbed the view at (20,30), with a 60px
         * bar, gives x=280 and y=470-60=410.
         */
        private void updateViewPosition() {
            // 更新浮动窗口位置参数
            layoutParams.x = (int) (rawX - mTouchX);
            layoutParams.y = (int) (rawY - mTouchY);

            if (statusBarHeight == -1) {
                statusBarHeight = getStatusBarHeight(mContext);
            }
            if (statusBarHeight > 0) {
                layoutParams.y = layoutParams.y - statusBarHeight;
            }

            // 刷新
            if (isShowFloatView) {
                // Skipped while the window is detached, where updateViewLayout would have no view
                // to update.
                windowManager.updateViewLayout(this, layoutParams); // 调用刷新
            }
        }

    }

    private FloatRemoteControlManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a manager.
     */
    public static FloatRemoteControlManager getInstance() {
        if (mManager == null) {
            synchronized (FloatRemoteControlManager.class) {
                if (mManager == null) {
                    mManager = new FloatRemoteControlManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 新建浮动窗口
     */

    public void createView(Context c) {
        Log.i("shenzy", "" + "createView isShowFloatView = " + isShowFloatView);
        // Does nothing when a window is already showing, so repeated calls never stack buttons.
        if (!isShowFloatView) {
            mContext = c;
            // Built on the application context, so the overlay view is not tied to the Activity
            // passed in. That Activity is still kept in mContext for onClick.
            floatView = new FloatView(c.getApplicationContext());
            floatView.setOnClickListener(this);
            setRemoteImg(mContext, false);

            windowManager = (WindowManager) c.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

            Log.v("shenzy", "w:" + screenWidth + " h:" + screenHeight);
            // 保存WindowManager.LayoutParams
            windowManagerParams = ((NScreenApplication) c.getApplicationContext()).getMywmParams();
            // 设置window type
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            // 设置图片格式，效果为背景透明
            windowManagerParams.format = PixelFormat.RGBA_8888;
            // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
            windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // 调整悬浮窗显示的停靠位置为左侧置顶
            windowManagerParams.gravity = Gravity.TOP | Gravity.LEFT;
            // 设置悬浮窗口长宽数据
            windowManagerParams.width = CommonUtil.dip2px(mContext, 65.67);
            windowManagerParams.height = CommonUtil.dip2px(mContext, 73.33 );
            Log.v("shenzy", "windowManagerParams.width:" + windowManagerParams.width);
            Log.v("shenzy", "windowManagerParams.height:" + windowManagerParams.height);

            // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
            windowManagerParams.x = screenWidth - windowManagerParams.width;
            // The button starts flush with the right edge at two thirds of the screen height. On a
            // 1080x1920 screen with a 197px width, that is x=883, y=1280.
            windowManagerParams.y = screenHeight * 2 / 3;

            // 显示myFloatView图像
            windowManager.addView(floatView, windowManagerParams);
            // Set only after addView returns, so a failing addView leaves the flag false.
            isShowFloatView = true;
        }
    }

    /**
     * 移除浮动窗口
     */
    public void removeView(Context c) {
        // Works whether or not a window is showing, and always clears the flag and the cached
        // images.
        if (isShowFloatView) {
            windowManager.removeView(floatView);
        }
        isShowFloatView = false;
        // The window is removed before the images are recycled, so it does not draw them
        // afterwards. Setting them to null makes setRemoteImg decode them again after the next
        // createView.
        if (remote_float != null) {
            remote_float.recycle();
            remote_float = null;
        }
        if (remote_float_touched != null) {
            remote_float_touched.recycle();
            remote_float_touched = null;
        }
    }

    @Override
    public void onClick(View v) {

        Log.w(TAG, "start RemoteControlMainFragment");
        // Uses the context saved by the last createView. After opening the screen it reports the
        // same event name to two analytics calls.
        MainRemoteActivity.startRemoteActivity(mContext);

        MobclickAgent.onEvent(mContext, "RC_2_click_sum");
        CommonUtil.BIReport_Event(mContext, "RC_2_click_sum");

    }

    /**
     * Looks up the status_bar_height field of com.android.internal.R$dimen by reflection to get a
     * resource id, then converts it to pixels. Any exception leaves the fallback of 38, which
     * updateViewPosition then subtracts.
     */
    private static int getStatusBarHeight(Context context) {
        int sbar = 38;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }
}

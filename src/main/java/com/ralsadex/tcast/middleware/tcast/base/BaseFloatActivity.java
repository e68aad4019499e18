package com.ralsadex.tcast.middleware.tcast.base;

import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.tcast.floatbutton.RCFloatUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

/**
 * Screen with the floating remote button: the button shows while a TV is connected (and when a
 * subclass calls showFloatView, e.g. as it starts a cast); a tap calls onFloatButtonClick.
 */
public class BaseFloatActivity extends TraceableActivity {

    private RCFloatUtil mFloatUtil;
    private boolean mSupportDoubleTap = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (TCLDeviceManager.getInstance().isConnected()) {
            showFloatView();
        }
    }

    protected void showFloatView() {
        if (isFinishing()) {
            return;
        }
        if (mFloatUtil == null) {
            mFloatUtil = new RCFloatUtil(this, R.drawable.remote_float_normal, null);
            mFloatUtil.setOnFloatButtonClickListener(this::onFloatButtonClick);
        }
        mFloatUtil.createView();
    }

    /** Whether the screen takes the double-tap gesture (screens with their own touch pad turn it off). */
    protected void setSupportDoubleTap(boolean support) {
        mSupportDoubleTap = support;
    }

    /** Called when the floating button is tapped; subclasses open the remote control. */
    protected void onFloatButtonClick() {
    }
}

/*
 * Settings screen with one toggle that lets the phone report call-state changes to a connected
 * device. The toggle's state is persisted in ShareData under "incoming_call_switch". Switching it
 * on first needs READ_PHONE_STATE, requested with code 1006 and finished in
 * onRequestPermissionsResult. After that, mPhoneStateListener is registered with TelephonyManager.
 * The listener turns RINGING, OFFHOOK and IDLE into notifyCallStatus codes 1, 2 and 0, sent with
 * Build.MODEL, but only when a device is connected and SearchDeviceService reports calling-tip
 * support. The listener is removed in onDestroy.
 */
package com.ralsadex.tcast.tools.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.content.PermissionChecker;

import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.tcast.databinding.ActivitySmartcallBinding;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.util.PermissionUtils;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLPhoneCallStateProxy;

public class SmartCallActivity extends BaseActivity {
    private static final String TAG = SmartCallActivity.class.getSimpleName();
    ActivitySmartcallBinding mBinding;
    /**
     * This is true only after a ringing notification was actually sent; IDLE uses it so that a 0
     * is sent only to close out an earlier 1.
     */
    private boolean mIncomingMuteState = false;
    private Context mContext;
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // The stored switch is checked on every event because switching the toggle off does
            // not unregister the listener; it only makes this method return early.
            if (!ShareData.getShareBooleanData("incoming_call_switch", false)) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Reset on each ring so a true left over from an earlier call cannot trigger
                    // an IDLE notification for this one.
                    mIncomingMuteState = false;
                    if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportCallingTip() && ShareData.getShareBooleanData("com_ralsadex_global_nScreen_mute_mode", true)) {
                        mIncomingMuteState = true;
                        TCLPhoneCallStateProxy.getInstance().notifyCallStatus(1, Build.MODEL);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // This keys on mIncomingMuteState, not on the mute-mode setting. For example,
                    // a ring with mute mode on sends 1 and sets the flag, and hanging up sends 0.
                    // A ring with mute mode off sends nothing, and then so does IDLE.
                    if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportCallingTip() && mIncomingMuteState) {
                        mIncomingMuteState = false;
                        TCLPhoneCallStateProxy.getInstance().notifyCallStatus(0, Build.MODEL);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // OFFHOOK leaves mIncomingMuteState alone, so an answered call that was
                    // announced goes 1, then 2, then 0 when it ends.
                    if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportCallingTip() && ShareData.getShareBooleanData("com_ralsadex_global_nScreen_mute_mode", true)) {
                        TCLPhoneCallStateProxy.getInstance().notifyCallStatus(2, Build.MODEL);
                    }
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android O the CommonUtil.updateLocal call runs here, after super.onCreate; from O
        // up, attachContext handles it when the base context is attached instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            CommonUtil.updateLocal(this);
        }
        mBinding = ActivitySmartcallBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // This must be set before initialize, because the permission checks and TelephonyManager
        // lookups there and in the click listener read mContext.
        mContext = this;
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, Color.WHITE);
        initialize();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(attachContext(newBase));
    }

    /**
     * On O and above the base context is replaced with the one CommonUtil.updateResources returns;
     * older versions keep the original.
     */
    public Context attachContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? CommonUtil.updateResources(context) : context;
    }

    private void initialize() {
        initIncomingCallRemindingSwitch();
        mBinding.tvImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.incomingCallToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle's state at click time decides the branch. When it is opened without
                // the permission, the stored switch stays unchanged until the permission result
                // arrives.
                if (mBinding.incomingCallToggle.isOpened()) {
                    if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1006 must match the check in onRequestPermissionsResult, or
                        // the result is ignored.
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1006);
                    } else {
                        onIncomingCallSwitchCheckChanged(true);
                        ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                } else {
                    // Turning off only clears the stored flag; the listener stays registered until
                    // onDestroy and returns early from then on.
                    onIncomingCallSwitchCheckChanged(false);
                }
            }
        });
    }

    private void initIncomingCallRemindingSwitch() {
        boolean incomingCallChecked = ShareData.getShareBooleanData("incoming_call_switch", false);
        // A permission that has been missing or revoked forces both the stored flag and the toggle
        // to off, even if the flag was saved as true earlier.
        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            incomingCallChecked = false;
            onIncomingCallSwitchCheckChanged(false);
        } else if (incomingCallChecked) {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // The toggle is set only after the permission check, so it never shows on when listening
        // could not start.
        mBinding.incomingCallToggle.setOpened(incomingCallChecked);
    }

    private void onIncomingCallSwitchCheckChanged(boolean opened) {
        ShareData.setShareBooleanData("incoming_call_switch", opened);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1006) {
            // An empty result array, as when the request is cancelled, is treated like a denial.
            // The toggle is closed again and nothing is written to ShareData.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.rejectPermission(mContext, 1006);
                mBinding.incomingCallToggle.setOpened(false);
            } else {
                onIncomingCallSwitchCheckChanged(true);
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mContext is this activity, so it is still usable after super.onDestroy; LISTEN_NONE
        // stops call-state callbacks for the listener.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}

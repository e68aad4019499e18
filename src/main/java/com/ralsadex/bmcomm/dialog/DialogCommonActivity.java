/*
 * Shows one push dialog at a time inside an activity. start passes a queue node in an Intent,
 * onCreate or onNewIntent reads it back, and showDialog builds the dialog through PushManager,
 * replacing any dialog already shown. A dialog closes through a button, an expire countdown or a
 * close event from EventTransManager, and its dismissal finishes the activity unless a replacement
 * is being swapped in. Button messages are JSON whose type selects web, app, IoT or close
 * handling, and IoT nodes report to DialogHandle. onDestroy cancels the timer, asks DialogHandle
 * for the next dialog when the node is not IoT, and unregisters the listener.
 */
package com.ralsadex.bmcomm.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsadex.bmcomm.pushdialog.dialog.BasePushDialogFragment;
import com.ralsadex.bmcomm.pushdialog.listener.OnDialogBtnListener;
import com.ralsadex.bmcomm.pushdialog.manager.PushManager;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.router.iot.DefaultEventTransListener;
import com.ralsadex.bmcomm.router.iot.EventTransManager;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libcomm.global.utils.StatusBarUtil;
import com.ralsadex.liblog.TLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理弹窗
 *
 */
public class DialogCommonActivity extends AppCompatActivity {
    private static final String TAG = "TAG_DialogCommonActivity";

    private BasePushDialogFragment mDialog;
    private CommonDialogQueue.DialogNode mDialogNode;
    /**
     * Set while an old dialog is dismissed to make room for a new one, so that the old dialog's
     * dismiss listener skips finish and clears the flag.
     */
    private boolean mIsShowing;
    private CountDownTimer mCountDownTimer;

    private static final String KEY_DIALOG_DATA = "keyDialogData";

    /**
     * Values of the "type" field in a button message, matched in handleButton.
     */
    private static final String WEB_URL = "0";
    private static final String APP_URL = "1";
    private static final String IOT_URL = "2";
    private static final String CLOSE_URL = "3";

    /**
     * NEW_TASK lets a non-Activity context start this activity; SINGLE_TOP delivers a later node
     * to onNewIntent on the running instance instead of stacking a second one.
     */
    public static void start(Context context, CommonDialogQueue.DialogNode dialogNode) {
        Intent intent = new Intent(context, DialogCommonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_DIALOG_DATA, dialogNode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.i(TAG, "onCreate");
        StatusBarUtil.setStatusBar(this, true, 0);
        setContentView(R.layout.dialog_common_activity);
        parseData();
        initEvent();
    }

    private void initEvent() {
        EventTransManager.getInstance().registerListener(mEventTransListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TLog.i(TAG, "onNewIntent");
        // setIntent makes parseData read the new node instead of the node that onCreate received.
        setIntent(intent);
        parseData();
    }

    private void parseData() {
        Intent intent = getIntent();
        if (intent != null) {
            CommonDialogQueue.DialogNode dialogNode = intent.getParcelableExtra(KEY_DIALOG_DATA);
            showDialog(dialogNode);
        }
    }

    private void showDialog(CommonDialogQueue.DialogNode dialogNode) {
        TLog.i(TAG, "show");
        if (dialogNode == null) {
            finish();
            return;
        }
        mDialogNode = dialogNode;
        mIsShowing = false;
        if (mDialog != null && mDialog.isShowing()) {
            mIsShowing = true;
            mDialog.dismiss();
        }
        // The old timer is cancelled before the new dialog is built because its onFinish calls
        // closeRnDialog, which acts on mDialog and mDialogNode and would close the replacement.
        cancelCountTimer();
        mDialog = PushManager.getInstance().showDialog(mDialogNode.message, getSupportFragmentManager(), new OnDialogBtnListener() {
            @Override
            public void dialogBtnClick(String btnMsg) {
                handleButton(btnMsg);
            }
        });
        // mDialog is null at this point, so closeRnDialog dismisses nothing and only notifies
        // DialogHandle for IoT nodes.
        if (mDialog == null) {
            TLog.i(TAG, "mDialog is null");
            closeRnDialog();
            finish();
            return;
        }
        // Not cancelable, so back presses and outside touches do not close it.
        mDialog.setCancelable(false);
        mDialog.setOnBaseOnDismissListener(() -> {
            TLog.i(TAG, "OnDismiss");
            if (!mIsShowing) {
                finish();
            }
            mIsShowing = false;
        });
        startCountDown(mDialog, mDialogNode);
    }

    private void cancelCountTimer() {
        TLog.i(TAG, "cancelCountTimer");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void startCountDown(BasePushDialogFragment dialogFragment, CommonDialogQueue.DialogNode mDialogNode) {
        if (dialogFragment == null || mDialogNode.messageBean == null || mDialogNode.messageBean.getPopup() == null) {
            return;
        }
        // Expire is in seconds, and null or "0" means no auto-close. For example, "15" gives one
        // 15000 ms run whose interval equals its length, so onTick has nothing to do. A
        // non-numeric value also means no auto-close.
        String expire = mDialogNode.messageBean.getPopup().getExpire();
        TLog.i(TAG, "expire:" + expire);
        int expireTime = 0;
        try {
            expireTime = expire == null ? 0 : Integer.parseInt(expire);
        } catch (NumberFormatException e) {
            TLog.i(TAG, "invalid expire:" + expire);
        }
        if (expireTime != 0) {
            mCountDownTimer = new CountDownTimer(expireTime * 1000, expireTime * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // closeRnDialog already dismisses mDialog when it is showing, so the isShowing
                    // check stops the captured fragment from being dismissed a second time.
                    closeRnDialog();
                    if (dialogFragment.isShowing()) {
                        dialogFragment.dismiss();
                    }
                }
            }.start();
        }
    }

    private void handleButton(String btnMsg) {
        TLog.i(TAG, "handleButton:" + btnMsg);
        try {
            JSONObject json = new JSONObject(btnMsg);
            // A message without type returns before the dismiss below, leaving the dialog open and
            // its countdown running; a JSON parse failure is only logged and still goes on to the
            // dismiss.
            if (!json.has("type")) {
                return;
            }
            String type = json.optString("type");
            String link = json.optString("link");
            // An unknown type matches no case but still goes on to the dismiss.
            switch (type) {
                case WEB_URL:
                    enterWebView(link);
                    break;
                case APP_URL:
                    enterAppView(link);
                    break;
                case IOT_URL:
                    sendDataToRn(btnMsg);
                    break;
                case CLOSE_URL:
                    closeRnDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 开门弹窗点击后不关闭，只取消倒计时
        if (mDialog != null && !checkIsOpenDoorDialog(mDialogNode.message)) {
            mDialog.dismiss();
        } else{
            cancelCountTimer();
        }
    }

    /**
     * True for a JSON message whose popupType reads as "4"; text that does not parse counts as
     * false.
     */
    public boolean checkIsOpenDoorDialog(String message) {
        try {
            JSONObject messageObject = new JSONObject(message);
            if (messageObject.has("popupType") && TextUtils.equals(messageObject.optString("popupType"), "4")){
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 投递IOT消息到RN
    private void sendDataToRn(String btnMsg) {
        TLog.i(TAG, "sendDataToRn");
        if (mDialogNode == null) {
            return;
        }

        // The message is read from DialogHandle's current dialog rather than mDialogNode.
        // otherData becomes an empty string when absent, and a non-IoT node is still parsed but
        // sends nothing.
        String oldMessage = DialogHandle.INSTANCE.getCurrentDialog().message;
        try {
            JSONObject messageObject = new JSONObject(oldMessage);
            String otherData = messageObject.optString("otherData");

            if (mDialogNode.isIotDialog) {
                DialogHandle.INSTANCE.onSendFunction(btnMsg, otherData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; a close event finishes the activity
     * directly without dismissing the dialog first.
     */
    private DefaultEventTransListener mEventTransListener = new DefaultEventTransListener() {
        @Override
        public void closeRnDialogEvent() {
            TLog.i(TAG, "closeRnDialogEvent");
            finish();
        }

        @Override
        public void onCheckSafeCode(boolean isSuccess, String result) {
            TLog.i(TAG, "onCheckSafeCode");
            DialogHandle.INSTANCE.onCheckSafeCode(isSuccess, result);
        }
    };

    private void closeRnDialog() {
        TLog.i(TAG, "closeRnDialog");
        if (mDialogNode == null) {
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Only IoT nodes report the close to DialogHandle; other nodes just dismiss.
        if (mDialogNode.isIotDialog) {
            DialogHandle.INSTANCE.onCloseDialog();
        }
    }

    private void enterWebView(String url) {
        TLog.i(TAG, "enterWebView:" + url);
        // Routes to the "/uikit/web" page with the button link as its url extra.
        TclRouter
                .getInstance()
                .from(getWindow().getDecorView().getRootView())
                .build("/uikit/web")
                .withString("url", url)
                .navigation();
    }

    private void enterAppView(String url) {
        TLog.i(TAG, "enterAppView:" + url);
        TangramCellClickSupport.jumpByUrl(getWindow().getDecorView().getRootView(), url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.i(TAG, "onDestroy");
        // Cancelling keeps a pending onFinish from running after the activity is gone.
        cancelCountTimer();
        // 非iot弹窗处理完毕后再检测显示下一个弹窗
        if (mDialogNode != null && !mDialogNode.isIotDialog) {
            TLog.i(TAG, "showNext");
            DialogHandle.INSTANCE.showNextDialog();
        }
        EventTransManager.getInstance().unRegisterListener(mEventTransListener);
    }
}

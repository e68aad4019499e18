/*
 * Manages a single app-wide queue of push popups and shows them one at a time. Native popups are
 * drawn as a push dialog fragment on the top activity, while IoT popups are handed to a registered
 * OnShowListener, and button taps, closes and safe-code results go back through that listener.
 * Callers build a queue node with addNativeDialog or addIotDialog, and handleDialog enqueues it
 * and decides whether to show it now. The shown node, the live dialog, the auto-close timer and
 * the replacement flag are shared state, so showDialog has to reset the flag and the timer before
 * it creates a new dialog.
 */
package com.ralsadex.bmcomm.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.bmcomm.bean.MessageBean;
import com.ralsadex.bmcomm.bean.MsgBoxBean;
import com.ralsadex.bmcomm.offline.OfflineManager;
import com.ralsadex.bmcomm.pushdialog.dialog.BasePushDialogFragment;
import com.ralsadex.bmcomm.pushdialog.listener.OnDialogBtnListener;
import com.ralsadex.bmcomm.pushdialog.manager.PushManager;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.router.iot.DefaultEventTransListener;
import com.ralsadex.bmcomm.router.iot.EventTransManager;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.liblog.TLog;

import org.json.JSONException;
import org.json.JSONObject;

public enum DialogHandle {

    /**
     * The enum's one constant makes the handler a process-wide singleton; its constructor runs on
     * first access to INSTANCE.
     */
    INSTANCE();

    private static final String TAG = DialogHandle.class.getSimpleName();

    /**
     * Queue of pending popup nodes; its current node is what showRnDialog and sendDataToRn read.
     */
    private final com.ralsadex.bmcomm.dialog.CommonDialogQueue mDialogQueue = new com.ralsadex.bmcomm.dialog.CommonDialogQueue();

    /**
     * Fragment for the native popup most recently shown; it stays set after dismissal, so callers
     * check isShowing before acting on it.
     */
    private BasePushDialogFragment mDialog;

    /**
     * Set only while showDialog dismisses a dialog it is replacing, so that dialog's dismiss
     * listener does not advance the queue a second time.
     */
    private boolean mIsShowing;

    private CountDownTimer mCountDownTimer;

    private OnShowListener mOnShowListener;

    /**
     * Node most recently passed to showDialog; closeDialog, handleButton and sendDataToRn act on
     * it.
     */
    private com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode mDialogNode;

    /**
     * 跳转web
     */
    private static final String WEB_URL = "0";

    /**
     * 跳转app
     */
    private static final String APP_URL = "1";

    /**
     * 发送数据给RN
     */
    private static final String IOT_URL = "2";

    /**
     * 关闭
     */
    private static final String CLOSE_URL = "3";

    DialogHandle() {
        // Instance field initializers run before this constructor body, so mEventTransListener is
        // already built when it is registered.
        EventTransManager.getInstance().registerListener(mEventTransListener);
    }

    public void handlePushMes(MessageBean.MessageList data) {
        TLog.d(TAG, "handlePushMes");
        if (mOnShowListener != null) {
            mOnShowListener.onAddPushMes(data);
        }
    }

    public void offlineRelease() {
        mDialogQueue.release();
        closeDialog();
    }

    public void handleDialog(com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode node) {
        // enqueueDialog reports whether the new node should take over at once; if it does not and
        // a node is already current, the node waits in the queue.
        boolean precedence = mDialogQueue.enqueueDialog(node);
        TLog.i(TAG, "precedence:" + precedence);
        if (
                mDialogQueue.getCurrentDialog() == null
                        || precedence
        ) {
            showNextDialog();
        }
    }

    public com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode getCurrentDialog() {
        return mDialogQueue.getCurrentDialog();
    }

    public void showRnDialog() {
        // Shows the queue's current node natively whatever its IoT flag is; a null current node
        // makes showDialog return at once.
        com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode node = mDialogQueue.getCurrentDialog();
        showDialog(node);
    }

    public void showNextDialog() {
        TLog.i(TAG, "showNext");
        com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode node = mDialogQueue.nextDialog();
        if (node == null) {
            TLog.i(TAG, "nextDialog is empty");
            return;
        }
        // IoT nodes are not drawn here; the listener is told to show them, and with no listener
        // set the node is taken from the queue but never shown.
        if (node.isIotDialog) {
            if (mOnShowListener != null) {
                mOnShowListener.onShow(node);
            }
        } else {
            showDialog(node);
        }
    }


    /**
     * Returns false only when the JSON has popupType "0"; a missing key or malformed JSON gives
     * true.
     */
    public boolean checkIsNeedDialog(String dialogMes) {
        JSONObject jb = null;
        try {
            jb = new JSONObject(dialogMes);
            if (jb.has("popupType")) {
                if (TextUtils.equals(jb.optString("popupType"), "0")) {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean checkIOutmoded(MessageBean.MessageList messageList) {
        // With an invalid msgTime or a null expire the message is treated as showable and true is
        // returned.
        if (!
                ValidUtils.isValidData(
                        messageList.getPopup().getMsgTime()
                )
                        || messageList.getPopup().getExpire() == null
        ) {
            return true;
        }
        // Example: msgTime 10 s ago and expire "30" give 10000 <= 30000, so true; after 31 s the
        // result is false. A non-numeric expire throws NumberFormatException.
        long nowTime = System.currentTimeMillis() - DateUtils.DateToLong(messageList.getPopup().getMsgTime());
        long lastTime = Long.parseLong(messageList.getPopup().getExpire()) * 1000;

        final boolean needShow = nowTime <= lastTime;
        TLog.i(TAG, "checkIOutmoded:" + needShow);
        return needShow;
    }


    /**
     * businessPartyType is checked before pushType, so "businessPartyType":"1" returns false even
     * when pushType is "4"; with neither key, or with malformed JSON, the result is true.
     */
    public boolean checkIsIotMes(String dialogMes) {
        try {
            JSONObject jb = new JSONObject(dialogMes);
            if (jb.has("businessPartyType")) {
                return TextUtils.equals(jb.optString("businessPartyType"), "2");
            } else if (jb.has("pushType")) {
                return TextUtils.equals(jb.optString("pushType"), "4");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void addNativeDialog(String dialogMes) {
        com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode dialogNode = com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode.obtain();
        supplementDetail(dialogNode, dialogMes);
        dialogNode.message = dialogMes;
        dialogNode.isIotDialog = false;
        dialogNode.isNewDialog = true;

        handleDialog(dialogNode);
    }

    public void addIotDialog(MsgBoxBean msgBoxBean, boolean isNewDialog) {

        com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode dialogNode = com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode.obtain();
        supplementDetail(dialogNode, msgBoxBean.data);
        dialogNode.msgBoxBean = msgBoxBean;
        dialogNode.message = msgBoxBean.data;
        dialogNode.isIotDialog = true;
        dialogNode.isNewDialog = isNewDialog;
        dialogNode.topic = msgBoxBean.topic;

        handleDialog(dialogNode);
    }


    public void supplementDetail(com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode dialogNode, String dialogMes) {

        dialogNode.messageBean = GsonUtils.fromJson(dialogMes, MessageBean.MessageList.class);
        if (dialogNode.messageBean != null && dialogNode.messageBean.getPopup() != null && dialogNode.messageBean.getPopup().getPriority() != null) {
            // Priority keeps its default when popup or priority is absent; a non-numeric priority
            // string throws NumberFormatException out of this method.
            dialogNode.priority = Integer.parseInt(dialogNode.messageBean.getPopup().getPriority());
        }
    }

    private void showDialog(com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode dialogNode) {
        TLog.i(TAG, "show");
        if (dialogNode == null) return;
        mDialogNode = dialogNode;

        // The old dialog is dismissed with the flag raised, so its dismiss listener skips
        // handleDismiss and does not pull another node while this one is being shown.
        mIsShowing = false;
        if (mDialog != null && mDialog.isShowing()) {
            mIsShowing = true;
            mDialog.dismiss();
        }

        // Stops the previous popup's auto-close timer so that it cannot close the new dialog.
        cancelCountTimer();

        Activity activity = OfflineManager.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity && !activity.isDestroyed()) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            mDialog = PushManager.getInstance().showDialog(dialogNode.message, fragmentActivity.getSupportFragmentManager(), new OnDialogBtnListener() {
                @Override
                public void dialogBtnClick(String onDialogData) {
                    handleButton(onDialogData);
                }
            });
        } else {
            // With no usable FragmentActivity on top, this node is skipped and the next queued
            // node is tried.
            showNextDialog();
            return;
        }

        if (mDialog == null) {
            TLog.i(TAG, "mDialog is null");
            closeDialog();
            return;
        }

        // Popups close only through buttons, the expiry timer or explicit close calls, not through
        // back press.
        mDialog.setCancelable(false);

        mDialog.setOnBaseOnDismissListener(() -> {
            TLog.i(TAG, "OnDismiss");
            if (!mIsShowing) {
                // A dismissal that was not a replacement stops the timer and, for native nodes,
                // moves on to the next queued popup.
                handleDismiss();
            }
            mIsShowing = false;
        });
        startCountDown(mDialog, mDialogNode);
    }

    private void handleDismiss(){
        cancelCountTimer();

        if (mDialogNode != null && !mDialogNode.isIotDialog) {
            TLog.i(TAG, "showNext");
            showNextDialog();
        }
    }

    private void startCountDown(BasePushDialogFragment dialogFragment, com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode dialogNode) {
        // Without popup data no timer is started, so the dialog stays until a button or close
        // event dismisses it.
        if (dialogFragment == null || dialogNode.messageBean == null || dialogNode.messageBean.getPopup() == null) return;
        String expireTime = dialogNode.messageBean.getPopup().getExpire();
        TLog.i(TAG, "expire:" + expireTime);
        // Null, "0" or a non-numeric value means no auto-close.
        int time = 0;
        try {
            time = expireTime == null ? 0 : Integer.parseInt(expireTime);
        } catch (NumberFormatException e) {
            TLog.i(TAG, "invalid expire:" + expireTime);
        }
        if (time != 0) {
            // Using the full duration as the tick interval makes the timer act as one delay;
            // expire "5" closes the popup after 5000 ms.
            mCountDownTimer = new CountDownTimer(time * 1000, time * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    closeDialog();
                    // The fragment captured for this timer is dismissed, not mDialog, so a timer
                    // that escaped cancellation can only close its own popup.
                    if (dialogFragment.isShowing()) {
                        dialogFragment.dismiss();
                    }
                }
            };
            mCountDownTimer.start();
        }
    }

    private void handleButton(String rawData) {
        TLog.i(TAG, "handleButton:" + rawData);

        try {
            JSONObject jb = new JSONObject(rawData);
            if (!jb.has("type")) {
                return;
            }
            String jumpType = jb.optString("type");
            String jumpUrl = jb.optString("link");
            // Type "0" opens a web page, "1" opens an in-app route, "2" forwards the raw button
            // JSON to the RN side and "3" closes; any other type only reaches the dismissal step
            // below.
            switch (jumpType) {
                case WEB_URL:
                    enterWebView(jumpUrl);
                    break;
                case APP_URL:
                    enterAppView(jumpUrl);
                    break;
                case IOT_URL:
                    sendDataToRn(rawData);
                    break;
                case CLOSE_URL:
                    closeDialog();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Open-door popups (popupType "4") stay on screen after a tap and only lose their
        // auto-close timer; all other popups are dismissed, which through the dismiss listener
        // shows the next native popup.
        if (mDialog != null && !checkIsOpenDoorDialog(mDialogNode.message)) {
            mDialog.dismiss();
        } else {
            cancelCountTimer();
        }
    }

    public boolean checkIsOpenDoorDialog(String originalData) {
        try {
            JSONObject jb = new JSONObject(originalData);
            if (jb.has("popupType")) {
                if (TextUtils.equals(jb.optString("popupType"), "4")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void sendDataToRn(String rawData) {
        TLog.i(TAG, "sendDataToRn");
        if (mDialogNode == null) return;
        // otherData is read from the queue's current node, not from mDialogNode, and is forwarded
        // only when the shown node is an IoT popup.
        String originalData = INSTANCE.getCurrentDialog().message;
        String businessType = "";
        try {
            JSONObject data = new JSONObject(originalData);
            businessType = data.optString("otherData");
            if (mDialogNode.isIotDialog) {
                INSTANCE.onSendFunction(rawData, businessType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void enterWebView(String url) {
        TLog.i(TAG, "enterWebView:" + url);
        // Navigation is started from the top activity's root view; the route receives the link as
        // its "url" extra.
        TclRouter.getInstance()
                .from(OfflineManager.getInstance().getTopActivity().getWindow().getDecorView().getRootView())
                .build("/uikit/web")
                .withString("url", url)
                .navigation();
    }

    private void enterAppView(String url) {
        TLog.i(TAG, "enterAppView:" + url);
        TangramCellClickSupport.jumpByUrl(OfflineManager.getInstance().getTopActivity().getWindow().getDecorView().getRootView(), url);
    }


    private void cancelCountTimer() {
        TLog.i(TAG, "cancelCountTimer");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void onSendFunction(String rawData, String businessType) {
        if (mOnShowListener != null) {
            mOnShowListener.onSendFunction(rawData, businessType);
        }
    }

    public void onCloseDialog() {
        if (mOnShowListener != null) {
            mOnShowListener.onCloseDialog();
        }
    }

    /**
     * Does nothing until some node has been shown; otherwise it dismisses any visible native
     * dialog and, for IoT nodes, tells the listener to close its popup.
     */
    private void closeDialog() {
        TLog.i(TAG, "closeRnDialog");
        if (mDialogNode == null) return;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mDialogNode.isIotDialog) {
            onCloseDialog();
        }
    }

    /**
     * Bridges global IoT events: a close event only dismisses the native dialog, and safe-code
     * results are forwarded to the OnShowListener.
     */
    private DefaultEventTransListener mEventTransListener = new DefaultEventTransListener() {
        @Override
        public void closeRnDialogEvent() {
            TLog.i(TAG, "closeRnDialogEvent");
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onCheckSafeCode(boolean isSuccess, String token) {
            TLog.i(TAG, "onCheckSafeCode");
            INSTANCE.onCheckSafeCode(isSuccess, token);
        }
    };

    /**
     * Implemented by the RN side, which receives IoT popups, their button data, close requests and
     * safe-code results.
     */
    public interface OnShowListener {

        void onAddPushMes(MessageBean.MessageList data);

        void onShow(com.ralsadex.bmcomm.dialog.CommonDialogQueue.DialogNode node);

        void onSendFunction(String rawData, String businessType);

        void onCloseDialog();

        void onCheckSafeCode(boolean isSuccess, String token);

    }

    public void onCheckSafeCode(boolean isSuccess, String token) {
        TLog.i(TAG, "closeRnMsgBoxEvent");
        if (mOnShowListener != null) {
            mOnShowListener.onCheckSafeCode(isSuccess, token);
        }
    }

    public void setOnRnShowListener(OnShowListener onShowListener) {
        this.mOnShowListener = onShowListener;
    }
}

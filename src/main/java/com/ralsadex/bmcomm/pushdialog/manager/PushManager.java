/*
 * Turns a raw push message into a dialog fragment. The JSON's popupType picks one of three dialog
 * classes, and the full message is handed to that class's factory. The dialog is then shown and
 * given the caller's button listener. The manager is a lazily created singleton with no state of
 * its own.
 */
package com.ralsadex.bmcomm.pushdialog.manager;

import androidx.fragment.app.FragmentManager;

import com.ralsadex.bmcomm.pushdialog.dialog.BasePushDialogFragment;
import com.ralsadex.bmcomm.pushdialog.dialog.ImageTextDialog;
import com.ralsadex.bmcomm.pushdialog.dialog.TitleTextDialog;
import com.ralsadex.bmcomm.pushdialog.dialog.VideoCallDialog;
import com.ralsadex.bmcomm.pushdialog.listener.OnDialogBtnListener;
import com.ralsadex.bmcomm.utils.CommonLogUtils;

import org.json.JSONObject;

public class PushManager {
    private static PushManager iotPushManager = null;

    private PushManager() {

    }

    public static PushManager getInstance() {
        if (iotPushManager == null) {
            iotPushManager = new PushManager();
        }
        return iotPushManager;
    }

    /**
     * 弹窗样式类型：1、标题样式；2、图片左侧样式，3、图片右侧样式,4、视频通话接上样式
     */
    public BasePushDialogFragment showDialog(String pushMessage, FragmentManager fragmentManager, OnDialogBtnListener listener) {
        CommonLogUtils.d("pushMessage: " + pushMessage);
        BasePushDialogFragment mDialog = null;
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            // optString yields an empty string when popupType is absent; that matches no case and
            // leaves type at -1.
            String popupType = jsonObject.optString("popupType");
            int type = -1;
            switch (popupType) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
                case "4":
                    type = 3;
                    break;
            }
            // Example: popupType "3" maps to type 2 and, like "2", creates an ImageTextDialog. Any
            // unlisted value leaves mDialog null, so nothing is shown and null is returned.
            switch (type) {
                case 0:
                    mDialog = TitleTextDialog.getInstance(pushMessage);
                    break;
                case 1:
                case 2:
                    mDialog = ImageTextDialog.getInstance(pushMessage);
                    break;
                case 3:
                    mDialog = VideoCallDialog.getInstance(pushMessage);
                    break;
            }
            if (null != mDialog) {
                // The dialog is shown before its listener is attached, and both steps happen only
                // when a type matched.
                mDialog.show(fragmentManager, "pushMessageDialog");
                mDialog.setOnDialogBtnListener(listener);
            }
        } catch (Exception e) {
            // Malformed JSON, or a failure while showing, ends here and the method returns null.
            e.printStackTrace();
            mDialog = null;
        }
        return mDialog;
    }
}

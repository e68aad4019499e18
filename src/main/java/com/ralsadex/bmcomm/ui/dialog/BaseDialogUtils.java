/*
 * Static factories that build common BaseDialog setups by chaining its setters, pairing fixed
 * string and color resources with caller text and listeners. Methods named get return the dialog
 * for the caller to show, while the show methods also call show() themselves. A null listener
 * passed for any button leaves that button dismissing the dialog.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.bmcomm.ui.dialog.BaseDialog.OnBaseDialogClickListener;
import com.ralsadex.libaarwrapper.R;

@Deprecated
public class BaseDialogUtils {
    public BaseDialogUtils() {
    }

    /**
     * Only the title and content are revealed, so the button row stays hidden as onCreate left it.
     */
    public static BaseDialog getTitleDialog(Context context, String title, String content) {
        return (new BaseDialog(context)).setStrTitle(title).setStrContent(content);
    }

    public static BaseDialog getUpgradeFailDialog(Context context, String message, OnBaseDialogClickListener onLeftClickListener, OnBaseDialogClickListener onRightClickListener) {
        return (new BaseDialog(context)).setStrTitle(R.string.comm_tip_upgrade_fail).setStrContent(message).setStrLeftBtn(R.string.comm_cancel, 0, onLeftClickListener).setStrRightBtn(R.string.comm_btn_retry, 0, onRightClickListener);
    }

    public static void showOffDeviceOfflineDialog(Context context) {
        BaseDialog dialog = new BaseDialog(context);
        // The single right button dismisses explicitly; passing null would give the same result
        // through BaseDialog.onClick.
        dialog.setStrContent(R.string.common_dialog_device_offline).setStrRightBtn(R.string.comm_btn_comment_know, 0, (v, dialog2) -> dialog2.dismiss());
        dialog.show();
    }

    /**
     * Note the argument order: rightText comes before leftText. The left button gets color333333
     * and the right button gets color_E64C3D.
     */
    public static Dialog getDoubleButtonDialog(Context context, String content, String rightText, String leftText, OnBaseDialogClickListener listener, OnBaseDialogClickListener left) {
        return (new BaseDialog(context)).setStrContent(content).setStrLeftBtn(leftText, context.getResources().getColor(R.color.color333333), left).setStrRightBtn(rightText, context.getResources().getColor(R.color.color_E64C3D), listener);
    }

    public static Dialog getDoubleButtonDialog(Context context, int headImage, String title, String content, String rightText, OnBaseDialogClickListener listener) {
        // The left cancel button has no listener, so it just dismisses.
        return (new BaseDialog(context)).setHeadImage(headImage).setStrTitle(title).setStrContent(content).setStrLeftBtn(R.string.comm_cancel, context.getResources().getColor(R.color.color333333), null).setStrRightBtn(rightText, context.getResources().getColor(R.color.color_E64C3D), listener);
    }

    public static void showDeviceUpgradeDialog(Context context, String content, OnBaseDialogClickListener leftListener, OnBaseDialogClickListener rightListener) {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setStrTitle(R.string.comm_tip_device_upgrate).setStrContent(content).setStrLeftBtn(R.string.comm_cancel, 0, leftListener).setStrRightBtn(R.string.comm_btn_upgrate, 0, rightListener);
        dialog.show();
        // Sets the content view's layout gravity inside its LinearLayout parent, which aligns the
        // view's box rather than its text, to the start edge; the params change applies on the
        // next layout pass after show.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog.getTvContent().getLayoutParams();
        layoutParams.gravity = Gravity.START;
        dialog.getTvContent().setLayoutParams(layoutParams);
    }

    public static void showErrorInfoDialog(Context context) {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setStrContent(R.string.common_error_version_info).setStrRightBtn(R.string.comm_btn_comment_know, 0, new OnBaseDialogClickListener() {
            @Override
            public void onClick(View v, BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public static BaseDialog getPromptDialog(final Context context, String message, String buttonName, int resourceId, OnBaseDialogClickListener onBaseDialogClickListener) {
        final BaseDialog baseDialog = new BaseDialog(context);
        // Replaces the base layout with the prompt layout, so BaseDialog's own fields still point
        // at views of the old layout, and its setters and show() adjustments do not change what
        // this dialog displays.
        baseDialog.setContentView(R.layout.comm_view_dialog_prompt);
        TextView txtContent = baseDialog.findViewById(R.id.txt_content);
        TextView btnConfirm = baseDialog.findViewById(R.id.btn_confirm);
        ImageView ivPicture = baseDialog.findViewById(R.id.iv_picture);
        baseDialog.setCanceledOnTouchOutside(false);
        txtContent.setText(message);
        // The message is rendered as HTML, so markup in it shows as formatting rather than as
        // literal tags.
        txtContent.setText(Html.fromHtml(message));
        btnConfirm.setText(buttonName);
        // A resourceId of 0 leaves the picture as the prompt layout defines it.
        if (resourceId != 0) {
            ivPicture.setVisibility(View.VISIBLE);
            ivPicture.setImageResource(resourceId);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBaseDialogClickListener == null) {
                    baseDialog.dismiss();
                } else {
                    // The listener receives the dialog and must dismiss it itself if it should
                    // close.
                    onBaseDialogClickListener.onClick(view, baseDialog);
                }
            }
        });
        return baseDialog;
    }

    /**
     * 获取一个带标题、内容的dialog
     */
    public static BaseDialog getDefaultDialogWithContent(Context context, String title, String content, OnBaseDialogClickListener right) {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setStrTitle(title);
        dialog.setStrContent(content);
        // Cancel has no listener, so it dismisses; confirm calls right, which is then responsible
        // for dismissing.
        dialog.setStrLeftBtn(R.string.comm_cancel, 0, null);
        dialog.setStrRightBtn(R.string.comm_confirm, 0, right);
        return dialog;
    }
}

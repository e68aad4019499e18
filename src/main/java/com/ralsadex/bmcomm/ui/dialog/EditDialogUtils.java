/*
 * Builds and shows a rename dialog on top of EditDialog. The existing name is prefilled, or a hint
 * is shown when there is none. A TextWatcher enables or greys out the save button and clamps the
 * input to TXT_LIMIT_COUNT characters. On save, the trimmed input is checked for emptiness,
 * repeats and unsupported characters before it is passed to DialogCallBack.onClickSure and the
 * dialog closes. The shorter overloads fill in defaults and delegate to the full one.
 */
package com.ralsadex.bmcomm.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class EditDialogUtils {
    /**
     * Maximum name length. The watcher cuts longer input back to its first 10 characters.
     */
    private static final int TXT_LIMIT_COUNT = 10;

    //修改名称的dialog
    public static EditDialog getModifyNickDialog(Context mContext, String nicKName,String title,DialogCallBack callBack) {
        // Repeat checking is on, and there is no list of other names to compare against.
        return getModifyNickDialog(mContext,nicKName,true,null,title,callBack);
    }

    //修改名称的dialog
    public static EditDialog getModifyNickDialog(Context mContext,String nicKName,boolean isNeedRepeat, String title,DialogCallBack callBack) {
        return getModifyNickDialog(mContext,nicKName,isNeedRepeat,null,title,callBack);
    }

    //修改名称的dialog
    public static EditDialog getModifyNickDialog(Context mContext, String nicKName,boolean isNeedRepeat,List<String> deviceNicks,String title,
                                                 DialogCallBack callBack) {
        EditDialog dialog = new EditDialog(mContext);
        // The caller's title is formatted into the comm_tip_title string.
        dialog.setStrTitle(StringUtils.getString(R.string.comm_tip_title,title));
        dialog.showCloseImage(false);
        // A name that passes isValidData is placed in the field with the cursor at its end.
        // Otherwise the field shows a hint built from the title.
        if (ValidUtils.isValidData(nicKName)) {
            dialog.setEditText(true,nicKName);
        } else {
            dialog.showEditText(true, mContext.getResources().getString(R.string.comm_str_change_name, title));
        }
        // Save starts enabled and the tip starts hidden. INVISIBLE keeps the tip's space, so the
        // layout does not jump when it appears.
        setConfirmBtnEnable(mContext, dialog);
        setDialogListener(mContext, title, dialog);
        dialog.setStrLeftBtn(mContext.getString(R.string.comm_cancel), 0, (view, d) -> {
           d.dismiss();
        });
        dialog.setStrRightBtn(mContext.getString(R.string.comm_save), 0, (view, d) -> {
            // Checks run in order: empty input, then a repeat of the current name, then a repeat
            // of a name in deviceNicks, then illegal characters, then emoji. Repeats show their
            // tip and return at once. Only when tip is still 0 does the callback fire and the
            // dialog close. Example: current name "Kitchen" with input " Kitchen " trims to
            // "Kitchen", so the repetition tip is shown and the dialog stays open.
            int tip = 0;
            String deviceNick = d.getInputContent();
            if (TextUtils.isEmpty(deviceNick)) {
                tip = R.string.comm_tip_unsuport_char;
            } else if (isNeedRepeat && nicKName != null && nicKName.trim().equals(deviceNick.trim())) {
                int resStr = R.string.comm_room_repetition;
                d.setTxtTip(mContext.getResources().getString(resStr, title));
                return;
            }
            else if(isNeedRepeat && (deviceNicks != null && deviceNicks.contains(deviceNick.trim()))) {
                int resStr = R.string.comm_room_repetition;
                d.setTxtTip(mContext.getResources().getString(resStr, title));
                return;

            }else if (!ValidUtils.isLegalChar(d.getInputContent())) {
                tip = R.string.comm_tip_unsuport_char;
            } else if (ValidUtils.containsEmoji(d.getInputContent())) {
                tip = R.string.comm_tip_unsuport_char;
            }
            if (tip != 0) {
                d.setTxtTip(tip);
            } else {
                // The callback receives the trimmed name.
                callBack.onClickSure(deviceNick);
                d.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    private static void setConfirmBtnEnable(Context mContext,EditDialog dialog) {
        dialog.getBtnRight().setTextColor(mContext.getResources().getColor(R.color.color_E64C3D));
        dialog.getBtnRight().setClickable(true);
        dialog.getTxtTip().setVisibility(View.INVISIBLE);
    }

    /**
     * Grey text plus setClickable(false) stops taps from reaching the save listener.
     */
    private static void setConfirmBtnDisable(Context mContext,EditDialog dialog) {
        dialog.getBtnRight().setTextColor(mContext.getResources().getColor(R.color.color999999));
        dialog.getBtnRight().setClickable(false);
    }

    private static void setDialogListener(Context mContext,String title,EditDialog dialog) {
        dialog.setEditTextListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text re-enables save, and setConfirmBtnEnable also hides a tip shown
                // earlier.
                if (TextUtils.isEmpty(s)) {
                    setConfirmBtnDisable(mContext,dialog);
                } else {
                    setConfirmBtnEnable(mContext,dialog);
                }
                // Pasting 12 characters re-sets the first 10. That fires this watcher again with
                // length 10, which is not over the limit, so it stops. The nested call hides the
                // tip, and the lines after it make the max-length tip visible again.
                if (s.toString().length() > TXT_LIMIT_COUNT) {
                    dialog.setEditText(true,s.toString().substring(0, TXT_LIMIT_COUNT));
                    dialog.getEditText().setSelection(TXT_LIMIT_COUNT);
                    dialog.getTxtTip().setText(R.string.comm_max_text_length);
                    dialog.getTxtTip().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the field is emptied, the title-based hint is applied again.
                if (dialog.getInputContent().length() == 0) {
                    dialog.showEditText(true,mContext.getResources().getString(R.string.comm_str_change_name, title));
                }
            }
        });

    }
}

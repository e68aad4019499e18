/*
 * Shows a one-time warning dialog before the app uses mobile data, and reports the user's choice
 * to a listener. shouldShowAlert decides whether the dialog is needed by comparing the build
 * version code with the version stored in AppConfig. Pressing OK with the checkbox checked stores
 * the current version, so later calls return false for this build. The listener is resolved in
 * onAttach and cleared in onDetach, and every callback skips it when it is null.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.synoto.client.R;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.widget.RcAlertDialog;
import cn.synoto.sdk.common.client.widget.dialog.AlertDialogs;

import com.adups.remote.utils.DeviceUtils;

public class DataUseAlertDialogFragmentBase extends DialogFragment
{
    protected DataUseAlertListener listener;
    protected AppConfig prefs;

    private void initPrefs(Context ctx)
    {
        // Loaded lazily so that shouldShowAlert can run before the fragment is attached; onAttach
        // fills it otherwise, before onCreateDialog reads it.
        if (prefs == null)
        {
            prefs = AppConfig.getInstance(ctx);
        }
    }

    public boolean shouldShowAlert(Context ctx)
    {
        initPrefs(ctx);
        // For example, if the build version code is 120 and the stored value is "118" or absent,
        // this returns true; once "120" is stored it returns false. A device type of 1 always
        // yields false.
        return (BuildConfigProvider.getDeviceType() != 1
            && !TextUtils.equals(String.valueOf(BuildConfigProvider.getBuildVersionCode()), prefs.getSavedVersion()));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        initPrefs(activity.getApplicationContext());

        // Unlike the other dialogs here, a missing listener does not throw: listener stays null
        // and confirm or cancel only closes the dialog.
        if (DeviceUtils.isTablet() && getParentFragment() instanceof DataUseAlertListener)
        {
            listener = (DataUseAlertListener) getParentFragment();
        }
        else if (activity instanceof DataUseAlertListener)
        {
            listener = (DataUseAlertListener) activity;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (listener != null)
        {
            listener.onCancelled();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialogs.Builder builder = new AlertDialogs.Builder(getActivity());
        // The stored version is written only when the checkbox is checked, so OK without it leaves
        // the alert due again next time.
        builder.setPositiveButton(R.string.rcc_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                RcAlertDialog src = (RcAlertDialog) dialog;
                if (src.isChecked())
                {
                    prefs.setSavedVersion(String.valueOf(BuildConfigProvider.getBuildVersionCode()));
                }
                if (listener != null)
                {
                    listener.onConfirm();
                }
            }
        });

        builder.setNegativeButton(R.string.rcc_cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (listener != null)
                {
                    listener.onCancelled();
                }
            }
        });

        builder.setTitle(getString(R.string.support_check_dlg_title));
        builder.setCheckBox(true, "", null);
        builder.setMessage(getString(R.string.data_use_alert_dlg_text, getString(R.string.app_name)));

        // 通过返回键结束此界面,移动数据上网选择弹出框,等同于点击取消
        builder.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Back is consumed for both key-down and key-up, but onCancelled is sent only on
                // ACTION_UP, so one press reports one cancel.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP)
                    {
                        listener.onCancelled();
                    }
                    // 返回true表示按键事件已被处理,系统不再响应该按键事件
                    return true;
                }
                return false;
            }
        });
        // Because the dialog is not cancelable, back does not cancel it through the framework, and
        // the key listener above is what handles back.
        setCancelable(false);
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach()
    {
        listener = null;
        super.onDetach();
    }

    public interface DataUseAlertListener
    {
        // 用户选择移动数据上网弹框时,选择了确定
        void onConfirm();

        // 用户选择移动数据上网弹框时,选择了取消
        void onCancelled();
    }
}

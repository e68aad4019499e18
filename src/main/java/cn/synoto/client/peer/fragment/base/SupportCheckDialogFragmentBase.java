package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.widget.dialog.AlertDialogs;

/**
 * Tells the user this device can neither be controlled nor viewed (written for this project from
 * its callers, the start's stage 5); either button goes on as a decline.
 */
public class SupportCheckDialogFragmentBase extends DialogFragment {

    public interface SupportCheckListener {
        void onSupportDeclined();
    }

    private SupportCheckListener listener;

    /** Shown only when this device can neither be controlled (2) nor viewed (8). */
    public static boolean shouldShow(Context context) {
        return (NetworkUtils.getCapabilities(context) & (2 | 8)) == 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SupportCheckListener) {
            listener = (SupportCheckListener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialogs.Builder(getActivity())
                .setTitle(R.string.support_check_dlg_title)
                .setMessage(getString(R.string.local_not_supported))
                .setPositiveButton(R.string.rcc_ok, (d, w) -> {
                    if (listener != null) {
                        listener.onSupportDeclined();
                    }
                })
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }
}

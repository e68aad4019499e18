/*
 * Shows a confirm or cancel alert dialog whose title, message, icon, button labels and
 * cancelability come from its argument Bundle, and reports the user's choice to a host by tag.
 * Arguments must be set before the fragment attaches, because onAttach reads them to start
 * vibration or a ringtone and onCreateDialog reads them to build the dialog. The host is the
 * parent fragment if it implements DialogActionListener, otherwise the activity. The fragment is
 * itself the Runnable posted on a lazily created Handler to stop the alert after a timeout;
 * dismissal removes that callback, and cancel and detach stop the alert directly.
 */
package cn.synoto.client.common.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.ringer.AlertPlayer;
import cn.synoto.sdk.common.client.widget.RccDialog;
import cn.synoto.sdk.common.client.widget.alert.RccAlertDialog;

public class InquireDialogFragmentBase extends DialogFragment
        implements DialogInterface.OnClickListener, Runnable {
    /**
     * Resolved in onAttach and cleared in onDetach, so each callback checks it for null.
     */
    protected DialogActionListener listener;
    /**
     * Created only when vibration or the ringtone is started, so null means no timeout was ever
     * posted.
     */
    private Handler handler;

    private void ensureHandler() {
        if (handler == null)
            handler = new Handler();
    }

    /**
     * Subclasses can override this to supply a customised builder; onCreateDialog chains all
     * settings onto it.
     */
    protected RccAlertDialog.Builder createDialogBuilder(Activity activity) {
        return new RccAlertDialog.Builder(activity);
    }

    /**
     * With null arguments neither alert starts and no timeout is posted.
     */
    protected void startAlertAndTimeout() {
        Bundle arguments = getArguments();

        if (arguments != null && arguments.getBoolean("vibrator")) {
            AlertPlayer.startVibration(getActivity(), 0);
            ensureHandler();
        }

        if (arguments != null && arguments.getBoolean("playbell")) {
            AlertPlayer.startRingtone(getActivity(), 0);
            ensureHandler();
        }

        // Stop the vibration and ringtone once the connect timeout has passed
        if (handler != null) {
            // Delay is in milliseconds; when it elapses, run() calls stopAlert.
            handler.postDelayed(this, getResources().getInteger(R.integer.connect_timeout));
        }
    }

    /**
     * Arguments go in before show so that onAttach and onCreateDialog find them.
     */
    public void showWithArguments(FragmentManager fm, String tag, Bundle arguments) {
        setArguments(arguments);
        super.show(fm, tag);
    }

    /**
     * Stops both outputs whichever of them was started.
     */
    protected void stopAlert() {
        AlertPlayer.stopVibration(getActivity());
        AlertPlayer.stopRingtone();
    }

    /**
     * Assumes the dialog built by the builder is an RccDialog.
     */
    public RccDialog getAlertDialog() {
        return (RccDialog) super.getDialog();
    }

    @Override
    public Dialog getDialog() {
        return getAlertDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The alert starts as soon as the fragment attaches, before the dialog is created.
        startAlertAndTimeout();
        if (getParentFragment() instanceof DialogActionListener) {
            listener = (DialogActionListener) getParentFragment();
        } else {
            if (activity instanceof DialogActionListener) {
                listener = (DialogActionListener) activity;
            } else {
                // A host implementing neither interface makes attaching fail.
                throw new ClassCastException("listener faild");
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling silences the alert before the host is told; onDismiss still follows.
        stopAlert();
        if (listener != null)
            listener.onCancelled(getTag());
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive and negative buttons are handled. The negative button reports
        // onCancelled, the same callback as a cancel.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                if (listener != null)
                    listener.onConfirmed(getTag());
                break;
            case Dialog.BUTTON_NEGATIVE:
                if (listener != null)
                    listener.onCancelled(getTag());
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be non-null here. A missing label id reads as 0 and falls back, e.g. no
        // "yes_title" gives R.string.rcc_ok.
        Bundle arguments = getArguments();
        int yesTitle = arguments.getInt("yes_title", 0);
        if (yesTitle == 0) {
            yesTitle = R.string.rcc_ok;
        }
        int noTitle = arguments.getInt("no_title", 0);
        if (noTitle == 0) {
            noTitle = R.string.rcc_cancel;
        }
        // Reading the message as a CharSequence first keeps styled text; a plain String is the
        // fallback.
        CharSequence message = arguments.getCharSequence("message");
        if (message == null) {
            message = arguments.getString("message");
        }
        // The icon defaults to 0 and cancelable defaults to true.
        return createDialogBuilder(getActivity()).setTitle(arguments.getString("title"))
                .setMessage(message).setPositiveButton(yesTitle, this)
                .setNegativeButton(noTitle, this)
                .setIcon(arguments.getInt("icon"))
                .setIconUrl(arguments.getString("icon_url", null))
                .setCancelable(arguments.getBoolean("cancelable", true)).create();

    }

    @Override
    public void onDetach() {
        stopAlert();
        listener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed(getTag());
        }
        // Removing the pending timeout keeps run() from firing after the dialog is gone.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void run() {
        stopAlert();
    }

    public interface DialogActionListener {
        void onCancelled(String tag);

        void onConfirmed(String tag);

        void onDismissed(String tag);
    }
}

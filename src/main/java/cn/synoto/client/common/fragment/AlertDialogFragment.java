/*
 * Shows a title/message alert with one OK button and tells an owning listener, at most once per
 * dialog, that it has closed. Callers pass the title and message in the arguments Bundle through
 * showWithArguments or showTitleMessage. onAttach picks the listener from the parent fragment or
 * the activity. The cancel, click and dismiss callbacks all share the dismissReported flag, so
 * whichever fires first reports onDismissed with the fragment tag and the others stay silent.
 * onCreateDialog resets the flag for each new dialog.
 */
package cn.synoto.client.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.base.InquireDialogFragmentBase;
import cn.synoto.sdk.common.client.widget.BaseDialog;
import cn.synoto.sdk.common.client.widget.alert.AlertDialog;

/**
 * Dialog Fragment that can process android support library's Fragment framework
 * basically.
 */
public class AlertDialogFragment extends DialogFragment
		implements DialogInterface.OnClickListener {

	/**
	 * Receives onDismissed; it is null when neither the parent fragment nor the activity
	 * implements the interface, and onDetach clears it.
	 */
	private InquireDialogFragmentBase.DialogActionListener listener = null;

	/**
	 * Whether onDismissed has already been sent for the current dialog.
	 */
	private boolean dismissReported = false;

    /**
     * Show mode of the dialog. You should use this method to show. Instead of
     * DialogFragment's show() method.
     */
    public void showWithArguments(FragmentManager manager, String tag,
			Bundle arguments) {
		// Arguments are set before showing because onCreateDialog reads "title" and "message" from
		// them.
		setArguments(arguments);
		super.show(manager, tag);
	}

    /**
     * Simple title-message dialog show method.
     */
    public void showTitleMessage(FragmentManager manager, String tag,
			String title, String message) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		showWithArguments(manager, tag, args);
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment takes priority over the activity, but it is checked only on API 17
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getParentFragment() instanceof InquireDialogFragmentBase.DialogActionListener) {
            listener = (InquireDialogFragmentBase.DialogActionListener) getParentFragment();
        } else if (activity instanceof InquireDialogFragmentBase.DialogActionListener) {
            listener = (InquireDialogFragmentBase.DialogActionListener) activity;
        } else {
            listener = null;
        }
    }

    @Override
	public void onCancel(DialogInterface dialog) {
		// A cancelled dialog is normally also dismissed; onDismissed is sent only once per dialog.
		if (listener != null && !dismissReported) {
			dismissReported = true;
			listener.onDismissed(getTag());
		}

		super.onCancel(dialog);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Pressing OK reports the dismissal here, so the onDismiss that follows finds the flag
		// already set and sends nothing more.
		if (listener != null && !dismissReported) {
			dismissReported = true;
			listener.onDismissed(getTag());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The flag is reset for each new dialog; without this, a recreated dialog would never
        // report its dismissal.
        dismissReported = false;
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // getArguments() must not be null here, so showing through plain show() without arguments
        // fails.
        alert.setTitle(args.getString("title"));
        alert.setMessage((CharSequence) args.getString("message"));
		alert.setPositiveButton(R.string.rcc_ok, this);
        return alert.create();
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The base class handles the dismissal first; a report still happens only if cancel or
		// click has not already sent one.
		super.onDismiss(dialog);
		if (listener != null && !dismissReported) {
			dismissReported = true;
			listener.onDismissed(getTag());
		}
	}

    /**
     * Get the typed dialog instance.
     */
    public BaseDialog getAlertDialog(){
        // The cast assumes the dialog built in onCreateDialog is a BaseDialog; it returns null
        // before the dialog exists.
        return (BaseDialog) super.getDialog();
    }

	@Override
	public Dialog getDialog() {
		// Overridden so that callers of getDialog() go through the same BaseDialog cast.
		return getAlertDialog();
	}
}

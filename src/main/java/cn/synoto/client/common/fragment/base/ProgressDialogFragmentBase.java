/*
 * Shows a progress dialog with a message, forwards cancellation to a host and lets a host veto the
 * back key. showWithMessage stores the message as the "message" argument before showing. onAttach
 * applies the progress theme and resolves a required cancel listener and an optional dismiss
 * interceptor, checking the parent fragment before the activity. onCreateDialog builds an
 * RccProgressDialog with that theme. onCreateView then sets the dialog's message and installs this
 * fragment as its key listener.
 */
package cn.synoto.client.common.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.widget.RccProgressDialog;

public class ProgressDialogFragmentBase extends DialogFragment implements
		DialogInterface.OnKeyListener {
	public interface DismissInterceptor {
		boolean canDismiss(String tag);
	}

	/**
	 * Required host; cleared on detach.
	 */
	private DialogInterface.OnCancelListener cancelListener;
	/**
	 * Optional; when null, the back key is never intercepted.
	 */
	private DismissInterceptor dismissInterceptor;
	private FragmentManager fragmentManager;

	public void showWithMessage(FragmentManager fm, String tag, String message) {
		Bundle b = new Bundle();
		b.putString("message", message);
		setArguments(b);
		super.show(fm, tag);

		fragmentManager = fm;

	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

	@Override
	public void dismissAllowingStateLoss() {
		super.dismissAllowingStateLoss();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set here so that getTheme already returns this style when onCreateDialog runs later.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.RccProgressDialogTheme);
		if (getParentFragment() instanceof DialogInterface.OnCancelListener) {
			cancelListener = (DialogInterface.OnCancelListener) getParentFragment();
		} else {
			if (activity instanceof DialogInterface.OnCancelListener) {
				cancelListener = (DialogInterface.OnCancelListener) activity;
			} else {
				// Attaching fails when neither the parent fragment nor the activity can receive
				// cancellation.
				throw new ClassCastException("listener failed");
			}

		}
		// Resolved independently of the cancel listener, so it may come from a different host.
		if (getParentFragment() instanceof DismissInterceptor) {
			dismissInterceptor = (DismissInterceptor) getParentFragment();
		} else if (activity instanceof DismissInterceptor) {
			dismissInterceptor = (DismissInterceptor) activity;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (cancelListener != null)
			cancelListener.onCancel(dialog);
		super.onCancel(dialog);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new RccProgressDialog(getActivity(), getTheme());
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The dialog already exists here because DialogFragment creates it before the content
		// view. The arguments must hold the message put there by showWithMessage.
		RccProgressDialog dialog = (RccProgressDialog) getDialog();

		dialog.setMessage(getArguments().getString("message"));

		dialog.setOnKeyListener(this);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDetach() {
		cancelListener = null;
		super.onDetach();
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The back key is consumed when the interceptor refuses the dismissal
		if (keyCode == KeyEvent.KEYCODE_BACK && dismissInterceptor != null) {
			// For example, canDismiss returning false makes this return true, consuming the key so
			// the dialog stays open.
			return !dismissInterceptor.canDismiss(getTag());
		}
		// Other keys, and the back key without an interceptor, get default handling.
		return false;
	}
}

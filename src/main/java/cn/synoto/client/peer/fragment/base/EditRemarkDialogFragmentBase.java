/*
 * Edits the remark for one contact in a dialog, and reports a save or a cancel to the host
 * fragment or activity. The caller passes a Bundle with "remarks" (the current text) and
 * "target_uid" through showDialog. On Save, the trimmed input is compared with the original: an
 * unchanged remark is treated as a cancel, an empty unchanged one keeps the dialog open, and a
 * changed one passes validateRemark and then goes to onRemarkSaved. Cancel, back and a touch
 * outside report a cancel, and each user action is also logged through DataReporter.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.sdk.common.client.widget.RcAlertDialog;
import cn.synoto.sdk.common.client.widget.dialog.AlertDialogs;

import com.adups.synoto.datareportor.DataReporter;

public class EditRemarkDialogFragmentBase extends DialogFragment
{
    private EditRemarkListener listener;
    private EditText remarkInput;

    /**
     * Arguments must be set here before showing, because onCreateDialog reads them without a null
     * check.
     */
    public void showDialog(FragmentManager manager, Bundle args)
    {
        setArguments(args);
        super.show(manager, "");
    }

    /**
     * Subclasses override this hook; returning true stops a changed remark from being saved and
     * skips dismiss(). This base version accepts every change.
     */
    protected boolean validateRemark(String remark, String originalRemark)
    {
        return false;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if (getParentFragment() instanceof EditRemarkListener)
        {
            listener = (EditRemarkListener) getParentFragment();
        }
        else if (activity instanceof EditRemarkListener)
        {
            listener = (EditRemarkListener) activity;
        }
        else
        {
            // Attaching to a host that implements neither interface fails at once, so the listener
            // is always set while attached.
            throw new ClassCastException("listener failed");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        DataReporter.reportAction("动作_好友列表_备注_取消");
        if (listener != null)
        {
            listener.onRemarkCancelled();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On recreation, DialogFragment restores the saved style in super.onCreate, so the style
        // only needs setting on the first creation.
        if (savedInstanceState == null)
        {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.RcEditRemarksDialog);
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        final String originalRemark = getArguments().getString("remarks");

        final LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = layoutInflater.inflate(R.layout.dialog_edit_remark, null, false);
        remarkInput = (EditText) container.findViewById(R.id.edit_nickname);
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                if (which == Dialog.BUTTON_POSITIVE)
                {
                    DataReporter.reportAction("动作_好友列表_备注_确定");
                    String targetUid = getArguments().getString("target_uid");
                    String remarkStr = remarkInput.getText().toString().trim();

                    Bundle args = new Bundle();
                    args.putString("remarks", remarkStr);
                    args.putString("target_uid", targetUid);

                    // TextUtils.equals treats null and "" as different, so if "remarks" is absent
                    // and the input is blank, the else branch runs and, with the base
                    // validateRemark, saves "". Input "  Bob " against original "Bob" trims to an
                    // equal value and counts as a cancel.
                    if (TextUtils.equals(remarkStr, originalRemark))
                    {
                        if (TextUtils.isEmpty(remarkStr))
                        {
                            DataReporter.reportEvent("事件_好友列表_备注_结果", "失败", "备注为空");
                            Toast.makeText(getActivity(), R.string.edit_remarks_empty, Toast.LENGTH_SHORT).show();
                            // Returning here skips the dismiss() call below, so the user stays in
                            // the dialog to enter text.
                            return;
                        }
                        else
                        {
                            if (listener != null)
                            {
                                DataReporter.reportEvent("事件_好友列表_备注_结果", "失败", "两次为空");
                                listener.onRemarkCancelled();
                            }
                        }
                    }
                    else
                    {
                        if (validateRemark(remarkStr, originalRemark))
                        {
                            return;
                        }
                        if (listener != null)
                        {
                            listener.onRemarkSaved(args);
                        }
                    }
                }
                else if (which == Dialog.BUTTON_NEGATIVE)
                {
                    DataReporter.reportAction("动作_好友列表_备注_取消");
                    if (listener != null)
                    {
                        listener.onRemarkCancelled();
                    }
                }
                // Reached after an unchanged non-empty remark, a save, or a cancel, but not after
                // either of the two early returns above.
                dismiss();
            }
        };

        RcAlertDialog dialog = new AlertDialogs.Builder(getActivity(), getTheme())
                .setView(container)
                .setTitle(R.string.edit_remarks)
                .setNegativeButton(R.string.rcc_cancel, clickListener)
                .setPositiveButton(R.string.save, clickListener, false)
                .create();
        // A touch outside cancels the dialog, which runs onCancel and reports a cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDefaultButton(DialogInterface.BUTTON_POSITIVE);

        remarkInput.setText(originalRemark);
        // Puts the cursor after the prefilled remark so typing appends to it.
        remarkInput.setSelection(remarkInput.getText().length());

        return dialog;
    }

    @Override
    public void onDetach()
    {
        listener = null;
        super.onDetach();
    }

    public interface EditRemarkListener
    {
        void onRemarkSaved(Bundle args);

        void onRemarkCancelled();
    }
}

/*
 * Dialog for editing the order note. It prefills the text passed to getInstance, focuses the field
 * and opens the keyboard. A counter shown as length over 50 updates as the user types. Tapping
 * complete closes the dialog and posts the text to the activity-scoped NoteViewModel. Dismissal
 * hides the keyboard, and destruction unregisters the soft-input listener.
 */
package com.ralsadex.bmorder.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralsadex.annotation.SensorsPagerName;
import com.ralsadex.bmdialog.comm.BaseDialogFragment;
import com.ralsadex.bmorder.databinding.DialogNoteBinding;
import com.ralsadex.bmorder.viewmodel.NoteViewModel;
import com.ralsadex.libaarwrapper.R;

import java.util.Objects;

@SensorsPagerName("确认订单留言弹框")
public class NoteDialog extends BaseDialogFragment<DialogNoteBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_note;
    }

    @Override
    protected void initBinding() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String data = bundle.getString("data");
            binding.etNote.setText(data);
            // When arguments exist, the note must be non-null, because requireNonNull throws
            // otherwise; a 12-character note shows "12/50".
            binding.tvCount.setText(String.format("%d/50", Objects.requireNonNull(data).length()));
        }
        // Making the field focusable in touch mode and requesting focus before showing the
        // keyboard directs typing into the note field.
        binding.etNote.setFocusable(true);
        binding.etNote.setFocusableInTouchMode(true);
        binding.etNote.requestFocus();
        KeyboardUtils.showSoftInput();
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvComplete.setOnClickListener(v -> {
            // Text is read after dismiss is called, and the result goes through the
            // activity-scoped model rather than a callback.
            dismiss();
            getActivityViewModelProvider().get(NoteViewModel.class).notifyNote(binding.etNote.getText().toString());
        });
        binding.etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Recomputes the counter on each change from the full current length, for
                    // example deleting one of 12 characters shows "11/50".
                    binding.tvCount.setText(String.format("%d/50", s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard by toggling, and only when it is visible, since a toggle would
        // otherwise open it.
        if(KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    public static NoteDialog getInstance(String note) {
        NoteDialog dialog = new NoteDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", note);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requireActivity is used here, so this runs while the fragment is still attached to its
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().getWindow());
    }

    @Override
    public WindowManager.LayoutParams initLayoutParams() {
        // Returns null instead of the fixed bottom-sheet heights the other dialogs request.
        return null;
    }
}

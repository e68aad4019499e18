/*
 * Dialog fragment base whose show uses reflection to mark DialogFragment's private flags as shown
 * and not dismissed, then adds itself in a transaction committed with state loss allowed.
 * isShowing reports whether the dialog is visible right now.
 */
package com.ralsadex.tcast.shortplay.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.setBoolean(this, false);

            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentTransaction.add(this, tag);
        // Unlike commit, this does not throw once the manager's state is saved, but the add can
        // then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing() && !isRemoving();
    }
}

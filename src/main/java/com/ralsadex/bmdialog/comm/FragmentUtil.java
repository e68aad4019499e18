package com.ralsadex.bmdialog.comm;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Finds the fragment manager that the dialog builders show their dialog with.
 */
class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * The support fragment manager of the activity behind the context (unwrapping context
     * wrappers), or null when there is none, in which case the builder's show() shows nothing.
     */
    static FragmentManager getFragmentManagerByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

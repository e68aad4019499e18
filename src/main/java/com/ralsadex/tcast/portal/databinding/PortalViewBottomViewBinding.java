/*
 * Binds the bottom view layout, whose root is a LinearLayout with no child views bound to fields.
 * bind only checks the root for null and wraps it, so the binding's sole content is getRoot. The
 * inflate overloads inflate unattached, optionally add the view to a parent, then call bind.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.portal.R;

public final class PortalViewBottomViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PortalViewBottomViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalViewBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalViewBottomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached manually below rather than by the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.portal_view_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalViewBottomViewBinding bind(@NonNull View rootView) {
        // With no child IDs to look up, a null root is the only failure bind can report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Unchecked cast: a root that is not a LinearLayout throws ClassCastException.
        return new PortalViewBottomViewBinding((LinearLayout) rootView);
    }
}

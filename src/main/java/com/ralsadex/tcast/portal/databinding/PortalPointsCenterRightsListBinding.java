/*
 * Binds the points-center rights list layout, a LinearLayout root holding one RecyclerView, to
 * typed fields. The single-argument inflate delegates with no parent and no attach, and both
 * inflate paths finish in bind. bind resolves the RecyclerView or throws a NullPointerException
 * naming it, so callers never receive a binding with a null list.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.portal.R;

public final class PortalPointsCenterRightsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView portalRightsRv;

    private PortalPointsCenterRightsListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView portalRightsRv) {
        this.rootView = rootView;
        this.portalRightsRv = portalRightsRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalPointsCenterRightsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalPointsCenterRightsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only provides layout params, and
        // the explicit addView below runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.portal_points_center_rights_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalPointsCenterRightsListBinding bind(@NonNull View rootView) {
        String missingName;
        // missingName always holds the name of the view being looked up, so the throw after the
        // block reports exactly the missing one.
        missingId: {
            missingName = "portalRightsRv";
            RecyclerView portalRightsRv = rootView.findViewById(R.id.portal_rights_rv);
            if (portalRightsRv == null) {
                break missingId;
            }

            // The root is cast unchecked to LinearLayout, so the layout's root element must stay a
            // LinearLayout.
            return new PortalPointsCenterRightsListBinding((LinearLayout) rootView, portalRightsRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

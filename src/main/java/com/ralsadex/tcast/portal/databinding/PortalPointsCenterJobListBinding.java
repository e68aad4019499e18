/*
 * Binds the points-center job list layout, a LinearLayout root holding one RecyclerView, to typed
 * fields. Both inflate overloads end in bind, and callers can also call bind directly on a view
 * they already inflated. bind looks up the RecyclerView and throws if it is absent, so a returned
 * binding always has its list.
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

public final class PortalPointsCenterJobListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView portalDoJobRv;

    private PortalPointsCenterJobListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView portalDoJobRv) {
        this.rootView = rootView;
        this.portalDoJobRv = portalDoJobRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalPointsCenterJobListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalPointsCenterJobListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params. Attaching
        // is done separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.portal_points_center_job_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalPointsCenterJobListBinding bind(@NonNull View rootView) {
        String missingName;
        // missingName is set before the lookup so that breaking out of the labelled block reports
        // the view that was not found.
        missingId: {
            missingName = "portalDoJobRv";
            RecyclerView portalDoJobRv = rootView.findViewById(R.id.portal_do_job_rv);
            if (portalDoJobRv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PortalPointsCenterJobListBinding((LinearLayout) rootView, portalDoJobRv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

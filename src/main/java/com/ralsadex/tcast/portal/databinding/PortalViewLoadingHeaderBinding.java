/*
 * Binds the loading header layout, a LinearLayout root with one LottieAnimationView, to typed
 * fields. Both inflate overloads funnel into bind, which finds the animation view by ID. If the
 * view is absent, bind throws a NullPointerException naming lottieHeaderId, so a returned binding
 * always holds the header animation.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.tcast.portal.R;

public final class PortalViewLoadingHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieHeaderId;

    private PortalViewLoadingHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView lottieHeaderId) {
        this.rootView = rootView;
        this.lottieHeaderId = lottieHeaderId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalViewLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalViewLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the view is added to parent below only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.portal_view_loading_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalViewLoadingHeaderBinding bind(@NonNull View rootView) {
        String missingName;
        // missingName is assigned before the lookup so that the throw after the labelled block
        // names the view that was not found.
        missingId: {
            missingName = "lottieHeaderId";
            LottieAnimationView lottieHeaderId = rootView.findViewById(R.id.lottie_header_id);
            if (lottieHeaderId == null) {
                break missingId;
            }

            // Both the cast and the stored field assume the layout root is a LinearLayout
            // containing the lottie_header_id view.
            return new PortalViewLoadingHeaderBinding((LinearLayout) rootView, lottieHeaderId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

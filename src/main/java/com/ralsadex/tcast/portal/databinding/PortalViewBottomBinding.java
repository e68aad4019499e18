/*
 * Binds the bottom view layout, a LinearLayout root with one LottieAnimationView footer, to typed
 * fields. The inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * hand it to bind. bind resolves the animation view or throws a NullPointerException naming
 * lottieFooterId.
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

public final class PortalViewBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieFooterId;

    private PortalViewBottomBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView lottieFooterId) {
        this.rootView = rootView;
        this.lottieFooterId = lottieFooterId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalViewBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; parent only supplies layout params. The
        // addView below attaches the view and needs parent non-null.
        View root = inflater.inflate(R.layout.portal_view_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalViewBottomBinding bind(@NonNull View rootView) {
        String missingName;
        // The labelled block gives one exit for failure: the break skips the return and lands on
        // the throw with the recorded name.
        missingId: {
            missingName = "lottieFooterId";
            LottieAnimationView lottieFooterId = rootView.findViewById(R.id.lottie_footer_id);
            if (lottieFooterId == null) {
                break missingId;
            }

            // Root is cast to LinearLayout without a check, so changing the layout's root type
            // breaks binding.
            return new PortalViewBottomBinding((LinearLayout) rootView, lottieFooterId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

/*
 * Binds the view_touch_panel layout, a LinearLayout root with one BuglyLogImageView found by
 * R.id.remote_touchpannel_point. Either inflate overload creates the tree and passes it to bind.
 * bind returns a holder only if that single child is present; otherwise it throws a
 * NullPointerException naming remoteTouchpannelPoint.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;

public final class ViewTouchPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BuglyLogImageView remoteTouchpannelPoint;

    private ViewTouchPanelBinding(@NonNull LinearLayout rootView,
            @NonNull BuglyLogImageView remoteTouchpannelPoint) {
        this.rootView = rootView;
        this.remoteTouchpannelPoint = remoteTouchpannelPoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTouchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the returned root must be added to a container
        // separately before it can be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTouchPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_touch_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTouchPanelBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        missingId:
        {
            missingId = "remoteTouchpannelPoint";
            // The search covers the root and all its descendants, so the point view may be nested
            // at any depth.
            BuglyLogImageView remoteTouchpannelPoint =
                    rootView.findViewById(R.id.remote_touchpannel_point);
            if (remoteTouchpannelPoint == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ViewTouchPanelBinding((LinearLayout) rootView, remoteTouchpannelPoint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

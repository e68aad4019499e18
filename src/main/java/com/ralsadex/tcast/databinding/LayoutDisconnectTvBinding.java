package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

/**
 * Holds the views of layout_disconnect_tv (the TV app pages' no-TV state): its root and the
 * connect button.
 */
public final class LayoutDisconnectTvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button failButton;

    private LayoutDisconnectTvBinding(@NonNull LinearLayout rootView, @NonNull Button failButton) {
        this.rootView = rootView;
        this.failButton = failButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDisconnectTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_disconnect_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDisconnectTvBinding bind(@NonNull View rootView) {
        Button failButton = rootView.findViewById(R.id.fail_button);
        if (failButton == null) {
            throw new NullPointerException("Missing required view with ID: failButton");
        }
        return new LayoutDisconnectTvBinding((LinearLayout) rootView, failButton);
    }
}

/*
 * Binds the view_loading layout, a LinearLayout root holding a Button, a ProgressBar and a message
 * TextView. Every instance comes from bind, called directly on an existing view or through either
 * inflate overload. bind checks buttonLoading, imageViewLoading and textViewMessage in order
 * before building the holder.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ViewLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonLoading;

    /**
     * Typed as ProgressBar. The generic return of findViewById in bind is inferred from this type,
     * so a layout element of an incompatible class fails there with ClassCastException.
     */
    @NonNull
    public final ProgressBar imageViewLoading;

    @NonNull
    public final TextView textViewMessage;

    private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLoading,
            @NonNull ProgressBar imageViewLoading, @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.buttonLoading = buttonLoading;
        this.imageViewLoading = imageViewLoading;
        this.textViewMessage = textViewMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view. The later addView adds it only when asked.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        // A missing view ends the block at once. For instance, without imageViewLoading the
        // exception names "imageViewLoading" and textViewMessage is never searched.
        missingId:
        {
            missingId = "buttonLoading";
            Button buttonLoading = rootView.findViewById(R.id.buttonLoading);
            if (buttonLoading == null) {
                break missingId;
            }

            missingId = "imageViewLoading";
            ProgressBar imageViewLoading = rootView.findViewById(R.id.imageViewLoading);
            if (imageViewLoading == null) {
                break missingId;
            }

            missingId = "textViewMessage";
            TextView textViewMessage = rootView.findViewById(R.id.textViewMessage);
            if (textViewMessage == null) {
                break missingId;
            }

            return new ViewLoadingBinding((LinearLayout) rootView, buttonLoading, imageViewLoading,
                    textViewMessage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

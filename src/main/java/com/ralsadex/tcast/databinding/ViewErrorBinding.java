/*
 * Binds the view_error layout: a LinearLayout root with a Button and a message TextView. inflate
 * builds the view tree and bind checks that both children exist. Callers therefore get either a
 * complete holder or a NullPointerException whose message names the missing field.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ViewErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonError;

    @NonNull
    public final TextView textViewMessage;

    private ViewErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonError,
            @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.buttonError = buttonError;
        this.textViewMessage = textViewMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root tag's layout params
        // have nothing to resolve against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        missingId:
        {
            // If buttonError is absent, the message reads "Missing required view with ID:
            // buttonError" and textViewMessage is never looked up.
            missingId = "buttonError";
            Button buttonError = rootView.findViewById(R.id.buttonError);
            if (buttonError == null) {
                break missingId;
            }

            missingId = "textViewMessage";
            TextView textViewMessage = rootView.findViewById(R.id.textViewMessage);
            if (textViewMessage == null) {
                break missingId;
            }

            // getRoot later returns this same rootView. A root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new ViewErrorBinding((LinearLayout) rootView, buttonError, textViewMessage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

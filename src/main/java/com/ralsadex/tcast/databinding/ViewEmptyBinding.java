/*
 * Binds the view_empty layout, whose LinearLayout root holds an empty-state Button and two
 * TextViews. The one-argument inflate passes a null parent, and the three-argument inflate can add
 * the new root to a parent; both hand off to bind. bind finds buttonEmpty, emptySecondTips and
 * textViewMessage in that order and either returns the holder or throws, naming the first one that
 * is absent.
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

public final class ViewEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonEmpty;

    @NonNull
    public final TextView emptySecondTips;

    @NonNull
    public final TextView textViewMessage;

    /**
     * Only bind calls this, so the three view fields are never null.
     */
    private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEmpty,
            @NonNull TextView emptySecondTips, @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.buttonEmpty = buttonEmpty;
        this.emptySecondTips = emptySecondTips;
        this.textViewMessage = textViewMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        missingId:
        {
            missingId = "buttonEmpty";
            // findViewById searches the root and its descendants, so these views may sit at any
            // depth in the layout.
            Button buttonEmpty = rootView.findViewById(R.id.buttonEmpty);
            if (buttonEmpty == null) {
                break missingId;
            }

            missingId = "emptySecondTips";
            TextView emptySecondTips = rootView.findViewById(R.id.emptySecondTips);
            if (emptySecondTips == null) {
                break missingId;
            }

            missingId = "textViewMessage";
            TextView textViewMessage = rootView.findViewById(R.id.textViewMessage);
            if (textViewMessage == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException for a root of another type.
            return new ViewEmptyBinding((LinearLayout) rootView, buttonEmpty, emptySecondTips,
                    textViewMessage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

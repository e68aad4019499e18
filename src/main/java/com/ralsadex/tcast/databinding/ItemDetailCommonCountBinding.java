/*
 * Binds item_detail_common_count, a layout whose root is a single TextView with no child views to
 * look up, so bind only checks, casts and wraps the given view.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ItemDetailCommonCountBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemDetailCommonCountBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailCommonCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailCommonCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_common_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailCommonCountBinding bind(@NonNull View rootView) {
        // With no findViewById call in this method, nothing else would stop a null here: it would
        // pass the cast and be stored as the root. The message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView throws ClassCastException here.
        return new ItemDetailCommonCountBinding((TextView) rootView);
    }
}

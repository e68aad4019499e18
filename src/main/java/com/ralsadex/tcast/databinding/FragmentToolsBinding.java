/*
 * Binds the fragment_tools layout, a RelativeLayout root holding one RecyclerView, so callers
 * reach the list through a typed field. The inflate overloads create the tree and hand it to bind,
 * which throws if the list is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class FragmentToolsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView toolsRecyclerView;

    private FragmentToolsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView toolsRecyclerView) {
        this.rootView = rootView;
        this.toolsRecyclerView = toolsRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching is a separate step below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolsBinding bind(@NonNull View rootView) {
        String missingId;
        // With one required child the block has a single exit. If tools_recycler_view is absent,
        // the message names toolsRecyclerView.
        missingId: {
            missingId = "toolsRecyclerView";
            RecyclerView toolsRecyclerView = rootView.findViewById(R.id.tools_recycler_view);
            if (toolsRecyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new FragmentToolsBinding((RelativeLayout) rootView, toolsRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

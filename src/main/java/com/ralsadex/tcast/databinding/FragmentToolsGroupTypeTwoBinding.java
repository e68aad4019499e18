/*
 * Binds the fragment_tools_group_type_two layout: a LinearLayout root holding an inner
 * LinearLayout and a RecyclerView. Both inflate overloads end in bind, which resolves the two
 * children by ID and throws before construction if either is absent. A returned binding therefore
 * never holds a null field.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class FragmentToolsGroupTypeTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout toolsGroupTypeTwoLayout;
    @NonNull
    public final RecyclerView toolsGroupTypeTwoRecyclerView;

    private FragmentToolsGroupTypeTwoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout toolsGroupTypeTwoLayout,
            @NonNull RecyclerView toolsGroupTypeTwoRecyclerView) {
        this.rootView = rootView;
        this.toolsGroupTypeTwoLayout = toolsGroupTypeTwoLayout;
        this.toolsGroupTypeTwoRecyclerView = toolsGroupTypeTwoRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsGroupTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsGroupTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the new root rather than the parent.
        // Attaching is done explicitly below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tools_group_type_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolsGroupTypeTwoBinding bind(@NonNull View rootView) {
        String missingId;
        // The two lookups run in order and stop at the first miss. If the inner layout is missing,
        // the RecyclerView is never searched and the message names toolsGroupTypeTwoLayout.
        missingId: {
            missingId = "toolsGroupTypeTwoLayout";
            LinearLayout toolsGroupTypeTwoLayout = rootView.findViewById(R.id.tools_group_type_two_layout);
            if (toolsGroupTypeTwoLayout == null) {
                break missingId;
            }

            missingId = "toolsGroupTypeTwoRecyclerView";
            RecyclerView toolsGroupTypeTwoRecyclerView = rootView.findViewById(R.id.tools_group_type_two_recycler_view);
            if (toolsGroupTypeTwoRecyclerView == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new FragmentToolsGroupTypeTwoBinding((LinearLayout) rootView,
                    toolsGroupTypeTwoLayout, toolsGroupTypeTwoRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_tools_group_item layout: a LinearLayout root whose BuglyLogImageView and
 * TextView are exposed as public final fields. The inflate overloads always end in bind, and bind
 * can also be called directly on a view inflated elsewhere. Either way, the binding is built only
 * after both IDs resolve.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;

public final class FragmentToolsGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BuglyLogImageView toolsImg;
    @NonNull
    public final TextView toolsTv;

    private FragmentToolsGroupItemBinding(@NonNull LinearLayout rootView,
            @NonNull BuglyLogImageView toolsImg, @NonNull TextView toolsTv) {
        this.rootView = rootView;
        this.toolsImg = toolsImg;
        this.toolsTv = toolsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so addView below is the only attach
        // step. The value handed to bind is therefore the layout root, not the parent.
        View root = inflater.inflate(R.layout.fragment_tools_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolsGroupItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in field order, and the first null ends the block. The name stored just
        // before it becomes the exception text, so if both views are missing only "toolsImg" is
        // reported.
        missingId: {
            missingId = "toolsImg";
            BuglyLogImageView toolsImg = rootView.findViewById(R.id.tools_img);
            if (toolsImg == null) {
                break missingId;
            }

            missingId = "toolsTv";
            TextView toolsTv = rootView.findViewById(R.id.tools_tv);
            if (toolsTv == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout; a mismatched root type raises ClassCastException
            // rather than the missing-ID error.
            return new FragmentToolsGroupItemBinding((LinearLayout) rootView, toolsImg, toolsTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_tools_group_type_one layout, exposing an image, an inner LinearLayout and a
 * title TextView from a LinearLayout root. Callers either inflate through this class, which calls
 * bind on the new tree, or pass an existing view to bind. Both paths check that all three IDs are
 * present before any field is set.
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

public final class FragmentToolsGroupTypeOneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BuglyLogImageView toolsGroupTypeOneImg;
    @NonNull
    public final LinearLayout toolsGroupTypeOneLayout;
    @NonNull
    public final TextView toolsGroupTypeOneTitle;

    private FragmentToolsGroupTypeOneBinding(@NonNull LinearLayout rootView,
            @NonNull BuglyLogImageView toolsGroupTypeOneImg,
            @NonNull LinearLayout toolsGroupTypeOneLayout,
            @NonNull TextView toolsGroupTypeOneTitle) {
        this.rootView = rootView;
        this.toolsGroupTypeOneImg = toolsGroupTypeOneImg;
        this.toolsGroupTypeOneLayout = toolsGroupTypeOneLayout;
        this.toolsGroupTypeOneTitle = toolsGroupTypeOneTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsGroupTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsGroupTypeOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only provides layout params at this point. The view is added
        // by the branch below, which needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tools_group_type_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolsGroupTypeOneBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is overwritten just before each lookup, so on a break it holds the name of the
        // view that failed. With the image present but the title absent, the message ends in
        // "toolsGroupTypeOneTitle".
        missingId: {
            missingId = "toolsGroupTypeOneImg";
            BuglyLogImageView toolsGroupTypeOneImg = rootView.findViewById(R.id.tools_group_type_one_img);
            if (toolsGroupTypeOneImg == null) {
                break missingId;
            }

            missingId = "toolsGroupTypeOneLayout";
            LinearLayout toolsGroupTypeOneLayout = rootView.findViewById(R.id.tools_group_type_one_layout);
            if (toolsGroupTypeOneLayout == null) {
                break missingId;
            }

            missingId = "toolsGroupTypeOneTitle";
            TextView toolsGroupTypeOneTitle = rootView.findViewById(R.id.tools_group_type_one_title);
            if (toolsGroupTypeOneTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new FragmentToolsGroupTypeOneBinding((LinearLayout) rootView, toolsGroupTypeOneImg,
                    toolsGroupTypeOneLayout, toolsGroupTypeOneTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

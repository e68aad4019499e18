/*
 * Binds the title_item layout: a RelativeLayout root holding a back ImageView, an actions
 * LinearLayout and a title TextView. Both inflate overloads end in bind. bind looks up each child
 * under the root and either builds the holder or throws, so once an instance exists every public
 * field is non-null.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class TitleItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after each view has been found.
     */
    private TitleItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout layoutActions, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutActions = layoutActions;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent, when given, only supplies layout params. Attaching
        // is done by hand below, and a true flag with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleItemBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        // Lookups run in field order and stop at the first miss. For example, a root holding
        // iv_back but not layoutActions throws a message ending in "layoutActions", which is the
        // field name and not the resource ID.
        missingId:
        {
            missingId = "ivBack";
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "layoutActions";
            LinearLayout layoutActions = rootView.findViewById(R.id.layoutActions);
            if (layoutActions == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a RelativeLayout, even
            // when all three children were found.
            return new TitleItemBinding((RelativeLayout) rootView, ivBack, layoutActions, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

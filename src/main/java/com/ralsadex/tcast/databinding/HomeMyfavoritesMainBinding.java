/*
 * Binds the home_myfavorites_main layout, exposing a ListView, a TextView and a TitleItem under a
 * ConstraintLayout root. bind can be reached through either inflate overload or called directly on
 * a tree that is already inflated. Either way, it returns a binding only when all three IDs
 * resolve.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class HomeMyfavoritesMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ListView hisCon;
    @NonNull
    public final TextView notxt;
    @NonNull
    public final TitleItem titleLayer;

    private HomeMyfavoritesMainBinding(@NonNull ConstraintLayout rootView, @NonNull ListView hisCon,
            @NonNull TextView notxt, @NonNull TitleItem titleLayer) {
        this.rootView = rootView;
        this.hisCon = hisCon;
        this.notxt = notxt;
        this.titleLayer = titleLayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMyfavoritesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMyfavoritesMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but does not attach the view. The
        // explicit addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.home_myfavorites_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMyfavoritesMainBinding bind(@NonNull View rootView) {
        String missingId;
        // Each name is stored before its lookup, so the message names the first absent view. If
        // hisCon is missing, notxt and titleLayer are not searched at all.
        missingId: {
            missingId = "hisCon";
            ListView hisCon = rootView.findViewById(R.id.hisCon);
            if (hisCon == null) {
                break missingId;
            }

            missingId = "notxt";
            TextView notxt = rootView.findViewById(R.id.notxt);
            if (notxt == null) {
                break missingId;
            }

            missingId = "titleLayer";
            TitleItem titleLayer = rootView.findViewById(R.id.titleLayer);
            if (titleLayer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, else ClassCastException
            // is thrown.
            return new HomeMyfavoritesMainBinding((ConstraintLayout) rootView, hisCon, notxt,
                    titleLayer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_local_doc, a LinearLayout row holding three TextViews and a BuglyLogImageView
 * thumbnail. inflate creates the row and hands it to bind. bind finds date, size, thumbnail and
 * title by ID in that order and builds the binding only when all four exist.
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

public final class ItemLocalDocBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView size;
    @NonNull
    public final BuglyLogImageView thumbnail;
    @NonNull
    public final TextView title;

    private ItemLocalDocBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
            @NonNull TextView size, @NonNull BuglyLogImageView thumbnail,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.size = size;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalDocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the row layout params from that parent
        // without adding it, and the call returns the row itself. addView then attaches it only on
        // request, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_local_doc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalDocBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups stop at the first miss. If size and title are both absent, only "size" is
        // reported, because the block exits before title is searched.
        missingId: {
            missingId = "date";
            TextView date = rootView.findViewById(R.id.date);
            if (date == null) {
                break missingId;
            }

            missingId = "size";
            TextView size = rootView.findViewById(R.id.size);
            if (size == null) {
                break missingId;
            }

            missingId = "thumbnail";
            BuglyLogImageView thumbnail = rootView.findViewById(R.id.thumbnail);
            if (thumbnail == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException
            // rather than the missing-ID exception.
            return new ItemLocalDocBinding((LinearLayout) rootView, date, size, thumbnail, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_local_music, a LinearLayout row with three TextViews and a BuglyLogImageView
 * thumbnail. Rows come from inflate, which calls bind on the new tree, or from calling bind on an
 * existing tree. bind checks catalog, musicName, musicSonger and thumbnail in that order and
 * throws on the first one absent.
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

public final class ItemLocalMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView catalog;
    @NonNull
    public final TextView musicName;
    @NonNull
    public final TextView musicSonger;
    @NonNull
    public final BuglyLogImageView thumbnail;

    private ItemLocalMusicBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
            @NonNull TextView musicName, @NonNull TextView musicSonger,
            @NonNull BuglyLogImageView thumbnail) {
        this.rootView = rootView;
        this.catalog = catalog;
        this.musicName = musicName;
        this.musicSonger = musicSonger;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns this row rather than the parent. The row is
        // attached below only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_local_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocalMusicBinding bind(@NonNull View rootView) {
        String missingId;
        // The message carries the Java field name, not the resource name. A missing music_songer
        // view is reported as "Missing required view with ID: musicSonger".
        missingId: {
            missingId = "catalog";
            TextView catalog = rootView.findViewById(R.id.catalog);
            if (catalog == null) {
                break missingId;
            }

            missingId = "musicName";
            TextView musicName = rootView.findViewById(R.id.music_name);
            if (musicName == null) {
                break missingId;
            }

            missingId = "musicSonger";
            TextView musicSonger = rootView.findViewById(R.id.music_songer);
            if (musicSonger == null) {
                break missingId;
            }

            missingId = "thumbnail";
            BuglyLogImageView thumbnail = rootView.findViewById(R.id.thumbnail);
            if (thumbnail == null) {
                break missingId;
            }

            // Constructed only after all four lookups pass; the cast needs a LinearLayout root.
            return new ItemLocalMusicBinding((LinearLayout) rootView, catalog, musicName,
                    musicSonger, thumbnail);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

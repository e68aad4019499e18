/*
 * Binds the voice_tip_item layout: a LinearLayout root with a content TextView and a title
 * TextView. Both inflate overloads end in bind, which finds voiceTipContent before voiceTipTitle
 * and builds the holder only when both exist. A layout missing both therefore reports only
 * voiceTipContent.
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

public final class VoiceTipItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView voiceTipContent;

    @NonNull
    public final TextView voiceTipTitle;

    /**
     * Reached only from bind, which has already checked both text views for null.
     */
    private VoiceTipItemBinding(@NonNull LinearLayout rootView, @NonNull TextView voiceTipContent,
            @NonNull TextView voiceTipTitle) {
        this.rootView = rootView;
        this.voiceTipContent = voiceTipContent;
        this.voiceTipTitle = voiceTipTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceTipItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceTipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the item's own root rather than the
        // parent, and that root is what bind must cast and search.
        View root = inflater.inflate(R.layout.voice_tip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceTipItemBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        missingId:
        {
            missingId = "voiceTipContent";
            TextView voiceTipContent = rootView.findViewById(R.id.voice_tip_content);
            if (voiceTipContent == null) {
                break missingId;
            }

            missingId = "voiceTipTitle";
            TextView voiceTipTitle = rootView.findViewById(R.id.voice_tip_title);
            if (voiceTipTitle == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout makes this cast throw ClassCastException.
            return new VoiceTipItemBinding((LinearLayout) rootView, voiceTipContent, voiceTipTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the voice_animation_layout layout, a RelativeLayout root containing one BuglyLogImageView
 * under R.id.animation_img. inflate creates the views and can attach the root to a parent. bind
 * then looks up the image and wraps both, throwing when the image is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;

public final class VoiceAnimationLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BuglyLogImageView animationImg;

    private VoiceAnimationLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull BuglyLogImageView animationImg) {
        this.rootView = rootView;
        this.animationImg = animationImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only informs layout params here; attaching happens in the next step.
        // Asking for attachment with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.voice_animation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceAnimationLayoutBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        missingId:
        {
            missingId = "animationImg";
            BuglyLogImageView animationImg = rootView.findViewById(R.id.animation_img);
            // If the view is absent the block ends, and the throw below reports "animationImg",
            // the field name, not the resource name animation_img.
            if (animationImg == null) {
                break missingId;
            }

            // ClassCastException results if the view handed to bind is not a RelativeLayout.
            return new VoiceAnimationLayoutBinding((RelativeLayout) rootView, animationImg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

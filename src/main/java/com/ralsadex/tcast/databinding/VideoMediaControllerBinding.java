package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;

/**
 * A view binding class for the layout {@code video_media_controller.xml}.
 */
public final class VideoMediaControllerBinding implements ViewBinding {
    /**
     * This is the RelativeLayout that bind received; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view binding field generated from the view (IDs {@code iv_cover_fl}) with the type
     * {@code FrameLayout} corresponding to the {@code <FrameLayout>} element with the same ID in
     * {@code video_media_controller.xml}.
     */
    @NonNull
    public final FrameLayout ivCoverFl;

    /**
     * A view binding field generated from the view (IDs {@code iv_play}) with the type
     * {@code BuglyLogImageView} corresponding to the {@code <com.ralsadex.tcast.view.BuglyLogImageView>}
     * element with the same ID in {@code video_media_controller.xml}.
     */
    @NonNull
    public final BuglyLogImageView ivPlay;

    /**
     * A view binding field generated from the view (IDs {@code sb_avp}) with the type
     * {@code AppCompatSeekBar} corresponding to the {@code <androidx.appcompat.widget.AppCompatSeekBar>}
     * element with the same ID in {@code video_media_controller.xml}.
     */
    @NonNull
    public final AppCompatSeekBar sbAvp;

    /**
     * A view binding field generated from the view (IDs {@code time}) with the type
     * {@code AppCompatTextView} corresponding to the {@code <androidx.appcompat.widget.AppCompatTextView>}
     * element with the same ID in {@code video_media_controller.xml}.
     */
    @NonNull
    public final AppCompatTextView time;

    /**
     * A view binding field generated from the view (IDs {@code time_current}) with the type
     * {@code AppCompatTextView} corresponding to the {@code <androidx.appcompat.widget.AppCompatTextView>}
     * element with the same ID in {@code video_media_controller.xml}.
     */
    @NonNull
    public final AppCompatTextView timeCurrent;

    /**
     * A view binding field generated from the view (IDs {@code video_view}) with the type
     * {@code VideoView} corresponding to the {@code <VideoView>} element with the same ID in
     * {@code video_media_controller.xml}.
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Only bind calls this, after all six views have been found, so none of the fields is null.
     */
    private VideoMediaControllerBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout ivCoverFl, @NonNull BuglyLogImageView ivPlay,
            @NonNull AppCompatSeekBar sbAvp, @NonNull AppCompatTextView time,
            @NonNull AppCompatTextView timeCurrent, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.ivCoverFl = ivCoverFl;
        this.ivPlay = ivPlay;
        this.sbAvp = sbAvp;
        this.time = time;
        this.timeCurrent = timeCurrent;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates VideoMediaControllerBinding by calling the {@link 
     * #inflate(LayoutInflater, ViewGroup, boolean)} with {@code attachToRoot = false}.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The new binding instance of VideoMediaControllerBinding.
     */
    @NonNull
    public static VideoMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link VideoMediaControllerBinding} instance and optionally attaches
     * it to the parent {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param parent The parent view that the binding layout will be attached to if
     *               {@code attachToParent} is {@code true}.
     * @param attachToParent {@code true} if the binding layout should be attached to the parent
     *                       {@link ViewGroup}, {@code false} otherwise.
     * @return The new binding instance of VideoMediaControllerBinding.
     */
    @NonNull
    public static VideoMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the controller root rather than parent; a non-null
        // parent still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.video_media_controller, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new @link VideoMediaControllerBinding instance from a binding layout
     * {@link View}.
     * @param rootView The root view of the binding layout.
     * @return A new binding instance of {@link VideoMediaControllerBinding}, if found.
     * @throws java.lang.NullPointerException If rootView is null or a required view is missing.
     */
    @NonNull
    public static VideoMediaControllerBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        // The six lookups run in field order, and only the first missing view is named.
        missingId:
        {
            missingId = "ivCoverFl";
            FrameLayout ivCoverFl = rootView.findViewById(R.id.iv_cover_fl);
            if (ivCoverFl == null) {
                break missingId;
            }

            missingId = "ivPlay";
            // The assignment casts the result to BuglyLogImageView. A plain ImageView under
            // iv_play throws ClassCastException rather than being reported as missing.
            BuglyLogImageView ivPlay = rootView.findViewById(R.id.iv_play);
            if (ivPlay == null) {
                break missingId;
            }

            missingId = "sbAvp";
            AppCompatSeekBar sbAvp = rootView.findViewById(R.id.sb_avp);
            if (sbAvp == null) {
                break missingId;
            }

            missingId = "time";
            // Here the field name and the resource name are both time, so the message reads "time"
            // either way.
            AppCompatTextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }

            missingId = "timeCurrent";
            AppCompatTextView timeCurrent = rootView.findViewById(R.id.time_current);
            if (timeCurrent == null) {
                break missingId;
            }

            missingId = "videoView";
            // A view under video_view that is not a VideoView fails the cast with
            // ClassCastException.
            VideoView videoView = rootView.findViewById(R.id.video_view);
            if (videoView == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new VideoMediaControllerBinding((RelativeLayout) rootView, ivCoverFl, ivPlay,
                    sbAvp, time, timeCurrent, videoView);
        }
        // For example, a missing time_current gives "Missing required view with ID: timeCurrent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundLinearLayout;

/**
 * A view binding class for the layout {@code video_detail_activity_rv_item.xml}.
 */
public final class VideoDetailActivityRvItemBinding implements ViewBinding {
    /**
     * This is the RelativeLayout that bind received, returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view binding field generated from the view (IDs {@code divider}) with the type
     * {@code View} corresponding to the {@code <View>} element with the same ID in
     * {@code video_detail_activity_rv_item.xml}.
     */
    @NonNull
    public final View divider;

    /**
     * A view binding field generated from the view (IDs {@code imageCorner}) with the type
     * {@code RoundLinearLayout} in {@code video_detail_activity_rv_item.xml}.
     */
    @NonNull
    public final RoundLinearLayout imageCorner;

    /**
     * A view binding field generated from the view (IDs {@code recommend_item_image}) with the
     * type {@code ImageView} corresponding to the {@code <ImageView>} element with the same ID in
     * {@code video_detail_activity_rv_item.xml}.
     */
    @NonNull
    public final ImageView recommendItemImage;

    /**
     * A view binding field generated from the view (IDs {@code recommend_item_time}) with the type
     * {@code TextView} corresponding to the {@code <TextView>} element with the same ID in
     * {@code video_detail_activity_rv_item.xml}.
     */
    @NonNull
    public final TextView recommendItemTime;

    /**
     * A view binding field generated from the view (IDs {@code recommend_item_title}) with the type
     * {@code TextView} corresponding to the {@code <TextView>} element with the same ID in
     * {@code video_detail_activity_rv_item.xml}.
     */
    @NonNull
    public final TextView recommendItemTitle;

    /**
     * Reached only from bind after every lookup has succeeded, so all five fields are non-null.
     */
    private VideoDetailActivityRvItemBinding(@NonNull RelativeLayout rootView,
            @NonNull View divider, @NonNull RoundLinearLayout imageCorner,
            @NonNull ImageView recommendItemImage, @NonNull TextView recommendItemTime,
            @NonNull TextView recommendItemTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.imageCorner = imageCorner;
        this.recommendItemImage = recommendItemImage;
        this.recommendItemTime = recommendItemTime;
        this.recommendItemTitle = recommendItemTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates VideoDetailActivityRvItemBinding by calling the {@link 
     * #inflate(LayoutInflater, ViewGroup, boolean)} with {@code attachToRoot = false}.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The new binding instance of VideoDetailActivityRvItemBinding.
     */
    @NonNull
    public static VideoDetailActivityRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link VideoDetailActivityRvItemBinding} instance and optionally attaches
     * it to the parent {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param parent The parent view that the binding layout will be attached to if
     *               {@code attachToParent} is {@code true}.
     * @param attachToParent {@code true} if the binding layout should be attached to the parent
     *                       {@link ViewGroup}, {@code false} otherwise.
     * @return The new binding instance of VideoDetailActivityRvItemBinding.
     */
    @NonNull
    public static VideoDetailActivityRvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item root rather than parent; a non-null parent
        // still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.video_detail_activity_rv_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new @link VideoDetailActivityRvItemBinding instance from a binding layout
     * {@link View}.
     * @param rootView The root view of the binding layout.
     * @return A new binding instance of {@link VideoDetailActivityRvItemBinding}, if found.
     * @throws java.lang.NullPointerException If rootView is null or a required view is missing.
     */
    @NonNull
    public static VideoDetailActivityRvItemBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        // Views are checked in field order, and the first one missing ends the search.
        missingId:
        {
            missingId = "divider";
            // divider is typed as plain View, so a view of any type with this ID is accepted.
            View divider = rootView.findViewById(R.id.divider);
            if (divider == null) {
                break missingId;
            }

            missingId = "imageCorner";
            // Assigning the result casts it. A view of another type under imageCorner throws
            // ClassCastException instead of being reported as missing.
            RoundLinearLayout imageCorner = rootView.findViewById(R.id.imageCorner);
            if (imageCorner == null) {
                break missingId;
            }

            missingId = "recommendItemImage";
            ImageView recommendItemImage = rootView.findViewById(R.id.recommend_item_image);
            if (recommendItemImage == null) {
                break missingId;
            }

            missingId = "recommendItemTime";
            TextView recommendItemTime = rootView.findViewById(R.id.recommend_item_time);
            if (recommendItemTime == null) {
                break missingId;
            }

            missingId = "recommendItemTitle";
            TextView recommendItemTitle = rootView.findViewById(R.id.recommend_item_title);
            if (recommendItemTitle == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new VideoDetailActivityRvItemBinding((RelativeLayout) rootView, divider,
                    imageCorner, recommendItemImage, recommendItemTime, recommendItemTitle);
        }
        // For example, a missing recommend_item_time gives "Missing required view with ID:
        // recommendItemTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

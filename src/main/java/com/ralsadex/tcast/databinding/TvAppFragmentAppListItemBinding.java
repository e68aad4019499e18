package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

/**
 * A view binding class for the layout {@code tv_app_fragment_app_list_item.xml}.
 */
public final class TvAppFragmentAppListItemBinding implements ViewBinding {
    /**
     * This is the same object bind received, narrowed to RelativeLayout so getRoot can return that
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view binding field generated from the view (IDs {@code add_to_home}) with the type
     * {@code ImageButton} corresponding to the {@code <ImageButton>} element with the same ID in
     * {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final ImageButton addToHome;

    /**
     * A view binding field generated from the view (IDs {@code edit_apps_layout}) with the type
     * {@code RelativeLayout} corresponding to the {@code <RelativeLayout>} element with the same ID
     * in {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final RelativeLayout editAppsLayout;

    /**
     * A view binding field generated from the view (IDs {@code iv_app_item_icon}) with the type
     * {@code ImageView} corresponding to the {@code <ImageView>} element with the same ID in
     * {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final ImageView ivAppItemIcon;

    /**
     * A view binding field generated from the view (IDs {@code open_app_on_tv}) with the type
     * {@code TextView} corresponding to the {@code <TextView>} element with the same ID in
     * {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final TextView openAppOnTv;

    /**
     * A view binding field generated from the view (IDs {@code tv_app_item_title}) with the type
     * {@code TextView} corresponding to the {@code <TextView>} element with the same ID in
     * {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final TextView tvAppItemTitle;

    /**
     * A view binding field generated from the view (IDs {@code uninstall}) with the type
     * {@code ImageButton} corresponding to the {@code <ImageButton>} element with the same ID in
     * {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final ImageButton uninstall;

    /**
     * A view binding field generated from the view (IDs {@code view_flipper}) with the type
     * {@code ViewFlipper} corresponding to the {@code <ViewFlipper>} element with the same ID in
     * {@code tv_app_fragment_app_list_item.xml}.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Only bind calls this, and only after all seven lookups have succeeded, so no field is ever
     * null.
     */
    private TvAppFragmentAppListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton addToHome, @NonNull RelativeLayout editAppsLayout,
            @NonNull ImageView ivAppItemIcon, @NonNull TextView openAppOnTv,
            @NonNull TextView tvAppItemTitle, @NonNull ImageButton uninstall,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.addToHome = addToHome;
        this.editAppsLayout = editAppsLayout;
        this.ivAppItemIcon = ivAppItemIcon;
        this.openAppOnTv = openAppOnTv;
        this.tvAppItemTitle = tvAppItemTitle;
        this.uninstall = uninstall;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates TvAppFragmentAppListItemBinding by calling the {@link 
     * #inflate(LayoutInflater, ViewGroup, boolean)} with {@code attachToRoot = false}.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @return The new binding instance of TvAppFragmentAppListItemBinding.
     */
    @NonNull
    public static TvAppFragmentAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link TvAppFragmentAppListItemBinding} instance and optionally attaches
     * it to the parent {@link ViewGroup}.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout.
     * @param parent The parent view that the binding layout will be attached to if
     *               {@code attachToParent} is {@code true}.
     * @param attachToParent {@code true} if the binding layout should be attached to the parent
     *                       {@link ViewGroup}, {@code false} otherwise.
     * @return The new binding instance of TvAppFragmentAppListItemBinding.
     */
    @NonNull
    public static TvAppFragmentAppListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With true, inflate would return parent instead of the item root, and bind would then
        // search the wrong view. A non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.tv_app_fragment_app_list_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The one-argument inflate
            // always passes false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new @link TvAppFragmentAppListItemBinding instance from a binding layout
     * {@link View}.
     * @param rootView The root view of the binding layout.
     * @return A new binding instance of {@link TvAppFragmentAppListItemBinding}, if found.
     * @throws java.lang.NullPointerException If rootView is null or a required view is missing.
     */
    @NonNull
    public static TvAppFragmentAppListItemBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the error names the missing view.
        String missingId;
        // Lookups run in field order and stop at the first missing view. When several are absent,
        // only the first is reported and the later ones are never checked.
        missingId:
        {
            missingId = "addToHome";
            // findViewById searches rootView and all its descendants. If an ID occurs more than
            // once, only one match is bound.
            ImageButton addToHome = rootView.findViewById(R.id.add_to_home);
            if (addToHome == null) {
                break missingId;
            }

            missingId = "editAppsLayout";
            RelativeLayout editAppsLayout = rootView.findViewById(R.id.edit_apps_layout);
            if (editAppsLayout == null) {
                break missingId;
            }

            missingId = "ivAppItemIcon";
            ImageView ivAppItemIcon = rootView.findViewById(R.id.iv_app_item_icon);
            if (ivAppItemIcon == null) {
                break missingId;
            }

            missingId = "openAppOnTv";
            TextView openAppOnTv = rootView.findViewById(R.id.open_app_on_tv);
            if (openAppOnTv == null) {
                break missingId;
            }

            missingId = "tvAppItemTitle";
            TextView tvAppItemTitle = rootView.findViewById(R.id.tv_app_item_title);
            if (tvAppItemTitle == null) {
                break missingId;
            }

            missingId = "uninstall";
            ImageButton uninstall = rootView.findViewById(R.id.uninstall);
            if (uninstall == null) {
                break missingId;
            }

            missingId = "viewFlipper";
            ViewFlipper viewFlipper = rootView.findViewById(R.id.view_flipper);
            if (viewFlipper == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout, even when all seven
            // IDs are present beneath it.
            return new TvAppFragmentAppListItemBinding((RelativeLayout) rootView, addToHome,
                    editAppsLayout, ivAppItemIcon, openAppOnTv, tvAppItemTitle, uninstall,
                    viewFlipper);
        }
        // For example, a layout without view_flipper gives "Missing required view with ID:
        // viewFlipper".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

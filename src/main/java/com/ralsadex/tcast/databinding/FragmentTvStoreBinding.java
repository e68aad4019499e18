/*
 * Binds the fragment_tv_store layout. Its EmptyLayout root holds a LinearLayout container, an
 * included layout wrapped in its own LayoutDisconnectTvBinding, another EmptyLayout and a
 * RecyclerView. bind looks up the four children in field order, and for the included one it passes
 * the found view to LayoutDisconnectTvBinding.bind. Nothing is constructed until every lookup has
 * passed.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.EmptyLayout;

public final class FragmentTvStoreBinding implements ViewBinding {
    @NonNull
    private final EmptyLayout rootView;
    @NonNull
    public final LinearLayout storeContainerConnected;
    /**
     * Holds a nested binding over the included view rather than the view itself.
     */
    @NonNull
    public final LayoutDisconnectTvBinding storeContainerUnconnected;
    /**
     * Resolved by ID under a root that is also an EmptyLayout. findViewById checks the root first,
     * so the two are one object if the root carries store_empty_layout.
     */
    @NonNull
    public final EmptyLayout storeEmptyLayout;
    @NonNull
    public final RecyclerView tvAppInfoRecyclerView;

    private FragmentTvStoreBinding(@NonNull EmptyLayout rootView,
            @NonNull LinearLayout storeContainerConnected,
            @NonNull LayoutDisconnectTvBinding storeContainerUnconnected,
            @NonNull EmptyLayout storeEmptyLayout, @NonNull RecyclerView tvAppInfoRecyclerView) {
        this.rootView = rootView;
        this.storeContainerConnected = storeContainerConnected;
        this.storeContainerUnconnected = storeContainerUnconnected;
        this.storeEmptyLayout = storeEmptyLayout;
        this.tvAppInfoRecyclerView = tvAppInfoRecyclerView;
    }

    @Override
    @NonNull
    public EmptyLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTvStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTvStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the inflated root, which bind needs. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_tv_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTvStoreBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "storeContainerConnected";
            LinearLayout storeContainerConnected = rootView.findViewById(R.id.store_container_connected);
            if (storeContainerConnected == null) {
                break missingId;
            }

            missingId = "storeContainerUnconnected";
            // The include is fetched as a plain View and checked for null before the nested bind
            // runs, so an absent include reports "storeContainerUnconnected".
            View storeContainerUnconnected = rootView.findViewById(R.id.store_container_unconnected);
            if (storeContainerUnconnected == null) {
                break missingId;
            }
            // The nested bind runs before storeEmptyLayout and tvAppInfoRecyclerView are looked
            // up. Any exception it raises therefore comes ahead of a missing-ID error for those
            // two.
            LayoutDisconnectTvBinding binding_storeContainerUnconnected = LayoutDisconnectTvBinding.bind(storeContainerUnconnected);

            missingId = "storeEmptyLayout";
            EmptyLayout storeEmptyLayout = rootView.findViewById(R.id.store_empty_layout);
            if (storeEmptyLayout == null) {
                break missingId;
            }

            missingId = "tvAppInfoRecyclerView";
            RecyclerView tvAppInfoRecyclerView = rootView.findViewById(R.id.tv_app_info_recycler_view);
            if (tvAppInfoRecyclerView == null) {
                break missingId;
            }

            // The root cast requires an EmptyLayout at the top of the layout.
            return new FragmentTvStoreBinding((EmptyLayout) rootView, storeContainerConnected,
                    binding_storeContainerUnconnected, storeEmptyLayout, tvAppInfoRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

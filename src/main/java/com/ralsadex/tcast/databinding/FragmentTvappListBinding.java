/*
 * Binds the fragment_tvapp_list layout: an EmptyLayout root with a LinearLayout container, an
 * included layout bound as LayoutDisconnectTvBinding, a RecyclerView named list and a second
 * EmptyLayout. The inflate overloads build the tree and call bind. bind checks each ID in turn and
 * builds the nested binding for the include before moving on to the remaining views.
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

public final class FragmentTvappListBinding implements ViewBinding {
    @NonNull
    private final EmptyLayout rootView;
    @NonNull
    public final LinearLayout containerConnected;
    /**
     * A nested binding created from the view found at container_unlink, not the view itself.
     */
    @NonNull
    public final LayoutDisconnectTvBinding containerUnlink;
    @NonNull
    public final RecyclerView list;
    /**
     * Looked up under an EmptyLayout root. Because findViewById also matches the view it is called
     * on, this is the root itself when the root has the tv_app_empty_layout ID.
     */
    @NonNull
    public final EmptyLayout tvAppEmptyLayout;

    private FragmentTvappListBinding(@NonNull EmptyLayout rootView,
            @NonNull LinearLayout containerConnected,
            @NonNull LayoutDisconnectTvBinding containerUnlink, @NonNull RecyclerView list,
            @NonNull EmptyLayout tvAppEmptyLayout) {
        this.rootView = rootView;
        this.containerConnected = containerConnected;
        this.containerUnlink = containerUnlink;
        this.list = list;
        this.tvAppEmptyLayout = tvAppEmptyLayout;
    }

    @Override
    @NonNull
    public EmptyLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTvappListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTvappListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root. Attachment happens
        // afterwards, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tvapp_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTvappListBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "containerConnected";
            LinearLayout containerConnected = rootView.findViewById(R.id.container_connected);
            if (containerConnected == null) {
                break missingId;
            }

            missingId = "containerUnlink";
            // The raw view is checked for null first, so a missing include gives the
            // "containerUnlink" message instead of passing null to the nested bind.
            View containerUnlink = rootView.findViewById(R.id.container_unlink);
            if (containerUnlink == null) {
                break missingId;
            }
            // Runs before list and tvAppEmptyLayout are resolved, so failures follow field order
            // with the include checked second.
            LayoutDisconnectTvBinding binding_containerUnlink = LayoutDisconnectTvBinding.bind(containerUnlink);

            missingId = "list";
            RecyclerView list = rootView.findViewById(R.id.list);
            if (list == null) {
                break missingId;
            }

            missingId = "tvAppEmptyLayout";
            EmptyLayout tvAppEmptyLayout = rootView.findViewById(R.id.tv_app_empty_layout);
            if (tvAppEmptyLayout == null) {
                break missingId;
            }

            // Reached only if all four lookups succeed; the cast needs an EmptyLayout root.
            return new FragmentTvappListBinding((EmptyLayout) rootView, containerConnected,
                    binding_containerUnlink, list, tvAppEmptyLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_tchannel_resource_tab layout and exposes its banner pager, recycler list and
 * refresh layout as typed fields. Either inflate overload creates the view tree and passes it to
 * bind. bind looks up each child by ID and builds the binding only when all three are found. The
 * fields are final, so a binding describes one view tree for its whole life.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralsadex.tcast.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentTchannelResourceTabBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final BannerViewPager resourceTabBannerview;
    @NonNull
    public final RecyclerView resourceTabRecyclerview;
    @NonNull
    public final SmartRefreshLayout resourceTabSmartRefresh;

    private FragmentTchannelResourceTabBinding(@NonNull SmartRefreshLayout rootView, @NonNull BannerViewPager resourceTabBannerview,
            @NonNull RecyclerView resourceTabRecyclerview, @NonNull SmartRefreshLayout resourceTabSmartRefresh) {
        this.rootView = rootView;
        this.resourceTabBannerview = resourceTabBannerview;
        this.resourceTabRecyclerview = resourceTabRecyclerview;
        this.resourceTabSmartRefresh = resourceTabSmartRefresh;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTchannelResourceTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTchannelResourceTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // that parent without adding the view. The add happens below only on request, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tchannel_resource_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTchannelResourceTabBinding bind(@NonNull View rootView) {
        String missingId;
        // Labeled block: each lookup records its name first, so a break leaves missingId naming
        // the first view not found and the throw below reports it. For example, a missing
        // resource_tab_recyclerview gives "Missing required view with ID:
        // resourceTabRecyclerview".
        missingId: {
            missingId = "resourceTabBannerview";
            BannerViewPager resourceTabBannerview = rootView.findViewById(R.id.resource_tab_bannerview);
            if (resourceTabBannerview == null) {
                break missingId;
            }

            missingId = "resourceTabRecyclerview";
            RecyclerView resourceTabRecyclerview = rootView.findViewById(R.id.resource_tab_recyclerview);
            if (resourceTabRecyclerview == null) {
                break missingId;
            }

            missingId = "resourceTabSmartRefresh";
            SmartRefreshLayout resourceTabSmartRefresh = rootView.findViewById(R.id.resource_tab_smart_refresh);
            if (resourceTabSmartRefresh == null) {
                break missingId;
            }

            return new FragmentTchannelResourceTabBinding((SmartRefreshLayout) rootView, resourceTabBannerview,
                    resourceTabRecyclerview, resourceTabSmartRefresh);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

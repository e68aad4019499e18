/*
 * Binds the points detail screen layout to typed fields: a back ImageView, a title TextView, the
 * RelativeLayout around them, a MagicIndicator and a ViewPager under a LinearLayout root.
 * Construction is private, so every instance comes from bind, reached either directly or through
 * the inflate overloads. bind looks up the five views in a fixed order and stops at the first one
 * that is absent. Every field is therefore non-null on a returned binding, and a layout missing
 * any of the IDs fails at bind time rather than later at use.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralsadex.tcast.portal.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PortalPointsDetailActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView portalPointerDetailBack;

    @NonNull
    public final TextView portalPointerDetailTitle;

    /**
     * Container of the back button and title; it is kept as a field of its own so the whole title
     * bar can be reached as one view.
     */
    @NonNull
    public final RelativeLayout portalPointerDetailTitleLayout;

    @NonNull
    public final MagicIndicator portalPointsDetailMagicIndicator;

    @NonNull
    public final ViewPager portalPointsDetailViewPager;

    private PortalPointsDetailActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView portalPointerDetailBack,
            @NonNull TextView portalPointerDetailTitle,
            @NonNull RelativeLayout portalPointerDetailTitleLayout,
            @NonNull MagicIndicator portalPointsDetailMagicIndicator,
            @NonNull ViewPager portalPointsDetailViewPager) {
        this.rootView = rootView;
        this.portalPointerDetailBack = portalPointerDetailBack;
        this.portalPointerDetailTitle = portalPointerDetailTitle;
        this.portalPointerDetailTitleLayout = portalPointerDetailTitleLayout;
        this.portalPointsDetailMagicIndicator = portalPointsDetailMagicIndicator;
        this.portalPointsDetailViewPager = portalPointsDetailViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortalPointsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortalPointsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true. A
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.portal_points_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalPointsDetailActivityBinding bind(@NonNull View rootView) {
        String missingName;
        // Each lookup first records its name in missingName, and each null result breaks out of
        // the labelled block to the single throw below.
        missingId: {
            missingName = "portalPointerDetailBack";
            ImageView portalPointerDetailBack = rootView.findViewById(R.id.portal_pointer_detail_back);
            if (portalPointerDetailBack == null) {
                break missingId;
            }

            // Lookups stop at the first miss. For example, if the title TextView is absent, the
            // back button has already been found, yet the exception names only
            // portalPointerDetailTitle and later views are never checked.
            missingName = "portalPointerDetailTitle";
            TextView portalPointerDetailTitle = rootView.findViewById(R.id.portal_pointer_detail_title);
            if (portalPointerDetailTitle == null) {
                break missingId;
            }

            missingName = "portalPointerDetailTitleLayout";
            RelativeLayout portalPointerDetailTitleLayout = rootView.findViewById(R.id.portal_pointer_detail_title_layout);
            if (portalPointerDetailTitleLayout == null) {
                break missingId;
            }

            missingName = "portalPointsDetailMagicIndicator";
            MagicIndicator portalPointsDetailMagicIndicator = rootView.findViewById(R.id.portal_points_detail_magic_indicator);
            if (portalPointsDetailMagicIndicator == null) {
                break missingId;
            }

            missingName = "portalPointsDetailViewPager";
            ViewPager portalPointsDetailViewPager = rootView.findViewById(R.id.portal_points_detail_view_pager);
            if (portalPointsDetailViewPager == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new PortalPointsDetailActivityBinding((LinearLayout) rootView,
                    portalPointerDetailBack, portalPointerDetailTitle,
                    portalPointerDetailTitleLayout, portalPointsDetailMagicIndicator,
                    portalPointsDetailViewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

/*
 * Abstract binding for point_mall_detail_intro_layout. It exposes a Banner, a divider and six text
 * views, plus one bindable PointsCommodityEntity. inflate and bind pass the layout id to
 * ViewDataBinding, which creates the concrete subclass and supplies the views to the constructor.
 * setEntity is left to that subclass, and getEntity returns whatever value the field currently
 * holds.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.libaarwrapper.R;
import com.youth.banner.Banner;

@SuppressWarnings("unchecked")
public abstract class PointMallDetailIntroLayoutBinding extends ViewDataBinding {
    /**
     * Holds the entity given to the binding. It starts null until a value is stored.
     */
    @Bindable
    protected PointsCommodityEntity mEntity;

    /**
     * All view fields are final, so each reference is fixed at construction.
     */
    protected PointMallDetailIntroLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Banner albumBanner, View divider, TextView points,
        TextView pointsText, TextView repertory, TextView repertoryText, TextView subtitle,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumBanner = albumBanner;
        this.divider = divider;
        this.points = points;
        this.pointsText = pointsText;
        this.repertory = repertory;
        this.repertoryText = repertoryText;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Abstract; the concrete subclass decides how the entity reaches the views.
     */
    public abstract void setEntity(@Nullable PointsCommodityEntity entity);

    @Nullable
    public PointsCommodityEntity getEntity() {
        return mEntity;
    }

    /**
     * Exposed so callers can configure the banner directly.
     */
    @NonNull
    public final Banner albumBanner;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView repertory;

    @NonNull
    public final TextView repertoryText;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Uses the default component. attachToRoot chooses between adding the view to root and only
     * borrowing root's layout parameters.
     */
    @NonNull
    public static PointMallDetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes this layout's id so inflateInternal creates the matching subclass.
     */
    @NonNull
    @Deprecated
    public static PointMallDetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<PointMallDetailIntroLayoutBinding>inflateInternal(inflater, R.layout.point_mall_detail_intro_layout, root, attachToRoot, component);
    }
    /**
     * Parentless inflate, so the caller must attach getRoot().
     */
    @NonNull
    public static PointMallDetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointMallDetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PointMallDetailIntroLayoutBinding>inflateInternal(inflater, R.layout.point_mall_detail_intro_layout, null, false, component);
    }
    /**
     * The view must come from point_mall_detail_intro_layout, because that id drives the lookup.
     */
    public static PointMallDetailIntroLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointMallDetailIntroLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PointMallDetailIntroLayoutBinding)bind(component, view, R.layout.point_mall_detail_intro_layout);
    }
}

/*
 * Abstract binding for the point_detail_fragment layout. It keeps fixed references to five of the
 * layout's views and two bindable variables, a VipDrawable and a level, whose setters the concrete
 * subclass implements. inflate and bind pass the layout id to ViewDataBinding, which builds that
 * subclass and maps the views. From then on, setting either variable makes the subclass refresh
 * the two background images.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unchecked")
public abstract class PointDetailFragmentBinding extends ViewDataBinding {
    /**
     * Source of both background drawables. While it is null, the subclass looks nothing up and
     * clears the images.
     */
    @Bindable
    protected VipDrawable mVipDrawable;
    /**
     * Level handed to both drawable lookups. A null value is read as 0 when bindings run.
     */
    @Bindable
    protected Integer mLevel;

    /**
     * Each view arrives already located by the subclass, and the final fields never change
     * afterwards.
     */
    protected PointDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView background, ImageView backgroundDecorate, View backgroundWhite,
        RecyclerView recycler, MySmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backgroundDecorate = backgroundDecorate;
        this.backgroundWhite = backgroundWhite;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

    @Nullable
    public VipDrawable getVipDrawable() {
        return mVipDrawable;
    }

    /**
     * Same contract as setVipDrawable. A new level recomputes both background images.
     */
    public abstract void setLevel(@Nullable Integer level);

    @Nullable
    public Integer getLevel() {
        return mLevel;
    }

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView backgroundDecorate;

    @NonNull
    public final View backgroundWhite;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    /**
     * Uses the default component. When attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static PointDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes this layout's id so inflateInternal creates the matching subclass.
     */
    @NonNull
    @Deprecated
    public static PointDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<PointDetailFragmentBinding>inflateInternal(inflater, R.layout.point_detail_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must add getRoot() to a container.
     */
    @NonNull
    public static PointDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PointDetailFragmentBinding>inflateInternal(inflater, R.layout.point_detail_fragment, null, false, component);
    }
    /**
     * The view must come from point_detail_fragment, because that layout id is used for the
     * lookup.
     */
    public static PointDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointDetailFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PointDetailFragmentBinding)bind(component, view, R.layout.point_detail_fragment);
    }
}

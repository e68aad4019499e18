/*
 * Implements the coupon share binding, whose only dynamic content is the included detail layout.
 * The static tables tell mapBindings where that include sits and which plain views to capture by
 * id. The dirty flag only records invalidation and changes reported by the nested binding;
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * detailLayout, so the nested binding is invalidated, queried, given the owner and executed along
 * with this one.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.BR;
import com.ralsadex.libaarwrapper.R;

public class CouponShareActivityBindingImpl extends CouponShareActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 matches the slot count passed to mapBindings; slot 0 holds the include entry below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Under the root (slot 0), coupon_detail_layout is included into slot 1, so mapBindings
        // stores its binding rather than a view there.
        sIncludes.setIncludes(0, 
            new String[] {"coupon_detail_layout"},
            new int[] {1},
            new int[] {com.ralsadex.libaarwrapper.R.layout.coupon_detail_layout});
        // Views found by id, not by binding tag, each assigned its slot in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_button, 2);
        sViewsWithIds.put(R.id.share_ll, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
        sViewsWithIds.put(R.id.v_center, 5);
        sViewsWithIds.put(R.id.tv_go_use, 6);
        sViewsWithIds.put(R.id.ll_error, 7);
        sViewsWithIds.put(R.id.iv_error, 8);
        sViewsWithIds.put(R.id.tv_error_tips, 9);
        sViewsWithIds.put(R.id.tv_error_btn, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CouponShareActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CouponShareActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 of the observed fields is detailLayout, matching case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is set when detailLayout reports a change.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so its views are refreshed on the next pass.
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are zero.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested binding follows the same lifecycle.
        detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is detailLayout; any other id reports no change.
            case 0 :
                return onChangeDetailLayout((com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(CouponDetailLayoutBinding DetailLayout, int fieldId) {
        switch (fieldId) {
            // Only a change reported as BR._all marks this binding dirty; other field ids return
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no views of its own to update, so executing it means running the nested
        // binding's pending work.
        executeBindingsOn(detailLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

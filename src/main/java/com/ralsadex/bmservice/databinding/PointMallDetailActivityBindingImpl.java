/*
 * Concrete binding for point_mall_detail_activity that maps the login flag onto two opposite
 * visibilities. setIsLogin stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings copies and clears the bits under the lock and unboxes the flag. When logged in
 * it hides the inner layout in slot 1 and shows statusLayout; otherwise it does the reverse.
 * invalidateAll uses bit 0x2, so the first pass sets both visibilities even before the flag is
 * assigned.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.bmcomm.ui.view.TclEmptyFooter;
import com.ralsadex.bmservice.BR;
import com.ralsadex.libaarwrapper.R;

public class PointMallDetailActivityBindingImpl extends PointMallDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 8 hold id-only views. Slots 0 to 2 hold the root and the two layouts whose
        // visibility is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.refresh_footer, 5);
        sViewsWithIds.put(R.id.button_login, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.status_desc, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public PointMallDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, two bound layouts and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PointMallDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // commodityInfo is slot 0, the root. Each cast must line up with the slot numbers in the
        // static block.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (TclEmptyFooter) bindings[5]
            , (MySmartRefreshLayout) bindings[3]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            );
        this.commodityInfo.setTag(null);
        // Slot 1 has no id, so it is kept privately rather than exposed.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so both layouts get a definite visibility from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit and lies inside the 0x3 mask that executeBindings
                // checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLogin == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogin(@Nullable Boolean isLogin) {
        this.mIsLogin = isLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLogin);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock hands any concurrent setter's bit to the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLogin = mIsLogin;
        boolean isLoginUnboxed = false;
        int mboundView1Visibility = 0;
        int statusLayoutVisibility = 0;

        // Example: isLogin true gives slot 1 GONE and statusLayout VISIBLE. False or null gives
        // the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read safeUnbox(isLogin)
                    isLoginUnboxed = ViewDataBinding.safeUnbox(isLogin);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isLoginUnboxed) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read isLoginUnboxed ? View.GONE : View.VISIBLE
                    mboundView1Visibility = ((isLoginUnboxed) ? (View.GONE) : (View.VISIBLE));
                    // read isLoginUnboxed ? View.VISIBLE : View.GONE
                    statusLayoutVisibility = ((isLoginUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs on any pass, because the single flag drives both views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
            this.statusLayout.setVisibility(statusLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLogin
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Connects a LogisticsInfoEntity to four text views of the logistics info layout. setEntity, or
 * setVariable with the entity id, stores the entity, raises flag 0x1 and asks for a rebind;
 * invalidateAll raises flag 0x2 instead. executeBindings takes and clears the flags under the
 * object's lock, and when either flag is set it reads company, number, name and address from the
 * entity and writes them to their text views. The constructor calls invalidateAll, so the first
 * pass runs even before any entity is set.
 */
package com.ralsadex.bmlogistics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmlogistics.BR;
import com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity;
import com.ralsadex.libaarwrapper.R;

public class LayoutLogisticsInfoBindingImpl extends LayoutLogisticsInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the five title and number views are listed, at slots 5 to 9; slots 1 to 4 are the text
     * views that receive entity values, and slot 0 is the root, giving an array of 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_logistics_company_title, 5);
        sViewsWithIds.put(R.id.tv_logistics_no_title, 6);
        sViewsWithIds.put(R.id.ctv_logistics_no, 7);
        sViewsWithIds.put(R.id.tv_address_title, 8);
        sViewsWithIds.put(R.id.tv_name_title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutLogisticsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLogisticsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Object[] bindings) {
        super(bindingComponent, root, localFieldCount, (com.ralsadex.bmcomm.ui.view.CopyTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags of the root and of the four bound text views once they are mapped,
        // before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvLogisticsCompany.setTag(null);
        this.tvLogisticsNo.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full refresh; executeBindings treats it the same as a changed
                // entity.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (BR.entity == variableId) {
            setEntity((LogisticsInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is raised, so the rebind that follows reads the new
     * entity; notifyPropertyChanged then informs observers of the entity property.
     */
    public void setEntity(@Nullable LogisticsInfoEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setEntity arriving during
            // the text updates raises a fresh flag and is handled on the next pass rather than
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityLogisticsCompany = null;
        java.lang.String entityLogisticsNo = null;
        java.lang.String entityName = null;
        java.lang.String entityAddress = null;
        com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity entity = mEntity;

        // Example: after setEntity alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so the entity is
        // read; right after construction it is 0x2, which also passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity all four strings stay null and are still written to the views
                // below.
                if (entity != null) {
                    // read entity.logisticsCompany
                    entityLogisticsCompany = entity.getLogisticsCompany();
                    // read entity.logisticsNo
                    entityLogisticsNo = entity.getLogisticsNo();
                    // read entity.name
                    entityName = entity.getName();
                    // read entity.address
                    entityAddress = entity.getAddress();
                }
        }
        // Same mask as the read step, so text is written only on passes where the values were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, entityAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogisticsCompany, entityLogisticsCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogisticsNo, entityLogisticsNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, entityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}

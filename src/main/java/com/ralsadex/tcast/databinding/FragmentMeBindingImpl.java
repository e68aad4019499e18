/*
 * Implements the fragment_me binding: it locates every view once, then keeps two views in step
 * with two observable fields read from MeFragmentViewModel. The userName field drives the user
 * name text, and showLayoutToCustomer decides whether layoutToCustomer is shown. Pending work is
 * tracked as bits in mDirtyFlags: invalidateAll sets 0x8 and the change callbacks set 0x1 or 0x2.
 * executeBindings takes and clears the flags, then updates only the views whose bits are set.
 * Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.ralsadex.tcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.BR;
import com.ralsadex.tcast.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slots 3 to 33
     * are found by id through this table. Slots 0, 1 and 2 are not in it and hold the root
     * ScrollView, layoutToCustomer and userName.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.billing_relative, 3);
        sViewsWithIds.put(R.id.billing_title, 4);
        sViewsWithIds.put(R.id.billing_enter, 5);
        sViewsWithIds.put(R.id.layout_to_userLogin, 6);
        sViewsWithIds.put(R.id.user, 7);
        sViewsWithIds.put(R.id.customer_text, 8);
        sViewsWithIds.put(R.id.iv_customer, 9);
        sViewsWithIds.put(R.id.layout_to_favorites, 10);
        sViewsWithIds.put(R.id.tv_collect, 11);
        sViewsWithIds.put(R.id.iv_collect, 12);
        sViewsWithIds.put(R.id.layout_to_histories, 13);
        sViewsWithIds.put(R.id.videoHistoryList, 14);
        sViewsWithIds.put(R.id.layout_to_language, 15);
        sViewsWithIds.put(R.id.language, 16);
        sViewsWithIds.put(R.id.iv_language, 17);
        sViewsWithIds.put(R.id.layout_to_defaultPage, 18);
        sViewsWithIds.put(R.id.default_page, 19);
        sViewsWithIds.put(R.id.iv_default_page, 20);
        sViewsWithIds.put(R.id.vibrate_switch_text, 21);
        sViewsWithIds.put(R.id.vibrate_toggle, 22);
        sViewsWithIds.put(R.id.about_title, 23);
        sViewsWithIds.put(R.id.layout_to_help_and_feedback, 24);
        sViewsWithIds.put(R.id.tv_feedback, 25);
        sViewsWithIds.put(R.id.iv_feedback, 26);
        sViewsWithIds.put(R.id.layout_to_privacy, 27);
        sViewsWithIds.put(R.id.tv_privacy, 28);
        sViewsWithIds.put(R.id.iv_privacy, 29);
        sViewsWithIds.put(R.id.layout_to_about, 30);
        sViewsWithIds.put(R.id.tv_about, 31);
        sViewsWithIds.put(R.id.iv_about, 32);
        sViewsWithIds.put(R.id.layout_to_emanual, 33);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 34 slots, one for each index from 0 to 33 used below. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields, matching local ids 0 and 1 in onFieldChange.
        // The casts must follow FragmentMeBinding's parameter order; for example, bindings[23]
        // becomes aboutTitle and bindings[1] becomes userName.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (com.ralsadex.tcast.view.SwitchView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            );
        // Clears the tags on the three views that are not in sViewsWithIds, then tags the root and
        // schedules the first bind.
        this.layoutToCustomer.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone. Both masks in executeBindings include
                // 0x8, so the next pass refreshes both the user name and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, such as 0x8 right after construction, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewmodel is accepted. Any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.ralsadex.tcast.me.usercenter.MeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable com.ralsadex.tcast.me.usercenter.MeFragmentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for userName
        // and 1 for showLayoutToCustomer. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelShowLayoutToCustomer((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelUserName(androidx.databinding.ObservableField<java.lang.String> ViewmodelUserName, int fieldId) {
        // Only a BR._all notification marks bit 0x1 and returns true. Any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowLayoutToCustomer(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelShowLayoutToCustomer, int fieldId) {
        // Same rule, but marks bit 0x2 for the visibility of layoutToCustomer.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during this pass
            // therefore sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelShowLayoutToCustomerViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewmodelShowLayoutToCustomerGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelUserName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelShowLayoutToCustomerGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelShowLayoutToCustomer = null;
        java.lang.String viewmodelUserNameGet1 = null;

        // 0x9 combines the userName bit 0x1 with the full-refresh bit 0x8. For example, flags of
        // 0x2 alone give 0x2 & 0x9 = 0, so the text is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            // read MeFragmentViewModel.userName
            viewmodelUserName = com.ralsadex.tcast.me.usercenter.MeFragmentViewModel.userName;
            // Registers the current field under slot 0 so that its later changes reach
            // onChangeViewmodelUserName. The value comes from the static field on
            // MeFragmentViewModel.
            updateRegistration(0, viewmodelUserName);
            // If the field is null, the text stays null, and null is what gets set on userName
            // below.
            if (viewmodelUserName != null) {
                // read MeFragmentViewModel.userName.get()
                viewmodelUserNameGet1 = viewmodelUserName.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read MeFragmentViewModel.showLayoutToCustomer
            viewmodelShowLayoutToCustomer = com.ralsadex.tcast.me.usercenter.MeFragmentViewModel.showLayoutToCustomer;
            // Slot 1 routes later changes of showLayoutToCustomer to
            // onChangeViewmodelShowLayoutToCustomer.
            updateRegistration(1, viewmodelShowLayoutToCustomer);
            // If the field or its value is null, safeUnbox below yields false, so layoutToCustomer
            // is set to GONE.
            if (viewmodelShowLayoutToCustomer != null) {
                // read MeFragmentViewModel.showLayoutToCustomer.get()
                viewmodelShowLayoutToCustomerGet = viewmodelShowLayoutToCustomer.get();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(MeFragmentViewModel.showLayoutToCustomer.get())
            androidxDatabindingViewDataBindingSafeUnboxViewmodelShowLayoutToCustomerGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShowLayoutToCustomerGet);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewmodelShowLayoutToCustomerGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(MeFragmentViewModel.showLayoutToCustomer.get()) ? View.VISIBLE : View.GONE
            viewmodelShowLayoutToCustomerViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelShowLayoutToCustomerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after all values are read. Flags of 0x1 alone skip this block and
        // leave the current visibility untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.layoutToCustomer.setVisibility(viewmodelShowLayoutToCustomerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewmodelUserNameGet1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

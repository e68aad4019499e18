package com.ralsadex.bmcomm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.bmcomm.BR;
import com.ralsadex.libaarwrapper.R;

public class ActivityQrcodeScanBindingImpl extends ActivityQrcodeScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_surface, 1);
        sViewsWithIds.put(R.id.image_view2, 2);
        sViewsWithIds.put(R.id.scan_line, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private HandlerClick mHandlerOnClickLightListener;
    @Nullable
    private HandlerClick mHandlerOnClickPhotoListener;
    @Nullable
    private HandlerClick mHandlerOnClickBackListener;

    public ActivityQrcodeScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLight.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.handler == variableId) {
            setHandler(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable Object handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {
            this.tvLight.setOnClickListener(handler == null ? null : ((mHandlerOnClickLightListener == null) ? (mHandlerOnClickLightListener = new HandlerClick("onClickLight")) : mHandlerOnClickLightListener).setValue(handler));
            this.mboundView5.setOnClickListener(handler == null ? null : ((mHandlerOnClickPhotoListener == null) ? (mHandlerOnClickPhotoListener = new HandlerClick("onClickPhoto")) : mHandlerOnClickPhotoListener).setValue(handler));
            this.mboundView6.setOnClickListener(handler == null ? null : ((mHandlerOnClickBackListener == null) ? (mHandlerOnClickBackListener = new HandlerClick("onClickBack")) : mHandlerOnClickBackListener).setValue(handler));
        }
    }

    /**
     * Calls the handler's public method of the given name with the clicked view, as a
     * "@{handler::name}" listener binding does.
     */
    public static class HandlerClick implements View.OnClickListener {
        private final String method;
        private Object value;
        HandlerClick(String method) {
            this.method = method;
        }
        public HandlerClick setValue(Object value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            try {
                java.lang.reflect.Method target = this.value.getClass().getMethod(method, View.class);
                target.setAccessible(true);
                target.invoke(this.value, arg0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

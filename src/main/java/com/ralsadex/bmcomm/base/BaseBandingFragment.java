/*
 * Abstract fragment that inflates its layout through DataBindingUtil, keeps the generated binding
 * in mBinding, calls setup and returns the binding's root view. setup runs while the view is still
 * unattached, after mBinding is assigned.
 */
package com.ralsadex.bmcomm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseBandingFragment<Binding extends ViewDataBinding> extends Fragment {

    protected Binding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false);
        setup();
        return mBinding.getRoot();
    }

    protected abstract void setup();

    protected abstract int getLayoutId();
}

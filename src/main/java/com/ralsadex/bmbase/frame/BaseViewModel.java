/*
 * A base for AndroidViewModel classes that binds to a LifecycleOwner once and then asks the
 * subclass to create its repository against that owner.
 */
package com.ralsadex.bmbase.frame;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

public abstract class BaseViewModel extends AndroidViewModel {

    protected LifecycleOwner mLifecycleOwner;

    public BaseViewModel(Application application) {
        super(application);
    }

    public void init(LifecycleOwner lifecycleOwner) {
        // Calling again with the same owner does nothing, so the repository is not rebuilt on
        // repeat calls. A different owner replaces the old one and calls initRepository again.
        if (mLifecycleOwner == lifecycleOwner)
            return;
        mLifecycleOwner = lifecycleOwner;
        initRepository(mLifecycleOwner);
    }

    protected abstract void initRepository(LifecycleOwner lifecycleOwner);
}

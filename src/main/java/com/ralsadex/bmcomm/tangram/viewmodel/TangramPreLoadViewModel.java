/*
 * Thin view model that passes a preload URL to a TangramPreLoadRepository bound to the lifecycle
 * owner given to initRepository; loadData works only after initRepository has assigned the
 * repository.
 */
package com.ralsadex.bmcomm.tangram.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmcomm.tangram.model.TangramPreLoadRepository;

public class TangramPreLoadViewModel extends BaseViewModel {

    private TangramPreLoadRepository mTangramRepository;

    public TangramPreLoadViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        mTangramRepository = new TangramPreLoadRepository(lifecycleOwner);
    }

    public void loadData(String url) {
        mTangramRepository.loadData(url);
    }
}

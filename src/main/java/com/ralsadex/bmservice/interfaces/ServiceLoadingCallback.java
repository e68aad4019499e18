/*
 * LoadSir state callback whose view is inflated from the service_loading layout resource.
 */
package com.ralsadex.bmservice.interfaces;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.libaarwrapper.R;

public class ServiceLoadingCallback extends Callback {

    public ServiceLoadingCallback() {

    }


    @Override
    protected int onCreateView() {
        return R.layout.service_loading;
    }
}

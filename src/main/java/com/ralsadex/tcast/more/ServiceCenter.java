package com.ralsadex.tcast.more;

import android.os.Bundle;

import com.ixralor.main.R;
import com.ralsadex.tcast.appinstall.CommonWebViewActivity;

import unnamed.ApiUrls;

/**
 * The More tab's service centre (the fans' service page): the older H5 host's service page, shown
 * in the app's web screen.
 */
public class ServiceCenter extends CommonWebViewActivity {
    static final String SERVICE_PATH = "help/service.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("TITLE", getString(R.string.service_center));
        getIntent().putExtra("URL", ApiUrls.htmlBaseUrl + SERVICE_PATH);
        super.onCreate(savedInstanceState);
    }
}

package com.ralsadex.ff.component.webview.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsadex.ff.component.frame.mvp.activity.BaseActivity;
import com.ralsadex.ff.component.webview.fragment.SimpleWebViewFragment;

import java.util.HashMap;

/**
 * The route /webview/activity/SimpleWebViewActivity: shows url in a SimpleWebViewFragment, with the
 * JS objects of map.
 */
public class SimpleWebViewActivity extends BaseActivity {

    @Autowired
    String url;

    @Autowired
    HashMap<String, Object> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SimpleWebViewFragment.get(url, map))
                    .commitAllowingStateLoss();
        }
    }
}

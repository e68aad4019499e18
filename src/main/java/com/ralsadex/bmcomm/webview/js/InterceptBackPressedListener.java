package com.ralsadex.bmcomm.webview.js;

public interface InterceptBackPressedListener {
    //通知 web 屏蔽 返回键
    void onBackPressed();
}

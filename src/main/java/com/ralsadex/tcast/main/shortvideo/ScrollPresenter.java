/*
 * Guards a subclass's setup so that only one run is in progress at a time. init() runs initActal
 * only while the flag is clear. The subclass must call initComplete when it finishes, or later
 * init() calls are ignored.
 */
package com.ralsadex.tcast.main.shortvideo;

import com.ralsadex.tcast.main.video.CommonConstract;

public abstract class ScrollPresenter extends CommonConstract.BasePresenter {
    /**
     * Codes for the scroll direction: 0 for default, 1 for forward, 2 for backward.
     */
    protected final int SCROLL_DEFAULT = 0;  //int 滚动方向参数
    protected final int SCROLL_FORWARD = 1; // 前进
    protected final int SCROLL_BACKWARD = 2; // 后退
    private boolean init = false;

    public ScrollPresenter(CommonConstract.BaseView view) {
        super(view);
    }

    public void init() {
        if (init) {
            return;
        }
        init = true;
        initActal();
    }

    protected abstract void initActal();

    protected void initComplete() {
        init = false;
    }

    public boolean isIniting() {
        return init;
    }
}

package com.ralsadex.tcast.loadview;

/**
 * 监听start与stop
 */

public interface LoadListener {
    // 初始化完毕
    void onLoadComplete();
    // view已移除
    void onViewRemoved();
}

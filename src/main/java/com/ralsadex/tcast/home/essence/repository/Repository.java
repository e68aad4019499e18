/*
 * Each call starts a load and returns at once; recommends pages by start and count, and showTwitch
 * yields only a flag.
 */
package com.ralsadex.tcast.home.essence.repository;

/**
 * 首页数据的加载接口，结果通过 DataCallback 返回
 */
public interface Repository {

    /**
     * 加载推荐视频的内容
     */
    void recommends(int start, int count);

    /**
     * 加载顶部banner的内容
     */
    void banners();

    /**
     * 加载app列表的内容
     */
    void applist();

    void showTwitch();
}

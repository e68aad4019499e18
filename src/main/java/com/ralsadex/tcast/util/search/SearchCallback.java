package com.ralsadex.tcast.util.search;

import java.util.List;

/**
 * 检索文件回调接口
 * @param <T> 文件可映射的实体类型，如：文件-apk -》文件实体-LocalAPPBean
 */
public interface SearchCallback<T> {

    /**
     * SearchApk calls this once per search on its Handler's thread, with a list that is never
     * null.
     */
    void searchComplete(List<T> t);
}

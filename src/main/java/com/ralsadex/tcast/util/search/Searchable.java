/*
 * Contract for a search task; FileSearch calls searchStart on one of its pool threads.
 */
package com.ralsadex.tcast.util.search;

/**
 * 文件搜索接口，具体文件搜索类实现此接口，并只需实现{@link #searchStart()}即可
 */
public interface Searchable {

    void searchStart();
}

/*
 * Callback interface with two no-argument hooks, head and refresh.
 */
package com.ralsadex.tcast.main.presenter;

public interface HeadOrRfreshListener {
    void head();
    void refresh();
}

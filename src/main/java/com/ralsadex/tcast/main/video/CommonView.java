/*
 * View contract adding a notice for items replaced in place.
 */
package com.ralsadex.tcast.main.video;

public interface CommonView<T> extends CommonConstract.BaseView<T> {
    void notifyDataReplaced(int position, int count);
}

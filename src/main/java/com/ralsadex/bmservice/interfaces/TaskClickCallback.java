/*
 * Callback for a click that passes an integer type and a url string.
 */
package com.ralsadex.bmservice.interfaces;

public interface TaskClickCallback {

    void onClick(int type,String url);
}

/*
 * Two-step chooser contract: start with a callback of type T, then hand it the activity result.
 */
package com.ralsadex.tcast.middleware.tcast.web;

import android.content.Intent;

public interface FileChooser<T> {
     void showFileChooserImpl(T valueCallback);
     void onFileChooserResult(int requestCodeAfterAndroid5, int requestCode, Intent intent);
}

package com.ralsadex.tcast;

import android.view.KeyEvent;

/**
 * A page of the G1 main screen that takes the keys first: the first listener that returns true
 * consumes the key.
 */
public interface IKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}

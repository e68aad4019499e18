/*
 * Callbacks for back and screen-toggle actions, each given a root view group.
 */
package com.ralsadex.tcast.main.view;

import android.view.ViewGroup;

public interface VideoHandler {

    void onBack(ViewGroup root);

    void onToggleScreen(ViewGroup root);
}

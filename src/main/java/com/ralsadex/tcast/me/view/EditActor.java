/*
 * Contract for a view with an action click listener, edit/normal modes, and show/hide.
 */
package com.ralsadex.tcast.me.view;

import android.view.View;

public interface EditActor {
    void setOnActionClickListener(View.OnClickListener onActionClickListener);

    void setEditMode();

    void setNormalMode();

    void show();

    void hide();

}

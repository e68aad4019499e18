/*
 * Contract for handing a title view to an implementer to change.
 */
package com.ralsadex.tcast.main.view;

import android.view.View;

public interface TitleInterface {

    void changeTitleView(View titleview);

}

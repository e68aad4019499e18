// Stand-in for the exposure hook of a Tangram build that is not served (the served Tangram 3.3.6 has
// no banner exposure service): the service a page registers to hear of a banner cell shown. The
// served library never looks it up, so no banner exposure is reported.
package com.tmall.wireless.tangram.view;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface IBannerExposure {
    void onExposure(View targetView, BaseCell<?> cell);
}

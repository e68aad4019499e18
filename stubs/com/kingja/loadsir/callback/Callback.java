// Stand-in for com.kingja.loadsir:loadsir (LoadSir, not served here): one page state (loading,
// error, empty, ...) given by its layout, with only the members that the code in the build calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** The layout of this state, for the frame that shows it. */
    public final int getLayoutId() {
        return onCreateView();
    }

    /** Called once the state's view has been inflated and attached. */
    public void onAttach(Context context, View view) {
    }
}

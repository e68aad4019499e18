// Stand-in for androidx.percentlayout:percentlayout (PercentRelativeLayout), which this registry
// does not serve: a RelativeLayout (the percent size attributes of its children are not read).
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Base view contract that exposes the Context presenters read resources and network state from.
 */
package unnamed;

import android.content.Context;

public interface BaseView {
    Context getContext();
}

/*
 * Contract for a bar that shows, hides, expands, collapses and reports action clicks.
 */
package unnamed;

import android.view.View;

public interface ActionBar {

    void show();

    void hide();

    void expand();

    void collapse();

    void setOnActionClickListener(View.OnClickListener onActionClickListener);

}

/*
 * View contract that adds per-position status tips and an activity check to the presenter's
 * content view.
 */
package unnamed;

public interface AppListView extends PresenterContract.ContentView {
    void showTipForStatus(int position);

    boolean isActive();
}

/*
 * Scroll listener for a view flow; it is given the flow and told when the center index changes.
 */
package unnamed;

import com.ralsadex.tcast.view.ViewFlow;

public interface ViewFlowScrollListener extends ViewFlow.ViewSwitchListener {
    void setViewFlow(ViewFlow viewFlow);

    void onScrollChanged(int centerIndex, int oldCenterIndex, int top, int bottom);
}

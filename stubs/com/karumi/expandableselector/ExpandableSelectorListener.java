// Stand-in for the ExpandableSelector widget's listener (com.karumi:expandableselector, not served).
package com.karumi.expandableselector;

public interface ExpandableSelectorListener {
    void onCollapse();

    void onExpand();

    void onCollapsed();

    void onExpanded();
}

// Stand-in for the ExpandableSelector widget's item (com.karumi:expandableselector, not served):
// one entry of the selector, shown by its drawable.
package com.karumi.expandableselector;

public class ExpandableItem {
    private final int resourceId;

    public ExpandableItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}

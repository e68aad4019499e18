// Stand-in for the ExpandableSelector widget's click listener (com.karumi:expandableselector, not
// served).
package com.karumi.expandableselector;

import android.view.View;

public interface OnExpandableItemClickListener {
    void onExpandableItemClickListener(int index, View view);
}

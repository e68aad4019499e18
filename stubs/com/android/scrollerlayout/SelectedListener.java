// Stand-in for the scrollerlayout library (not served here): told which card the carousel settled on.
package com.android.scrollerlayout;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectedListener {
    void selected(int position, RecyclerView view);
}

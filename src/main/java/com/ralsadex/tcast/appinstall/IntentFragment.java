/*
 * Androidx fragment base that holds one scroll listener, replaced on each set, which subclasses
 * notify when scrolling up or down.
 */
package com.ralsadex.tcast.appinstall;

import androidx.fragment.app.Fragment;

public class IntentFragment extends Fragment {

    protected OnScrollListener mOnScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrollUp();

        void onScrollDown();
    }
}

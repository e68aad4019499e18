/*
 * Framework fragment (not androidx) that copies the latest user-visible hint into isVisible for
 * subclasses to read.
 */
package com.ralsadex.tcast.appinstall;

import android.app.Fragment;

public class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
    }

}

/*
 * Stores a title string in the fragment's argument bundle under one fixed key and reads it back.
 */
package com.ralsadex.tcast.main.view;

import android.os.Bundle;

import com.ralsadex.ff.component.frame.mvp.fragment.BaseFragment;

public class IndexFragment extends BaseFragment {

    private final static String KEY_INDEX_TITLE = "index_title";

    /**
     * Reuses any existing bundle, so other arguments survive the update.
     */
    public void setBIIndexTitle(String indexTitle) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(KEY_INDEX_TITLE, indexTitle);
        setArguments(bundle);
    }

    /**
     * Returns "" when there are no arguments, but null when a bundle exists without the key.
     */
    public String getBIIndexTitle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return "";
        }
        return bundle.getString(KEY_INDEX_TITLE);
    }
}

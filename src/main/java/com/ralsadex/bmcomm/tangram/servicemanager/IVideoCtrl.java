/*
 * Declares video hooks for playing a url in a view, binding, unbinding, scroll notice, release and
 * clip range.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

import android.view.View;

public interface IVideoCtrl {
    void play(View view, int position, int pos, String url);

    void bindView(View view, int epo, int pos);

    void unBindView(View view);

    void onPageScrolled();

    void releaseVideos();

    void setClip(int start, int end);
}

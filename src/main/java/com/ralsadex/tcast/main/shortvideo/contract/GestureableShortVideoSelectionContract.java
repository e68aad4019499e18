/*
 * Declares both sides of a short-video selection screen. The view exposes local playback control,
 * position, title, orientation, context and two greeting hooks. The presenter receives lifecycle,
 * parent-visibility, refresh, release and selection events.
 */
package com.ralsadex.tcast.main.shortvideo.contract;

import android.content.Context;

public interface GestureableShortVideoSelectionContract {

    interface View {
        void helloShake();

        void helloFaceTable();

        void pauseLocalPlayer();

        boolean isLocalPlaying();

        long getCurrentPlayPosition();

        String getTitle();

        void seekTo(long position);

        boolean isLandScape();

        Context getContext();
    }

    interface Presenter {
        void onInit(View view);

        void onViewResume();

        void onViewPause();

        void onViewParentResume();

        void onViewParentPause();

        void onRefresh();

        void onRelease();

        void onSelected(boolean selected);

        void onViewParentHiddenChanged(boolean hide);
    }
}

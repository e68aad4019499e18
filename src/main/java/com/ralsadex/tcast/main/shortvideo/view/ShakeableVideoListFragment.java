/*
 * Hosts a short-video list whose local playback runs through the shared ListPlayer and whose shake
 * and cast logic lives in a ShakeableVideoListPresenterV2. The fragment forwards its lifecycle
 * (resume, pause, refresh, destroy) to the presenter. It answers the presenter's questions about
 * playback state, position and title straight from ListPlayer. It also receives orientation
 * changes from the host activity and re-attaches the player's container with landscape or portrait
 * settings.
 */
package com.ralsadex.tcast.main.shortvideo.view;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.shortvideo.VideoListActivity;
import com.ralsadex.tcast.main.shortvideo.VideoListFragment;
import com.ralsadex.tcast.main.shortvideo.VideoListPresenter;
import com.ralsadex.tcast.main.shortvideo.contract.ShakeableVideoListContract;
import com.ralsadex.tcast.main.shortvideo.presenter.ShakeableVideoListPresenterV2;

public class ShakeableVideoListFragment extends VideoListFragment implements ShakeableVideoListContract.View, VideoListActivity.OnConfigurationChangedListener {

    /**
     * The same object as the base class's presenter, cast to reach the shake methods; it is null
     * after onDestroy, which the lifecycle forwards check.
     */
    private ShakeableVideoListPresenterV2 mPresenter;

    protected boolean isLandScape = false;

    /**
     * Arguments go into a Bundle through fillParams, so a fragment recreated by the system gets
     * the same function and template ids.
     */
    public static ShakeableVideoListFragment newInstance(String functionId, String landingTemplateId) {
        Bundle bundle = new Bundle();
        ShakeableVideoListFragment fragment = new ShakeableVideoListFragment();
        fillParams(functionId, landingTemplateId, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only while createBasePresenter returns a ShakeableVideoListPresenterV2,
        // as this class and its third-party subclass both do.
        mPresenter = (ShakeableVideoListPresenterV2) presenter;
        mPresenter.onInit(this);
    }

    @Override
    protected VideoListPresenter createBasePresenter() {
        return new ShakeableVideoListPresenterV2(this, functionId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onRelease();
            mPresenter = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onViewResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onViewPause();
        }
    }

    @Override
    public boolean isLocalPlaying() {
        return 3 == ListPlayer.get().getState();
    }

    @Override
    public void pauseLocalPlayer() {
        ListPlayer.get().pause();
    }

    @Override
    public long getCurrentPlayPosition() {
        return ListPlayer.get().getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        // The position is narrowed from long to int for rePlay.
        ListPlayer.get().rePlay((int) position);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isLandScape() {
        return isLandScape;
    }

    @Override
    public void onConfigurationChanged(ViewGroup container, Configuration configuration) {
        //1.修改横竖屏布局
        isLandScape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (container.getContext() != null) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                container.setBackgroundColor(Color.BLACK);
                // The same container is re-attached in both branches; only the background colour
                // and the receiver config state differ.
                ListPlayer.get().attachContainer(container, false);
                ListPlayer.get().setReceiverConfigState(getContext(), 4);
            } else {
                container.setBackgroundColor(Color.TRANSPARENT);
                ListPlayer.get().attachContainer(container, false);
                ListPlayer.get().setReceiverConfigState(getContext(), 2);
            }

            // Both group keys receive the same landscape flag.
            ListPlayer.get().updateGroupValue("controller_top_enable", isLandScape);
            ListPlayer.get().updateGroupValue("isLandscape", isLandScape);
        }
    }

    @Override
    protected void onRefreshHappen() {
        super.onRefreshHappen();
        if (mPresenter != null) {
            // Lets the presenter react after the base class has handled the refresh.
            mPresenter.onRefresh();
        }
    }
}

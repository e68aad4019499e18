/*
 * A video detail screen that adds a GestureableVideoDetailPresenter to VideoDetailActivity. It
 * forwards resume, pause and selection changes to that presenter, and implements
 * GestureVideoDetailView by exposing the selected item and switching the cast buttons on or off.
 * startActivity opens it with a source id and a video id.
 */
package com.ralsadex.tcast.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GestureVideoDetailActivity extends VideoDetailActivity implements GestureVideoDetailView {
    private GestureableVideoDetailPresenter mPresenter;

    /**
     * The ids go into the intent as the "sourceId" and "vid" extras.
     */
    public static void startActivity(Context context, String sourceId, String vid) {
        Intent intent = new Intent();
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("vid", vid);
        intent.setClass(context, GestureVideoDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast only holds if presenter was set by onCreatePresenter below before this line
        // runs.
        mPresenter = (GestureableVideoDetailPresenter) presenter;
    }

    @Override
    protected void onCreatePresenter() {
        presenter = new GestureableVideoDetailPresenter(this);
    }

    @Override
    public int getCurrentSelectedItem() {
        return selectedItem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field makes the null checks in the later lifecycle callbacks skip the
        // presenter.
        mPresenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onViewResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onViewPause();
        }
    }

    @Override
    protected void updateSelectedItem(int newPosition) {
        // The base class updates the selection first, so the presenter refreshes with the new
        // item.
        super.updateSelectedItem(newPosition);
        if (mPresenter != null) {
            mPresenter.onViewRefreshContent();
        }
    }

    @Override
    public void setCastButtonEnable(boolean enable) {
        // Each of the three cast views may be null, and null ones are skipped.
        if (mVideoCast != null) {
            mVideoCast.setEnabled(enable);
        }
        if (mVideoCast2 != null) {
            mVideoCast2.setEnabled(enable);
        }
        if (mVideoBarCast != null) {
            mVideoBarCast.setEnabled(enable);
        }
    }
}

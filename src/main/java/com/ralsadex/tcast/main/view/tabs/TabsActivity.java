/*
 * Shows one second-level page as a fragment picked by style, and moves the shared ListPlayer
 * between a list row and a full-screen container. onToggleScreen stores the row's container, sets
 * isNeedHandleVideo and requests the other orientation. The resulting onConfigurationChanged
 * attaches the player to mPlayerContainer in landscape, or back to the stored container in
 * portrait, where it also clears the flag. While in landscape, back and onBack return to portrait
 * instead of leaving, and the status bar state follows the orientation.
 */
package com.ralsadex.tcast.main.view.tabs;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.player.ListPlayer;
import com.ralsadex.tcast.main.shortvideo.GestureabelShortVideoSelectionFragment;
import com.ralsadex.tcast.main.video.CommonMediaFragment;
import com.ralsadex.tcast.main.view.VideoHandler;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatExActivity;
import com.ralsadex.tcast.remotecast.view.fragment.MeTvFragment;

/**
 * 单个二级页面展示界面
 *
 */
public class TabsActivity extends TCastFloatExActivity implements VideoHandler {

    String functionId;
    String functionName;
    int style;
    boolean from;

    private boolean isLandScape;
    private boolean isNeedHandleVideo;
    private FrameLayout mPlayerContainer;
    private Fragment mFragment;
    private ViewGroup listVideoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_tabs);
        //默认状态栏反白状态
        setStatusBarVisibility(true);
        mPlayerContainer = findViewById(R.id.app_tabs_list_play_container);
        // If style matches none of 10, 11, 12, 15 or 22, getFragment returns null and the page
        // stays empty; for example, style 15 gives a GestureabelShortVideoSelectionFragment.
        Fragment fragment = getFragment(functionId, functionName, style);
        if (fragment == null) {
            return;
        }
        mFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.frame_layout, mFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected Fragment getFragment(String functionId, String functionName, int style) {
        Fragment fragment = null;
        switch (style) {
            case 10:
            case 11:
                // Only styles 10 and 11 pass the from flag on to their fragment.
                fragment = CommonMediaFragment.newInstance(functionId, functionName, style, from);
                break;
            case 12:
            case 15:
                fragment = GestureabelShortVideoSelectionFragment.newInstance(functionId, functionName, style);
                break;
            case 22:
                fragment = MeTvFragment.newInstance(functionId, functionName, style);
                break;
        }

        return fragment;
    }


    @Override
    public void onBackPressed() {
        if (isLandScape) {
            switchScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBack(ViewGroup videoPlayer) {
        // Storing the container first lets the portrait change that follows a back press in
        // landscape reattach the player to it.
        this.listVideoContainer = videoPlayer;
        onBackPressed();
    }

    @Override
    public void onToggleScreen(ViewGroup videoPlayer) {
        this.listVideoContainer = videoPlayer;
        isNeedHandleVideo = true;
        switchScreen();
    }

    /**
     * Only requests the orientation and sets the bars; the player is moved later, when the
     * configuration change arrives.
     */
    private void switchScreen() {
        if (isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setStatusBarVisibility(true);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setStatusBarVisibility(false);
        }
    }

    /**
     * true restores non-full-screen with a light status bar in the theme color; false goes full
     * screen and hides the bar.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        if (isVisible) {
            ScreenUtils.setNonFullScreen(this);

            BarUtils.setStatusBarLightMode(this, true);
            BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.tcast_theme_bg));
        } else {
            ScreenUtils.setFullScreen(this);

            BarUtils.setStatusBarVisibility(this, false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Full screen is applied again when the page returns to the front while still in
        // landscape; in portrait nothing changes.
        updateStatusBarVisibility();
    }

    private void updateStatusBarVisibility() {
        if (isLandScape) {
            setStatusBarVisibility(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotations not started by onToggleScreen are ignored, leaving isLandScape and the player
        // as they were.
        if (!isNeedHandleVideo) return;

        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        updateStatusBarVisibility();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerContainer.setBackgroundColor(Color.BLACK);
            ListPlayer.get().attachContainer(mPlayerContainer, false);
            ListPlayer.get().setReceiverConfigState(this, 4);
        } else {
            // Clearing the flag here ends the toggle, so later rotations are ignored until the
            // next onToggleScreen.
            isNeedHandleVideo = false;
            mPlayerContainer.setBackgroundColor(Color.TRANSPARENT);
            // With no stored container, the player is left in mPlayerContainer.
            if (listVideoContainer != null) {
                ListPlayer.get().attachContainer(listVideoContainer, false);
                ListPlayer.get().setReceiverConfigState(getActivity(), 2);
            }
        }
        // Both branches then push the new orientation to the player's group values.
        ListPlayer.get().updateGroupValue("controller_top_enable", isLandScape);
        ListPlayer.get().updateGroupValue("isLandscape", isLandScape);
    }
}

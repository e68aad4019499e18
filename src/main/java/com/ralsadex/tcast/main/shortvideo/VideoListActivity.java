/*
 * Hosts one video list fragment for a functionId and moves its player between the list and a
 * full-screen container when the orientation changes. startActivity passes functionId, title and
 * style as extras, and style decides which fragment class is created. The fragment calls onBack or
 * onToggleScreen with its list container. The activity remembers that container, switches
 * orientation, and in onConfigurationChanged hands the fragment either the full-screen container
 * or the remembered list container. isLandScape, set only by configuration changes, decides
 * whether back and toggle leave full screen or enter it.
 */
package com.ralsadex.tcast.main.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.ff.component.utils.common.BarUtils;
import com.ralsadex.ff.component.utils.common.ColorUtils;
import com.ralsadex.ff.component.utils.common.ScreenUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastBarActivity;
import com.ralsadex.tcast.main.shortvideo.view.ShakeableVideoListFragment;
import com.ralsadex.tcast.main.shortvideo.view.ThirdPartShortVideoListFragment;
import com.ralsadex.tcast.main.view.VideoHandler;

/**
 * 视频列表页面，1.具备播放，2.兼容横竖屏  3.可以展示任意视频列表的id
 */
public class VideoListActivity extends TCastBarActivity implements VideoHandler {
    /**
     * The container most recently passed in by the fragment. The player goes back here on return
     * to portrait.
     */
    private ViewGroup listVideoContainer;

    private FrameLayout mPlayerContainer;

    private String functionId;

    private boolean isLandScape;

    private OnConfigurationChangedListener mOnConfigurationChangedListener;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void startActivity(Context context, String functionId, String title, int style) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("functionId", functionId);
        intent.putExtra("title", title);
        intent.putExtra("style", style);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_video_list);
        mPlayerContainer = findViewById(R.id.listPlayContainer);
        final Intent intent = getIntent();
        functionId = intent.getStringExtra("functionId");
        final String title = intent.getStringExtra("title");
        // A missing style defaults to -10, which selects the ShakeableVideoListFragment.
        int style = intent.getIntExtra("style", -10);


        TextView titleTV = findViewById(R.id.title);
        titleTV.setText(title);
        findViewById(R.id.imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tagging by functionId lets a recreated activity find and reuse its existing fragment
        // instead of adding a second one.
        String tag = "videoList_" + functionId;
        Fragment videoList = fm.findFragmentByTag(tag);
        if (videoList == null) {
            // Styles 16 and 17 both create the third-party list fragment.
            if (16 == style) {
                videoList = ThirdPartShortVideoListFragment.newInstance(functionId, title);
            } else if (17 == style) {
                videoList = ThirdPartShortVideoListFragment.newInstance(functionId, title);
            } else {
                videoList = ShakeableVideoListFragment.newInstance(functionId, title);
            }
            ft.add(R.id.container, videoList, tag);
        }
        // The cast requires the fragment to implement OnConfigurationChangedListener. It is set
        // for a created and a reused fragment alike.
        mOnConfigurationChangedListener = (OnConfigurationChangedListener) videoList;
        ft.show(videoList);
        // The transaction is committed only while the activity is alive, and state loss is
        // tolerated.
        if (!isDestroyed()) {
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStatusBarVisibility();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the page.
        if (isLandScape) {
            switchScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The only place isLandScape changes, so switchScreen and onBackPressed see the
        // orientation from the last configuration change.
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateStatusBarVisibility();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPlayerContainer.setBackgroundColor(0xFF000000);
            if (mOnConfigurationChangedListener != null) {
                // In landscape the fragment receives the full-screen player container on a black
                // background.
                mOnConfigurationChangedListener.onConfigurationChanged(mPlayerContainer, newConfig);
            }
        } else {
            mPlayerContainer.setBackgroundColor(0x00000000);
            // The portrait hand-back needs a container recorded earlier through onBack or
            // onToggleScreen. Without one the fragment is not told.
            if (listVideoContainer != null) {
                if (mOnConfigurationChangedListener != null) {
                    mOnConfigurationChangedListener.onConfigurationChanged(listVideoContainer, newConfig);
                }
            }
        }
    }

    private void updateStatusBarVisibility() {
        // Only hides the status bar. Showing it again happens in switchScreen when returning to
        // portrait.
        if (isLandScape) {
            setStatusBarVisibility(false);
        }
    }

    private void switchScreen() {
        if (isLandScape) {
            // The status bar is set right away, and isLandScape follows once the resulting
            // configuration change arrives.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setStatusBarVisibility(true);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setStatusBarVisibility(false);
        }
    }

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
    public void onBack(ViewGroup container) {
        // The container is recorded before handling back, so a switch to portrait can return the
        // player to it.
        this.listVideoContainer = container;
        onBackPressed();
    }

    @Override
    public void onToggleScreen(ViewGroup container) {
        this.listVideoContainer = container;
        switchScreen();
    }


    public interface OnConfigurationChangedListener {
        void onConfigurationChanged(ViewGroup listVideoContainer, Configuration newConfig);
    }
}

/*
 * Hosts two panes in one container: a TV screenshot pane (ShotPicFragment) and a short-video pane
 * (ShortVideoFragment). A ShotControlLayout switches between the panes and triggers their refresh
 * calls. onCreate wires the controller callbacks, then init gets or recreates the fragments, and
 * setDefault attaches them with the picture pane visible. The video pane is attached only when
 * SearchDeviceService reports small-video support. Its controls stay hidden until the fragment
 * calls back through connectSuccess.
 */
package com.ralsadex.tcast.more;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.ShotPicFragment;
import com.ralsadex.tcast.tvback.videoshare.ShortVideoFragment;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

public class QuickShotActivity extends BaseActivity implements ShortVideoFragment.ShortVideoCallback {
    /**
     * The tags let init find the fragments the FragmentManager restored after recreation, so they
     * are reused instead of being added a second time.
     */
    private static final String FRAGMENT_TAG_SHOT_PIC = "fragment_tag_shot_pic";
    private static final String FRAGMENT_TAG_SHOT_VIDEO = "fragment_tag_shot_video";

    /**
     * Set once in onCreate from SearchDeviceService.isSupportSmallVideo(). It decides whether
     * setDefault attaches the video fragment and whether connectSuccess reveals its controls.
     */
    private boolean hasShortVideo = false;
    private FragmentManager fragmentManager;
    private ShortVideoFragment shotVideoFragment;
    private ShotPicFragment shotPicFragment;
    private ShotControlLayout controlLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection check runs before any layout work. Without a connected device the connect
        // screen is opened and this activity is asked to finish.
        if (!TCLDeviceManager.getInstance().isConnected()) {
            ConnectActivity.startConnectActivity(this);
            this.finish();
        }
        if (SearchDeviceService.isSupportSmallVideo()) {
            hasShortVideo = true;
        }
        setContentView(R.layout.activity_quick_shot);
        TitleItem title = (TitleItem) findViewById(com.ralsadex.common.R.id.title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickShotActivity.this.finish();
            }
        });
        controlLayout = (ShotControlLayout) findViewById(R.id.control_layout);
        // These callbacks read the fragment fields, which init assigns further down. That works
        // because no click can arrive before onCreate has finished.
        controlLayout.setControlListener(new ShotControlLayout.IControllerListener() {
            @Override
            public void shotPicOnclick() {
                shotPicFragment.refreshTVPic();
            }

            @Override
            public void shotVideoOnclick() {
                // Support is checked again at click time instead of reading hasShortVideo, so the
                // answer follows SearchDeviceService's current state.
                if(!SearchDeviceService.isSupportSmallVideo()){
                    ToastUtil.showMessage(QuickShotActivity.this, getString(R.string.unsupportfunction));
                    return;
                }
                shotVideoFragment.getRecentVideo();
            }

            @Override
            public void shotPicSelected() {
                if(shotPicFragment.isAdded()){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(shotVideoFragment);
                    transaction.show(shotPicFragment);
                    transaction.commit();
                }
            }

            @Override
            public void shotVideoSelected() {
                if(!SearchDeviceService.isSupportSmallVideo()){
                    ToastUtil.showMessage(QuickShotActivity.this, getString(R.string.unsupportfunction));
                    return;
                }
                // shotVideoFragment is attached only when hasShortVideo was true in setDefault, so
                // this guard skips the swap otherwise. After the swap the recent video is
                // requested.
                if(shotVideoFragment.isAdded()){
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(shotPicFragment);
                    transaction.show(shotVideoFragment);
                    transaction.commit();
                    shotVideoFragment.getRecentVideo();
                }
            }
        });
        // The video controls start hidden; connectSuccess is the only place here that shows them.
        controlLayout.hideVideoController();
        // init must run before setDefault, which uses fragmentManager and both fragment fields.
        init(savedInstanceState);
        setDefault();
    }

    @Override
    protected void onResume() {
        // The page-start and page-end analytics calls are paired across onResume and onPause, so
        // each visit is timed under the same page name.
        MobclickAgent.onPageStart("Page_ScreenShare");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("Page_ScreenShare");
        super.onPause();
    }

    /**
     * Builds one transaction: the picture fragment is added if needed, the video fragment is added
     * and hidden when supported, and the picture fragment is shown. The isAdded checks keep
     * restored fragments from being added twice.
     */
    private void setDefault() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!shotPicFragment.isAdded()) {
            transaction.add(R.id.shot_content, shotPicFragment, FRAGMENT_TAG_SHOT_PIC);
        }
        if (hasShortVideo) {
            if (!shotVideoFragment.isAdded()) {
                transaction.add(R.id.shot_content, shotVideoFragment, FRAGMENT_TAG_SHOT_VIDEO);
            }
            transaction.hide(shotVideoFragment);
        }
        transaction.show(shotPicFragment);
        transaction.commit();
    }

    /**
     * On a fresh start both fragments are new. After recreation each one is looked up by its tag
     * and created only when the manager did not keep it.
     */
    private void init(Bundle savedInstanceState) {
        fragmentManager = getFragmentManager();
        if (savedInstanceState == null) {
            shotPicFragment = new ShotPicFragment();
            shotVideoFragment = new ShortVideoFragment();
        } else {
            shotPicFragment = (ShotPicFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_SHOT_PIC);
            if (shotPicFragment == null) {
                shotPicFragment = new ShotPicFragment();
            }
            shotVideoFragment = (ShortVideoFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG_SHOT_VIDEO);
            if (shotVideoFragment == null) {
                shotVideoFragment = new ShortVideoFragment();
            }
        }
    }

    @Override
    public void connectSuccess() {
        if (hasShortVideo) {
            controlLayout.showVideoController();
        }
    }
}

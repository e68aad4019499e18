/*
 * Shows a playlist of local pictures in a ViewPager and mirrors viewing actions to a connected
 * device through TCastPicturePlayer. The playlist comes from the intent, either parcelled whole or
 * rebuilt from a media directory position and a start index; if neither is there, the activity
 * finishes. Gestures from the adapter's InteractionListener go to the player. The player's
 * PicturePlayCallback turns pages and runs rotate, move and scale animations back through the
 * adapter with onlyChange true. The cast button switches between local mode, with rotate and save
 * hidden, and remote mode, which needs a connected device; a disconnect event and a shake also
 * switch it.
 */
package com.ralsadex.tcast.localmedia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.localmedia.presenter.PictureAndAudioPlayPresenter;
import com.ralsadex.tcast.middleware.tcast.base.TCastFloatActivity;
import com.ralsadex.tcast.middleware.tcast.mirror.MirrorManagerV3;
import com.ralsadex.tcast.middleware.tcast.utils.SensorUtil;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.middleware.tracker.ClickData;
import com.ralsadex.tcast.middleware.tracker.TrackTools;
import com.ralsadex.tcast.model.MediaDirectory;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.util.DialogUtil;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PicturePlayActivity extends TCastFloatActivity {

    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    public static final String KEY_PLAY_POSITION = "KEY_PLAY_POSITION";
    public static final String KEY_PLAY_FIRST_POSITION = "KEY_PLAY_CURRENT_POSITION";
    private static final String TAG = "PicturePlayActivity.class";
    private TCastPlaylist mTCastPlaylist;
    private ImageView mRotateTV;
    private ViewPager mViewPager;
    private PicturePagerAdapter mPicturePagerAdapter;
    /**
     * Both handlers make their view changes through runOnUiThread.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {
        @Override
        public void onDeviceConnected(TCLDeviceInfo info) {
            deviceConnected();
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo info) {
            deviceDisConnect();
        }
    };

    /**
     * On disconnect the navigation button is unselected, and if casting is on, changeCastState
     * takes the casting branch and returns to local mode.
     */
    private void deviceDisConnect() {
        runOnUiThread(() -> {
            bt_connect_navigation.setSelected(false);
            if (castButton != null) {
                if (castButton.isCast()) {
                    changeCastState();
                }
            }
        });
    }

    private void deviceConnected() {
        runOnUiThread(() -> bt_connect_navigation.setSelected(true));
    }

    @Override
    public boolean onShakeEvent(){
            Log.d("ShakeCast", "PicturePlayActivity收到摇一摇事件");

            // Handles at most one shake per 2000 ms. Shakes at 0 ms and 1500 ms give one toggle; a
            // third at 2500 ms toggles again. True is returned either way.
            long time = System.currentTimeMillis();
            if(time - lastShakeEventTime > 2000){
                lastShakeEventTime = time;
                castByShake();
            }
        return true;
    }

    /**
     * Starts at zero, so the first shake always passes the 2000 ms check.
     */
    private long lastShakeEventTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcast_activity_picture_play);

        // A parcelled playlist wins. The two index extras are used only when it is absent, and
        // both must be 0 or more.
        mTCastPlaylist = getIntent().getParcelableExtra(KEY_PLAY_LIST);
        if (mTCastPlaylist == null) {
            int position = getIntent().getIntExtra(KEY_PLAY_POSITION, -1);
            int index = getIntent().getIntExtra(KEY_PLAY_FIRST_POSITION, -1);
            if (position >= 0 && index >= 0) {
                // position picks the directory from this list, and index becomes the new
                // playlist's current item.
                List<MediaDirectory> list = TCastLocalMedia.getMediaDirectory(this, 1);
                if (list == null) {
                    finish();
                    return;
                }

                MediaDirectory current = list.get(position);
                TCastPlaylist playlist = new TCastPlaylist();
                playlist.setPlaylist(current.getMedias(), index);
                mTCastPlaylist = playlist;
            } else {
                finish();
                return;
            }
        }

        mTCLDeviceManager = TCLDeviceManager.getInstance();
        initViews();

        mTCLDeviceManager.register(mTCLDeviceObserver);
        // initCastPlayer needs the views from initViews and the device manager, so it runs after
        // both. onLocalMode then hides the remote-only buttons.
        initCastPlayer();
        onLocalMode();

        // On the first entry the shake dialog shows only if shake is supported, but
        // confirmEnterPictureCast runs either way.
        TcastAppInfos appInfos = TCastApplication.getInstance().getAppInfos();
        if (appInfos.isFirstEnterPictureCast()) {
            Log.d("ShakeCast", "第一次进入投图片");
            if(SensorUtil.isSupportShake()){
                DialogUtil.showShakeCastDialog(this);
            }
            appInfos.confirmEnterPictureCast();
        }
    }

    /**
     * Also turns the current picture back to 0 degrees at scale 1, locally (onlyChange true) and
     * with no callback.
     */
    private void onLocalMode() {
        if (mRotateTV != null) {
            mRotateTV.setVisibility(View.GONE);
        }
        if (picture_save != null) {
            picture_save.setVisibility(View.GONE);
        }

        if (mPicturePagerAdapter != null) {
            mPicturePagerAdapter.rotatePicture(0, true, null);
        }
    }

    private void onRemoteMode() {
        if (mRotateTV != null) {
            mRotateTV.setVisibility(View.VISIBLE);
        }
        if (picture_save != null) {
            picture_save.setVisibility(View.VISIBLE);
        }
    }

    private CastButton castButton;
    private TextView title;
    private ImageView bt_connect_navigation;
    private View picture_save;

    /**
     * 初始化视图
     */
    private void initViews() {
        title = this.findViewById(R.id.tv_title);
        castButton = this.findViewById(R.id.btn_cast);
        TrackTools.setTag(castButton, new ClickData("图片投屏按钮"));
        bt_connect_navigation = this.findViewById(R.id.bt_connect_navigation);
        mRotateTV = this.findViewById(R.id.picture_rotate);
        picture_save = this.findViewById(R.id.picture_save);
        // Each click stream takes the first click in a 500 ms window and drops the rest.
        RxView.clicks(castButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Switches casting state, then calls showFloatView.
                    changeCastState();
                    showFloatView();
                });

        RxView.clicks(bt_connect_navigation)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> CA.of(TCastApi.class).getConnectDevicePageRoute().navigation());
        RxView.clicks(findViewById(R.id.iv_back))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> finish());
        RxView.clicks(mRotateTV)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mTCastPicturePlayer != null) {
                        // Rotates to the player's next direction with onlyChange false;
                        // rotateCurrentPicture disables the rotate button until the animation
                        // callback turns it back on.
                        rotateCurrentPicture(mTCastPicturePlayer.getNextDirectionDegree(true), false);
                    }
                });

        RxView.clicks(picture_save)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (mTCastPicturePlayer != null) {
                        // If the player reports no remote save, only a toast is shown and save is
                        // not called.
                        if (!mTCastPicturePlayer.isSupportRemoteSave()) {
                            ToastUtils.showShort(getString(R.string.tcast_unsupportfunction));
                            return;
                        }
                        mTCastPicturePlayer.save();
                    }
                });


        mViewPager = findViewById(R.id.picture_viewpager);
        if (mTCastPlaylist != null) {
            // The adapter is built only when there is a playlist. The page listener is added after
            // the first setCurrentItem, so that jump never reaches onPageSelected.
            mPicturePagerAdapter = new PicturePagerAdapter(this, mTCastPlaylist.getMediaList());
            mPicturePagerAdapter.setInteractionListener(mInteractionListener);
            mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.tcast_activity_horizontal_margin));
            mViewPager.setAdapter(mPicturePagerAdapter);
            mViewPager.setCurrentItem(mTCastPlaylist.getCurrentIndex());
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after release so the null checks in the listeners skip it.
        if (mTCastPicturePlayer != null) {
            mTCastPicturePlayer.release();
            mTCastPicturePlayer = null;
        }

        if (mTCLDeviceManager != null && mTCLDeviceObserver != null) {
            mTCLDeviceManager.unRegister(mTCLDeviceObserver);
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new PictureAndAudioPlayPresenter();
    }

    private TCastPicturePlayer mTCastPicturePlayer;
    private TCLDeviceManager mTCLDeviceManager;

    /**
     * 初始化图片播放器
     */
    private void initCastPlayer() {
        // Starts in local mode: remote off and cast button off, then the playlist plays. The
        // navigation button shows the current connection state.
        mTCastPicturePlayer = new TCastPicturePlayer(this);
        mTCastPicturePlayer.setCallback(mCallback);

        bt_connect_navigation.setSelected(mTCLDeviceManager.isConnected());
        mTCastPicturePlayer.setRemote(false);
        castButton.setCast(false);

        mTCastPicturePlayer.playMediaList(mTCastPlaylist);
    }


    /**
     * 更改投屏状态
     */
    private void changeCastState() {
        // A running mirror is stopped first, whichever way the toggle goes.
        if(MirrorManagerV3.getInstance().isMirrored()){
            //正在镜像中时，点击投屏按钮，结束镜像，开始播放
            MirrorManagerV3.getInstance().stopMirror();
        }
        // If casting, switch to local. If not, cast only when a device is connected; otherwise
        // open the connect page and leave the state as it is.
        if (castButton.isCast()) {
            castButton.setCast(false);
            // 关闭投屏
            mTCastPicturePlayer.setRemote(false);
            onLocalMode();
        } else {

            if (mTCLDeviceManager.isConnected()) {
                ToastUtils.showShort(getString(R.string.tcast_cast_success));
                // 开始投屏
                castButton.setCast(true);

                mTCastPicturePlayer.setRemote(true);
                onRemoteMode();
            } else {
                // 连接设备
                SkipHelper.skipConnectPage(this, false);
            }
        }

    }

    private void castByShake(){
        runOnUiThread(() -> {
            changeCastState();
        });
    }

    private TCastPicturePlayer.PicturePlayCallback mCallback = new TCastPicturePlayer.PicturePlayCallback() {
        @Override
        public void updateMedia(TCastLocalMedia media) {

            if (mTCastPlaylist != null) {
                // The pager moves only when the adapter count is above the index; with 5 pages,
                // indexes 0 to 4 pass.
                int index = mTCastPlaylist.indexOfMedia(media);
                if (mViewPager != null && mPicturePagerAdapter.getCount() > index) {
                    // 按顺序播放
                    mViewPager.setCurrentItem(index);
                    runOnUiThread(() -> title.setText(media.getTitle()));
                    MobclickAgent.onEvent(PicturePlayActivity.this, "Local_photo_cast");
                }
            }
        }

        @Override
        public void updatePlayState(int state) {
            // State 1 ends casting if it is on; every other state is ignored.
            if (state == 1) {
                runOnUiThread(() -> {
                    if (castButton.isCast()) {
                        changeCastState();
                    }
                });

            }
        }

        @Override
        public void updateAutoState(boolean isAuto) {
            // needNotify is false so the change is not sent back to the player.
            changeAutoState(isAuto, false);
        }

        // Commands coming from the player use onlyChange true, so the adapter only animates
        // locally.
        @Override
        public void rotate(int degree) {
            // 返回的指令角度是相对于默认位置旋转的角度
            rotateCurrentPicture(degree, true);
        }

        @Override
        public void move(int x, int y) {
            moveCurrentPicture(x, y, true);
        }

        @Override
        public void scale(float level, float cx, float cy) {
            scaleCurrentPicture(level, cx, cy, true);
        }
    };

    /**
     * 上一次的滚动状态
     */
    private int mPreState;
    /**
     * 当前图片索引
     */
    private int mCurPage;

    /**
     * Last selected page, compared with the player's play index.
     */
    private int curPosition = 0;

    /**
     * 图片翻页监听（图片滚动控制）
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position of the page at the left of the scroll, read when the scroll goes idle.
            mCurPage = position;
        }

        @Override
        public void onPageSelected(int position) {
            // A selection that differs from the player's index counts as a manual page change. The
            // player jumps there, and resetLastItem animates to 0 degrees and scale 1, then turns
            // the rotate button back on.
            LogUtils.d(TAG, "TEST onPageSelected:" + position);
            curPosition = position;
            // 手动切换索引并非当前播放的index
            if (mTCastPicturePlayer != null && curPosition != mTCastPicturePlayer.getCurrentPlayIndex()) {
                LogUtils.d(TAG, "onPageSelected playIndex:" + position);
                mTCastPicturePlayer.playIndex(position);
                if (mPicturePagerAdapter != null) {
                    mPicturePagerAdapter.resetLastItem(true, () -> {
                        if (mRotateTV != null) {
                            mRotateTV.setEnabled(true);
                        }
                    });
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            LogUtils.d(TAG, "TEST onPageScrollStateChanged:" + state);

            // Going idle straight from dragging, with no settling in between, means the
            // drag did not move the pager. At index 0 or the last index, that means the user
            // pushed past an end.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (mPreState == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (mCurPage == 0) {
                        LogUtils.d(TAG, "已经是第一张了" + state);
                        if (mTCastPicturePlayer != null) {
                            mTCastPicturePlayer.theFirst();
                        }
                    } else if (mCurPage == mPicturePagerAdapter.getCount() - 1) {
                        LogUtils.d(TAG, "已经是最后一张了" + state);
                        if (mTCastPicturePlayer != null) {
                            mTCastPicturePlayer.theEnd();
                        }
                    }
                }
            }
            // Stored after the checks so the next call sees this state as the previous one.
            mPreState = state;

        }
    };

    /**
     * 图片浏览交互监听器
     */
    private PicturePagerAdapter.InteractionListener mInteractionListener = new PicturePagerAdapter.InteractionListener() {
        /**
         * 图片的缩放
         */
        @Override
        public void onScale(int pos, float scale, float centerX, float centerY) {
            if (mTCastPicturePlayer != null) {
                LogUtils.d(TAG, "onScale...scale:" +scale + "-cx:"+centerX + "-cy:"+centerY);
                // Gesture zoom goes to the player with the pinch centre.
                mTCastPicturePlayer.zoom(scale, centerX,centerY, true);
            }
        }

        /**
         * 图片的移动
         */
        @Override
        public void onMoveBy(int pos, float distX, float distY) {
             LogUtils.d(TAG, "onMoveBy...:-cx:"+distX + "-cy:"+distY);
            if (mTCastPicturePlayer != null) {
                // Distances are cut to int, so 12.7 becomes 12.
                mTCastPicturePlayer.move((int) distX, (int) distY, true);
            }
        }

        /**
         * 图片旋转
         */
        @Override
        public void onRotate(int pos, float degree, float centerX, float centerY, boolean isOnlyChange) {
            LogUtils.d(TAG, "onRotate...ToDegree:" +degree + "-cx:"+centerX + "-cy:"+centerY);
            // Only rotations with isOnlyChange false reach the player. degree is added to the
            // player's current direction degree: 90 plus a 90 swipe gives 180, which is mapped to
            // a direction and sent with 180 as the target.
            if (mTCastPicturePlayer != null) {
                // degree为滑动的角度
                if (!isOnlyChange) {
                    int curDegree = mTCastPicturePlayer.getCurrentDirectionDegree();
                    int toDegree = (int) (curDegree + degree);
                    mTCastPicturePlayer.rotate(TCastPicturePlayer.getDirectionByDegree(toDegree), true, toDegree);
                }
            }
        }
    };


    /**
     * 转换自动播放状态
     * @param auto 是否自动播放
     * @param needNotify true - 通知播放器更改自动播放状态
     */
    private void changeAutoState(boolean auto, boolean needNotify) {
        Drawable drawable;
        if (!auto) {
            drawable = getResources().getDrawable(R.drawable.tcast_play_image_bg);
        } else {
            drawable = getResources().getDrawable(R.drawable.tcast_stop_image_bg);
        }

        // Sizes the drawable to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The player is told only when needNotify is true; the player's own updateAutoState path
        // passes false.
        if (needNotify && mTCastPicturePlayer != null) {
            mTCastPicturePlayer.setAutoPlay(auto, true);
        }
    }


    /**
     * 旋转操作
     * @param degrees   旋转角度
     * @param onlyChange true - 仅本地变化 false - 需要指令远端变化
     */
    private void rotateCurrentPicture(int degrees, boolean onlyChange) {
        LogUtils.d(TAG, "rotateCurrentPicture degree:"+degrees + "-isOnlyChange:"+onlyChange);
        // Disabled until the adapter's animation callback runs, which stops a second rotate from
        // starting mid-animation.
        mRotateTV.setEnabled(false);
        mPicturePagerAdapter.rotatePicture(degrees, onlyChange, () -> {
            if (mRotateTV != null) {
                mRotateTV.setEnabled(true);
            }
        });
    }

    /**
     * 移动
     * @param distX              移动X
     * @param distY              移动Y
     */
    private void moveCurrentPicture(int distX, int distY, boolean onlyChange) {
        LogUtils.d(TAG, "moveCurrentPicture distX:"+distX + "-distY:"+distY);
        // Empty callback; moves leave the rotate button alone.
        mPicturePagerAdapter.movePicture(distX, distY, onlyChange, () -> {
        });
    }

    /**
     * 缩放
     *
     * @param scale      缩放比例
     * @param centerX    中心点坐标  X
     * @param centerY    中心点坐标  Y
     * @param onlyChange true - 仅本地变化 false - 需要指令远端变化
     */
    private void scaleCurrentPicture(float scale, float centerX, float centerY, boolean onlyChange) {
        LogUtils.d(TAG, "scaleCurrentPicture scale:"+scale + "-centerX:"+centerX + "-centerY:"+centerY);
        // The scale callback also turns the rotate button back on.
        mPicturePagerAdapter.scalePicture(scale, centerX, centerY, onlyChange, () -> {
            if (mRotateTV != null) {
                mRotateTV.setEnabled(true);
            }
        });
    }
}

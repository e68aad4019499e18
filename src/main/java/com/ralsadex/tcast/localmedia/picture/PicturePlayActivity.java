/*
 * Shows a playlist of local pictures in a swipeable pager and mirrors what is shown to a connected
 * device through TCastPicturePlayer. The playlist comes from the launching intent, either
 * ready-made or built from a media directory, and the screen closes at once if neither is usable.
 * Swipes settle into playIndex and preload calls, and pinch, drag and rotate gestures from the
 * adapter are forwarded to the player. Player callbacks flow back into the pager with shouldSync
 * set to true. onCreate must build the views before registering the device observer and create the
 * player before preloading, since both steps use those fields.
 */
package com.ralsadex.tcast.localmedia.picture;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.localmedia.CastButton;
import com.ralsadex.tcast.localmedia.entity.PreloadUrlEntity;
import com.ralsadex.tcast.middleware.data.preference.CastTypePreference;
import com.ralsadex.tcast.model.MediaDirectory;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.util.BIReportUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLChannelProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 图片本地播放界面
 */
public class PicturePlayActivity extends BaseActivity {

    private static final String TAG = PicturePlayActivity.class.getSimpleName();
    private TextView title;
    private CastButton castButton;
    private ImageView bt_connect_navigation;
    private LinearLayout llConnect;
    private ViewPager mViewPager;
    private PicturePagerAdapter mPicturePagerAdapter;
    private TCLDeviceManager mTCLDeviceManager;
    private TCastPicturePlayer mTCastPicturePlayer;
    /**
     * Last page reported by onPageSelected; it is acted on only when scrolling goes idle, so a
     * fling across several pages sends one playIndex, not one per page.
     */
    private int mCurPage;
    /**
     * Scroll state from the previous callback; IDLE straight after DRAGGING, with no SETTLING
     * between, means the user dragged without the page changing, as when pulling past the first or
     * last picture.
     */
    private int mPreState;
    private TextView mRotateTV;

    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    public static final String KEY_PLAY_POSITION = "KEY_PLAY_POSITION";
    /**
     * The constant name and its string value differ; senders and receivers must both use the
     * constant, and its value is read as the start id for the playlist.
     */
    public static final String KEY_PLAY_FIRST_POSITION = "KEY_PLAY_CURRENT_POSITION";

    private TCastPlaylist mTCastPlaylist;

    /**
     * Keeps the connect button's selected state in step with device connection changes; it touches
     * bt_connect_navigation, so it is registered only after initViews has assigned that view.
     */
    private ITCLDeviceObserver mTCLDeviceObserver = new BaseDeviceObserver() {

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            bt_connect_navigation.setSelected(true);
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            bt_connect_navigation.setSelected(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_play);
        // Fallback when no playlist is passed: both extras default to -1, so both must be supplied
        // as non-negative. Otherwise the activity finishes before any field is set, which is why
        // onDestroy null-checks the player and the manager.
        mTCastPlaylist = getIntent().getParcelableExtra(KEY_PLAY_LIST);
        if (mTCastPlaylist == null) {
            int position = getIntent().getIntExtra(KEY_PLAY_POSITION, -1);
            int id = getIntent().getIntExtra(KEY_PLAY_FIRST_POSITION, -1);
            if (position >= 0 && id >= 0) {
                MediaDirectory mediaDirectory = TCastLocalMedia.getMediaDirectory(this, 1).get(position);
                TCastPlaylist tCastPlaylist = new TCastPlaylist();
                tCastPlaylist.setPlaylist(mediaDirectory.getMedias(), id);
                mTCastPlaylist = tCastPlaylist;
            } else {
                finish();
                return;
            }
        }
        mTCLDeviceManager = TCLDeviceManager.getInstance();
        initViews();
        mTCLDeviceManager.register(mTCLDeviceObserver);
        initCastPlayer();
        preloadPicturePlay(mTCastPlaylist.getCurrentIndex());
    }

    private void initViews() {
        title = findViewById(R.id.tv_title);
        castButton = findViewById(R.id.btn_cast);
        // throttleFirst passes only the first click in each 500 ms window, so a double tap cannot
        // switch casting on and straight back off.
        RxView.clicks(castButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new DisposableObserver<Unit>() {
            @Override
            public void onNext(Unit unit) {
                changeCastState();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        llConnect = findViewById(R.id.ll_connect);
        bt_connect_navigation = findViewById(R.id.bt_connect_navigation);
        // One listener serves both the icon and its surrounding layout, so either opens the
        // connection screen.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Connect2Activity.class);
                startActivity(intent);
            }
        };
        bt_connect_navigation.setOnClickListener(onClickListener);
        llConnect.setOnClickListener(onClickListener);
        mViewPager = findViewById(R.id.picture_viewpager);
        mRotateTV = findViewById(R.id.picture_rotate);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));
        mPicturePagerAdapter = new PicturePagerAdapter(this, mTCastPlaylist.getMediaList());
        mPicturePagerAdapter.setInteractionListener(mInteractionListener);
        mViewPager.setAdapter(mPicturePagerAdapter);
        // The start page is set before the page listener is attached, so this initial jump does
        // not reach onPageSelected or trigger a second playIndex.
        mViewPager.setCurrentItem(mTCastPlaylist.getCurrentIndex());
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRotateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTCastPicturePlayer != null) {
                    // false marks the rotation as started on this side; rotations pushed by the
                    // player go through mCallback with true instead.
                    rotateCurrentPicture(mTCastPicturePlayer.getNextDirectionDegree(true), false);
                }
            }
        });
        findViewById(R.id.picture_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTCastPicturePlayer != null) {
                    if (!mTCastPicturePlayer.isSupportRemoteSave()) {
                        ToastUtil.showMessage(getApplicationContext(), getString(R.string.unsupportfunction));
                    } else {
                        mTCastPicturePlayer.save();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The player is released and nulled before the observer is removed; later callbacks then see
     * null and skip work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTCastPicturePlayer != null) {
            mTCastPicturePlayer.release();
            mTCastPicturePlayer = null;
        }
        if (mTCLDeviceManager != null) {
            mTCLDeviceManager.unRegister(mTCLDeviceObserver);
        }
    }

    /**
     * Always starts in local mode: remote off and the cast button off, whatever the connection
     * state. Connection state is read once here because the observer reports only later changes.
     */
    private void initCastPlayer() {
        if (mTCastPicturePlayer == null) {
            mTCastPicturePlayer = new TCastPicturePlayer(this);
        }
        mTCastPicturePlayer.setCallback(mCallback);
        // 根据连接状态初始化连接按钮
        bt_connect_navigation.setSelected(mTCLDeviceManager.isConnected());
        mTCastPicturePlayer.setRemote(false);
        castButton.setCast(false);
        mTCastPicturePlayer.playMediaList(mTCastPlaylist);
    }

    /**
     * Number of pictures after the current one to preload.
     */
    private static final int PRELOAD_PIC_NUM = 4;

    /**
     * 预加载图片
     *
     * @param first 第几张开始预加载
     */
    private void preloadPicturePlay(int first) {
        // Preloading runs only when the channel supports it. Example: first = 5 in an 8-item list
        // tries indices 6 to 9, keeps 6 and 7 and skips 8 and 9 as out of range. The resulting
        // URLs are wrapped in PreloadUrlEntity, turned into JSON with Gson and handed back to the
        // player.
        if (TCLChannelProxy.getInstance().isSupportPerf()) {
            List<TCastLocalMedia> preloadPictures = new ArrayList<>();
            for (int plus = 1; plus <= PRELOAD_PIC_NUM; plus++) {
                int preloadIndex = first + plus;
                TCastLocalMedia tCastPictureMedia = preloadIndex < mTCastPlaylist.getMediaList().size()
                        ? mTCastPlaylist.getMediaList().get(preloadIndex) : null;
                if (tCastPictureMedia != null) {
                    preloadPictures.add(tCastPictureMedia);
                }
            }
            mTCastPicturePlayer.preloadPicture(preloadPictures, new TCastPicturePlayer.OnPreloadFinishListener() {
                @Override
                public void finishPreload(List<String> urlPicList) {
                    PreloadUrlEntity preloadUrlEntity = new PreloadUrlEntity();
                    preloadUrlEntity.setUrlPicList(urlPicList);
                    String json = new Gson().toJson(preloadUrlEntity);
                    mTCastPicturePlayer.preloadPic(json);
                }
            });
        }
    }

    /**
     * 切换投屏状态
     */
    private void changeCastState() {
        // Turning casting off also stops the remote image player. Turning it on requires a live
        // connection; without one, only the connect screen opens and the button stays off.
        if (castButton.isCast()) {
            castButton.setCast(false);
            mTCastPicturePlayer.setRemote(false);
            TCLImagePlayerProxy.getInstance().stop();
        } else {
            if (mTCLDeviceManager.isConnected()) {
                castButton.setCast(true);
                mTCastPicturePlayer.setRemote(true);
                CastTypePreference.getInstance().putCastType(1);
            } else {
                Connect2Activity.startConnectActivity(this);
            }
        }
    }

    /**
     * 切换自动播放状态
     *
     * @param playState    状态
     * @param shouldChange 是否需要更新遥控端的播放状态
     */
    private void changeAutoState(boolean playState, boolean shouldChange) {
        if (!playState) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.play_image_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            Drawable drawable = this.getResources().getDrawable(R.drawable.stop_image_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // shouldChange is false when the change came from the player callback, so the state is not
        // echoed back to the player.
        if (shouldChange) {
            if (mTCastPicturePlayer != null) {
                mTCastPicturePlayer.setAutoPlay(playState, true);
            }
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            LogUtils.d(TAG, "onPageSelected:" + position);
            LogUtils.d(TAG, "curPage = " + mCurPage + ", position = " + position);
            mCurPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            LogUtils.d(TAG, "onPageScrollStateChanged:" + state);
            // Example: swiping from page 2 to 3 gives onPageSelected(3), then at idle playIndex(3)
            // and a preload of pages 4 to 7. If the player is already on the selected index,
            // nothing is sent. notifyDataSetChanged still runs on every idle.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (mTCastPicturePlayer != null && mCurPage != mTCastPicturePlayer.getCurrentPlayIndex()) {
                    mTCastPicturePlayer.playIndex(mCurPage);
                    preloadPicturePlay(mCurPage);
                }
                mPicturePagerAdapter.notifyDataSetChanged();

                // Only a drag that ended without settling counts, so at index 0 the player is told
                // it is at the first picture and at the last index it is told it is at the end.
                if (mPreState == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (mCurPage == 0) {
                        // 第一张
                        LogUtils.d(TAG, "已经是第一张了" + state);
                        if (mTCastPicturePlayer != null) {
                            mTCastPicturePlayer.theFirst();
                        }
                    } else if ((mCurPage == mPicturePagerAdapter.getCount() - 1)) {
                        // 最后一张
                        LogUtils.d(TAG, "已经是最后一张了" + state);
                        if (mTCastPicturePlayer != null) {
                            mTCastPicturePlayer.theEnd();
                        }
                    }
                }
            }
            // Recorded after handling so the next callback can compare against it.
            mPreState = state;
        }
    };


    /**
     * Local gestures from the adapter, forwarded to the player with true as the last argument; all
     * are skipped once the player has been released.
     */
    private PicturePagerAdapter.InteractionListener mInteractionListener = new PicturePagerAdapter.InteractionListener() {

        @Override
        public void onScale(int position, float scale, float centerX, float centerY) {
            if (mTCastPicturePlayer != null) {
                LogUtils.d(TAG, "onScale..." + "scale:" + scale + "-cx:" + centerX + "-cy:" + centerY);
                mTCastPicturePlayer.zoom(scale, centerX, centerY, true);
            }
        }

        @Override
        public void onMoveBy(int position, float distX, float distY) {
            LogUtils.d(TAG, "onMoveBy..." + ":-cx:" + distX + "-cy:" + distY);
            if (mTCastPicturePlayer != null) {
                // The float distances are cast to int, truncating toward zero: 3.7 becomes 3 and
                // -3.7 becomes -3.
                mTCastPicturePlayer.move((int) distX, (int) distY, true);
            }
        }

        @Override
        public void onRotate(int position, float absoluteDegree, float x, float y, boolean isSyncStatusOnly) {
            LogUtils.d(TAG, "onRotate..." + "ToDegree:" + absoluteDegree + "-cx:" + x + "-cy:" + y);
            if (mTCastPicturePlayer != null) {
                // When isSyncStatusOnly is set, nothing is sent. Otherwise the gesture angle is
                // added to the player's current direction before conversion; for example, current
                // 90 plus 90 gives getDirectionByDegree(180).
                if (!isSyncStatusOnly) {
                    int currentDirectionDegree = mTCastPicturePlayer.getCurrentDirectionDegree();
                    mTCastPicturePlayer.rotate(TCastPicturePlayer.getDirectionByDegree((int) (currentDirectionDegree + absoluteDegree)), true);
                }
            }
        }
    };

    /**
     * 围绕中心点按指定角度旋转
     *
     * @param shouldSync 是否是由遥控侧发起的旋转,是的话,本地只需响应动画
     */
    private void rotateCurrentPicture(int degree, boolean shouldSync) {
        LogUtils.d(TAG, "rotateCurrentPicture degree:" + degree + "-isOnlyChange:" + shouldSync);
        // The rotate button stays disabled until the adapter runs the completion Runnable, so taps
        // cannot start overlapping rotations.
        mRotateTV.setEnabled(false);
        mPicturePagerAdapter.rotatePicture(degree, shouldSync, new Runnable() {
            @Override
            public void run() {
                mRotateTV.setEnabled(true);
            }
        });
    }

    /**
     * 移动到当前位置
     */
    private void moveCurrentPicture(int degreeX, int degreeY, boolean shouldSync) {
        LogUtils.d(TAG, "moveCurrentPicture distX:" + degreeX + "-distY:" + degreeY);
        // The completion callback is empty, so nothing waits on the move ending; the same holds
        // for scaling below.
        mPicturePagerAdapter.movePicture(degreeX, degreeY, shouldSync, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 缩放到当前尺寸
     */
    private void scaleCurrentPicture(float scale, float x, float y, boolean shouldSync) {
        LogUtils.d(TAG, "scaleCurrentPicture scale:" + scale + "-centerX:" + x + "-centerY:" + y);
        mPicturePagerAdapter.scalePicture(scale, x, y, shouldSync, new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Player events, applied to the visible page with shouldSync true so the pager only animates
     * them.
     */
    private TCastPicturePlayer.PicturePlayCallback mCallback = new TCastPicturePlayer.PicturePlayCallback() {

        @Override
        public void move(int x, int y) {
            moveCurrentPicture(x, y, true);
        }

        @Override
        public void scale(float scale, float x, float y) {
            scaleCurrentPicture(scale, x, y, true);
        }

        @Override
        public void rotate(int degree) {
            rotateCurrentPicture(degree, true);
        }

        @Override
        public void updateAutoState(boolean state) {
            changeAutoState(state, false);
        }

        @Override
        public void updateMedia(TCastLocalMedia media) {
            // 更新UI显示
            if (mTCastPlaylist == null) {
                return;
            }
            // The page is changed only when the index is below the adapter count; the title and
            // report then follow.
            int index = mTCastPlaylist.indexOfMedia(media);
            if (mViewPager != null && mPicturePagerAdapter.getCount() > index) {
                mViewPager.setCurrentItem(index);
                title.setText(media.getTitle());
                String filePath = media.getFilePath();
                if (filePath != null && !"".equals(filePath)) {
                    // The suffix is the text after the last dot, compared ignoring case. For
                    // "x/a.GIF" the suffix is "GIF", so rotate is hidden; for a path with no dot,
                    // lastIndexOf gives -1 and the whole path is compared.
                    String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
                    // gif图片不支持旋转
                    mRotateTV.setVisibility(!suffix.equalsIgnoreCase("gif") ? View.VISIBLE : View.INVISIBLE);
                }
                BIReportUtil.BIReport_Local_Media_push("photo");
            }
        }

        @Override
        public void updatePlayState(int state) {

            // State 3 turns the cast button on. State 1 closes the screen only while not casting;
            // in any other state, nothing changes.
            if (state == 3) {
                castButton.setCast(true);
            } else if (state == 1) {
                if (!castButton.isCast()) {
                    finish();
                }
            }
        }
    };

}

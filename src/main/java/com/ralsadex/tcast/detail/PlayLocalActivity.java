/*
 * Plays one episode full screen in a TCLVideoView. The video comes from a list of encrypted
 * per-quality URLs passed in the launching Intent. The viewer can change speed, change quality and
 * move to the next episode. onCreate reads the LocalEntity and the resource list, decrypts the
 * first resource's URL and starts playback. The control listener opens the speed and quality
 * dialogs, which both reuse ResolutionListAdapter over a string list. When an episode reaches its
 * last second, or the next button is pressed, videoNext fetches the following episode's resources
 * through PlayAuthApi and swaps them into mPhonePlayResourceList, keeping the chosen quality and
 * speed.
 */
package com.ralsadex.tcast.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.presenter.AESUtil;
import com.ralsadex.tcast.databean.TempPhonePlayResource;
import com.ralsadex.tcast.databean.TempPhonePlayResult;
import com.ralsadex.tcast.detail.data.api.PlayAuthApi;
import com.ralsadex.tcast.detail.dialog.CustomRightDialog;
import com.ralsadex.tcast.detail.entity.IndexEntity;
import com.ralsadex.tcast.detail.entity.LocalEntity;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.mediaplayer.TCLVideoView;
import com.ralsadex.tcast.mediaplayer.listener.OnControlClickListener;
import com.ralsadex.tcast.mediaplayer.listener.OnMediaListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 视频播放视图
 */
public class PlayLocalActivity extends AppCompatActivity implements CustomAdapt {

    private static final String TAG = PlayLocalActivity.class.getSimpleName();
    /**
     * Intent extra keys: PLAY_INDEX_ENTITIES carries the Parcelable LocalEntity, and PLAY_LOCAL
     * carries the Parcelable list of TempPhonePlayResource entries.
     */
    public static final String PLAY_INDEX_ENTITIES = "play_index_entities";
    public static final String PLAY_LOCAL = "play_local";

    private TCLVideoView tclVideoPlayer;
    /**
     * Quality name the viewer picked; when empty it falls back to defaultQualityName, the first
     * resource's quality.
     */
    private String selectedResolution;
    private String defaultQualityName;
    //当前播放的视频名称
    private String currentVideoName;
    /**
     * Index, in the entity's video index list, of the episode now playing; videoNext advances it.
     */
    private int currentIndex;
    /**
     * Chosen speed label such as "1.25倍"; it stays null until the viewer picks one, which means
     * normal speed 1f.
     */
    private String selectedSpeed;

    private LocalEntity mLocalEntity;
    /**
     * Playable resources of the current episode, one per quality; replaced as a whole when the
     * next episode loads.
     */
    private List<TempPhonePlayResource> mPhonePlayResourceList;

    /**
     * Hides the navigation bar in immersive mode, keeps the screen on and goes full screen;
     * onCreate calls it before setContentView.
     */
    protected void setWindow() {
        Window window = getWindow();
        //隐藏导航栏
        int options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        //屏幕常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //全屏显示
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = options;
        window.setAttributes(params);
    }

    /**
     * Decrypts a stored URL with AESUtil and trims it; an empty or null input returns "" without
     * calling the decoder, so callers test the result with StringUtils.isEmpty.
     */
    private String decodeUrl(String url) {
        AESUtil desUtil = new AESUtil();
        desUtil.setKeyStr("AES_KEY_PLACEHOLDER");
        return StringUtils.isEmpty(url) ? "" : desUtil.decode(url).trim();
    }

    /**
     * Checks every resource and decrypts the URL of the one whose quality name matches; returns ""
     * when none matches, so callers skip playback. name must not be null because equals is called
     * on it.
     */
    private String getUrlByQualityName(String name) {
        String url = "";
        for (TempPhonePlayResource playResource : mPhonePlayResourceList) {
            if (name.equals(playResource.getQualityName())) {
                url = decodeUrl(playResource.getUrl());
            }
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindow();
        setContentView(R.layout.tcast_play_local);
        this.tclVideoPlayer = findViewById(R.id.play_local_video_view);

        Intent intent = getIntent();
        if (intent != null) {
            mLocalEntity = intent.getParcelableExtra(PLAY_INDEX_ENTITIES);
            mPhonePlayResourceList = intent.getParcelableArrayListExtra(PLAY_LOCAL);
            // Name of the episode at the entity's current index; it stays null when the entity or
            // its list is missing, and that blocks playback below.
            currentVideoName = mLocalEntity != null && mLocalEntity.getVideoIndexList() != null ? mLocalEntity.getVideoIndexList().get(mLocalEntity.getCurrentIndex()).getVideoName() : null;

            if (mPhonePlayResourceList != null && mPhonePlayResourceList.size() > 0) {
                // The first resource is the default quality: its URL starts playback and its name
                // seeds selectedResolution.
                TempPhonePlayResource phonePlayResource = mPhonePlayResourceList.get(0);
                String url = decodeUrl(phonePlayResource.getUrl());
                defaultQualityName = phonePlayResource.getQualityName();
                if (StringUtils.isEmpty(selectedResolution)) {
                    selectedResolution = defaultQualityName;
                }
                // Playback starts only with a known episode name; currentIndex is copied here so
                // videoNext counts from the launched episode.
                if (url != null && currentVideoName != null) {
                    currentIndex = mLocalEntity.getCurrentIndex();
                    tclVideoPlayer.setUp(this, url, currentVideoName);
                }
            }
        }

        tclVideoPlayer.setOnControlClickListener(new OnControlClickListener() {

            @Override
            public void onVolumeControlClick() {
            }

            @Override
            public void onBackBtnClick() {
                finish();
            }

            @Override
            public void onScreenControlClick() {
                LogUtils.d(TAG, "-----onScreenControlClick------");
            }

            @Override
            public void onSpeedClick() {
                LogUtils.d(TAG, "-----onSpeedClick------");
                showSpeedDialog();
            }

            @Override
            public void onResolutionClick() {
                LogUtils.d(TAG, "-----onResolutionClick------");
                showResolutionDialog();
            }

            @Override
            public void onVideoNext() {
                LogUtils.d(TAG, "-----onVideoNext------");
                videoNext();
            }
        });

        // [0]: speed applied, [1]: next episode triggered
        boolean[] isFlag = {false, false};

        tclVideoPlayer.setOnMediaListener(new OnMediaListener() {

            @Override
            public void onPause() {
            }

            @Override
            public void onChangeScreen(boolean b) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int position, int duration) {
                // Skips ticks that come before the player reports a real position and length;
                // times arrive in milliseconds and are compared in whole seconds.
                if (position > 0 && duration > 0) {
                    int cur = position / 1000;
                    int total = duration / 1000;
                    // Applies the chosen speed once per episode, on its first progress tick; the
                    // label's last character is cut off, so "1.25倍" becomes 1.25f.
                    if (!isFlag[0]) {
                        float speed = StringUtils.isEmpty(selectedSpeed) ? 1f :
                                Float.parseFloat(selectedSpeed.substring(0, selectedSpeed.length() - 1));
                        tclVideoPlayer.setSpeed(speed);
                        isFlag[0] = true;
                    }
                    // Reaching the last second starts the next episode only once: position 125900
                    // and duration 125400 both give 125, so videoNext runs, and the flag stops it
                    // from running again on later ticks in that second.
                    if (cur == total && !isFlag[1]) {
                        videoNext();
                        isFlag[1] = true;
                    }
                }
            }

            @Override
            public void onEndPlay() {
                // Clears both flags so the next episode gets its speed applied and can start its
                // own successor.
                isFlag[0] = false;
                isFlag[1] = false;
            }
        });
    }

    /**
     * Moves to the following episode in the entity's index list and requests its play resources;
     * past the end of the list it only shows a toast. With three episodes and currentIndex 2, the
     * index becomes 3, which is past the last index 2.
     */
    private void videoNext() {
        LogUtils.d(TAG, "-------videoNext------");
        ++currentIndex;
        if (currentIndex > mLocalEntity.getVideoIndexList().size() - 1) {
            ToastUtils.showShort("无下一集播放");
            return;
        }
        IndexEntity indexEntity = mLocalEntity.getVideoIndexList().get(currentIndex);
        if (indexEntity == null) {
            return;
        }
        requestLocalNext(indexEntity);
    }

    /**
     * Shows the six speed labels in a side dialog; with no choice yet, position 2 ("1.0倍") is
     * highlighted. Picking a label stores it, applies the parsed speed at once and closes the
     * dialog.
     */
    private void showSpeedDialog() {
        CustomRightDialog detailDialog = new CustomRightDialog();
        View sourceView = View.inflate(this, R.layout.tcast_dialog_media_resolution, null);
        RecyclerView recyclerView = sourceView.findViewById(R.id.source_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> sources = getSpeedList();
        int selectedPosition = StringUtils.isEmpty(selectedSpeed) ? 2 : sources.indexOf(selectedSpeed);
        recyclerView.setAdapter(new ResolutionListAdapter(sources, selectedPosition, (OnItemClickListener<String>) item -> {
            selectedSpeed = item;
            float speed = StringUtils.isEmpty(selectedSpeed) ? 1f :
                    Float.parseFloat(selectedSpeed.substring(0, selectedSpeed.length() - 1));
            tclVideoPlayer.setSpeed(speed);
            detailDialog.dismissCustomDetailDialog();
        }));

        detailDialog.showCustomDetailDialog(this, sourceView);
    }

    /**
     * Lists the quality names of the current episode's resources and highlights the selected one.
     * Choosing a name decrypts its URL and switches the player to it under the current episode
     * name; an empty URL leaves playback unchanged.
     */
    private void showResolutionDialog() {
        CustomRightDialog detailDialog = new CustomRightDialog();
        View sourceView = View.inflate(this, R.layout.tcast_dialog_media_resolution, null);
        RecyclerView recyclerView = sourceView.findViewById(R.id.source_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> sources = new ArrayList<>();
        for (TempPhonePlayResource playResource : mPhonePlayResourceList) {
            sources.add(playResource.getQualityName());
        }
        if (StringUtils.isEmpty(selectedResolution)) {
            selectedResolution = defaultQualityName;
        }
        // indexOf gives -1 when the stored quality is not among this episode's names, so no row is
        // highlighted.
        int selectedPosition = sources.indexOf(selectedResolution);
        recyclerView.setAdapter(new ResolutionListAdapter(sources, selectedPosition, (OnItemClickListener<String>) item -> {
            selectedResolution = item;
            String url = getUrlByQualityName(selectedResolution);
            if (!StringUtils.isEmpty(url)) {
                tclVideoPlayer.setResolution(false, selectedResolution, url, currentVideoName);
            }
            detailDialog.dismissCustomDetailDialog();
        }));

        detailDialog.showCustomDetailDialog(this, sourceView);
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back first leaves full screen instead of closing the activity.
        if (tclVideoPlayer.getIsFullScreen()) {
            tclVideoPlayer.setChangeScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it pauses in onPause, resumes in onResume and
        // is released in onDestroy.
        tclVideoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tclVideoPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放所有
        tclVideoPlayer.stopPlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the player first; only keys it does not consume reach the default handling.
        return tclVideoPlayer.onKeyDown(keyCode) ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * AutoSize scales layouts so that the screen width, chosen by isBaseOnWidth, equals 844 dp.
     */
    @Override
    public float getSizeInDp() {
        return 844;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Each label ends in a single "倍" character, which the speed parsing strips before
     * Float.parseFloat.
     */
    private List<String> getSpeedList() {
        List<String> sources = new ArrayList<>();
        sources.add("0.5倍");
        sources.add("0.75倍");
        sources.add("1.0倍");
        sources.add("1.25倍");
        sources.add("1.5倍");
        sources.add("2.0倍");
        return sources;
    }

    /**
     * Asks PlayAuthApi for the given episode's play resources, using the entity's source and cover
     * ids. Errors and null results only show a toast and leave the current resources untouched.
     */
    private void requestLocalNext(IndexEntity entity) {
        ApiExecutor.execute(new PlayAuthApi(mLocalEntity.getSourceId(), entity.getVideoId(), mLocalEntity.getCoverId()).build(),
                new ApiSubscriber<TempPhonePlayResult>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("获取本地播放地址失败");
                    }

                    @Override
                    public void onNext(TempPhonePlayResult result) {
                        if (result == null || result.getData() == null) {
                            ToastUtils.showShort("下一集为会员视频，无法本地播放");
                            return;
                        }
                        //本地播放地址
                        TempPhonePlayResource[] phonePlayResources = result.getData().getPlayList();
                        // From here on, the quality dialog and the URL lookup use the new
                        // episode's resources.
                        mPhonePlayResourceList = Arrays.asList(phonePlayResources);
                        currentVideoName = entity.getVideoName();
                        // Keeps the viewer's quality; if the new episode has no resource of that
                        // name, the URL is empty and a toast is shown instead.
                        String url = getUrlByQualityName(selectedResolution);

                        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(currentVideoName)) {
                            // Passes true here, where the quality dialog passes false, when
                            // switching the player to the new episode's URL.
                            tclVideoPlayer.setResolution(true, selectedResolution, url, currentVideoName);
                        } else {
                            ToastUtils.showShort("下一集为会员视频，无法本地播放");
                        }
                    }
                });
    }
}

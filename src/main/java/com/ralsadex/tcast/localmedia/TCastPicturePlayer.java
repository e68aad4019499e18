/*
 * Casts a local photo playlist to a remote image player. The class keeps its own TCastPlaylist and
 * turns every navigation into a playMedia call. It sends each picture through the
 * TCLImagePlayerProxy singleton as a file-server URL, compressing non-GIF files with Luban first
 * and reusing a compressed copy that already exists. Rotation, zoom, move and auto-play flow both
 * ways: calls with isFromUser true go to the proxy while casting, and events from the proxy's
 * listener are applied locally and reported through PicturePlayCallback. Auto-advance is one
 * main-thread Runnable that delayCheckAutoPlay reschedules and playMedia cancels. While casting,
 * up to five pictures on each side of the current one are compressed and sent as a JSON preload
 * list, first as a whole window and then extended as navigation reaches either edge; release
 * cancels the timer, stops any remote session and detaches the listener.
 */
package com.ralsadex.tcast.localmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.FileUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.localmedia.entity.PreloadUrlEntity;
import com.ralsadex.tcast.localmedia.picture.utils.PictureUtil;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLConnectProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;
import com.ralsadex.tcastsdk.util.MediaInfo;
import com.ralsadex.tcastsdk.util.MediaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description :远程图片播放器代理类
 */
public class TCastPicturePlayer {
    private static final String TAG = "TCastPicturePlayer.class";
    private static final int ANTI_CLOCKWISE_0 = 0; // 逆时针0度
    private static final int ANTI_CLOCKWISE_90 = 1; // 逆时针90度
    private static final int ANTI_CLOCKWISE_180 = 2; // 逆时针180度
    private static final int ANTI_CLOCKWISE_270 = 3;  // 逆时针270度
    private static final int ANTI_CLOCKWISE = ANTI_CLOCKWISE_0; //逆时针
    private static final int CLOCKWISE = ANTI_CLOCKWISE_90; //顺时针
    /**
     * Six seconds (2 * 3 * 1000 ms) between the last interaction and the automatic step to the
     * next picture.
     */
    private static final long DELAY_TIME = 2 * 3 * 1000;
    /**
     * Slide mode value from the remote that turns auto-play on; any other value turns it off.
     */
    private static final int AUTO_PLAY = 1;
    /**
     * Preload radius: up to this many pictures before and after the current one are sent to the
     * remote.
     */
    private static final int PRELOAD_PIC_NUM = 5;
    private boolean isAutoPlay = false;
    /**
     * True while casting; it gates the proxy calls for casting, gestures, the auto-play loop and
     * preloads.
     */
    private boolean isRemote = false;
    /**
     * Quarter turns anticlockwise, from 0 to 3. It is reset to 0 on each navigation and on every
     * setRemote call, and it is sent with every cast.
     */
    private int mRotateDirection = 0; // 全局控制逆时针旋转的角度 0 代表0度
    private TCastPlaylist mTCastPlaylist;
    private Context mContext;
    /**
     * Armed until the first state-3 report while casting triggers a full clickPreload. Codes 1, 11
     * and 20 re-arm it, and so does leaving remote mode after a state was seen.
     */
    private boolean isNeedClickPreload = true;
    private PicturePlayCallback mCallback;
    private TCLImagePlayerProxy mTCLImagePlayerProxy;
    private Handler mHandler;
    /**
     * Last state code reported by the remote, or 6 set by playMedia; it stays 0 until one of them
     * sets it.
     */
    private int mRemotePlayState = 0; // 远程播放状态
    /**
     * A single shared instance, so removeCallbacks can cancel the pending auto-advance.
     */
    private Runnable mPlayRunnable = this::playNext;
    /**
     * Inclusive bounds of the last preload window, shared by clickPreload and slidePreload to
     * decide when to extend it.
     */
    private int fromIndex = 0;
    private int toIndex = 0;

    /**
     * Listener callbacks pass isFromUser false, so remote gestures update the UI through mCallback
     * without being echoed back to the proxy. The Handler uses the main looper, so auto-advance
     * runs on the UI thread.
     */
    public TCastPicturePlayer(Context context) {
        this.mContext = context;
        mTCLImagePlayerProxy = TCLImagePlayerProxy.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        mTCLImagePlayerProxy.setOnPlayListener(new TCLImagePlayerProxy.OnPlayListener() {
            @Override
            public void onRemoteRotate(int direction) {
                rotate(direction, false, getDegreeByDirection(direction));
            }

            @Override
            public void onPlayStateChanged(int playType, int playState, String currentPlayUrl, String errorDesc) {
                LogUtils.i(TAG,"onPlayStateChanged:" + playState);
                // Codes 1 and 11 cancel auto-advance and re-arm the full preload. Code 3 schedules
                // auto-advance unless playType is 3, and runs clickPreload once while casting.
                // Code 20 cancels and re-arms like code 1 but leaves mRemotePlayState unchanged.
                switch (playState) {
                    case 1:
                    case 11:
                        mRemotePlayState = 1;
                        mHandler.removeCallbacks(mPlayRunnable);
                        isNeedClickPreload = true;
                        break;
                    case 3:
                        mRemotePlayState = 3;
                        if (3 != playType) {
                            delayCheckAutoPlay();
                        }
                        if (isNeedClickPreload && isRemote) {
                            clickPreload();
                            isNeedClickPreload = false;
                        }
                        break;
                    case 20:
                        mHandler.removeCallbacks(mPlayRunnable);
                        isNeedClickPreload = true;
                        break;
                }
                // The stored state is reported rather than playState, so code 20 and unlisted
                // codes repeat the previous value.
                if (mCallback != null) {
                    mCallback.updatePlayState(mRemotePlayState);
                }
            }

            @Override
            public void onRemoteScale(float x, float y, float scale) {
                zoom(x, y, scale, false);
            }

            @Override
            public void onRemoteMove(float x, float y) {
                move((int) x, (int) y, false);
            }

            @Override
            public void onRemoteSlideModeChanged(int slideMode) {
                // This change comes from the remote, so the callback is told but the proxy loop is
                // not started or stopped again.
                setAutoPlay(AUTO_PLAY == slideMode, false);
            }

            @Override
            public void onRemoteNext() {
                playNext();
            }

            @Override
            public void onRemotePre() {
                playPre();
            }
        });
    }

    public void setCallback(PicturePlayCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 播放图片列表
     *
     * @param list
     */
    public void playMediaList(TCastPlaylist list) {
        // The playlist object is created once and reused, and setPlaylist replaces its items and
        // index. Passing isFromUser true skips slidePreload; the full window comes from
        // clickPreload once the remote reports code 3.
        if (mTCastPlaylist == null) {
            mTCastPlaylist = new TCastPlaylist();
        }
        LogUtils.i(TAG,"beforeIndex:" + mTCastPlaylist.getCurrentIndex() + "-newIndex:" + list.getCurrentIndex());
        mTCastPlaylist.setPlaylist(list.getMediaList(), list.getCurrentIndex());
        LogUtils.i(TAG,"afterIndex:" + mTCastPlaylist.getCurrentIndex());
        playMedia(mTCastPlaylist.getCurrentMedia(), true);
    }

    /**
     * 是否远程播放
     * @param remote
     */
    public void setRemote(boolean remote) {
        isRemote = remote;
        // Entering remote mode recasts the current picture, while leaving it stops the remote only
        // if some state was seen. Rotation resets in both cases, but mRemotePlayState keeps its
        // last value.
        if (isRemote && mTCastPlaylist != null) {
            playMedia(mTCastPlaylist.getCurrentMedia(), true);
        } else if (!isRemote && mRemotePlayState != 0) {
            mTCLImagePlayerProxy.stop();
            isNeedClickPreload = true;
        }
        mRotateDirection = 0;
    }

    /**
     * 设置自动播放
     *
     * @param isAuto
     * @param isFromUser 是否自身触发
     */
    public void setAutoPlay(boolean isAuto, boolean isFromUser) {
        LogUtils.i(TAG, "set AutoPlay:" + isAuto + "-fromUser:" + isFromUser);
        isAutoPlay = isAuto;
        // Only changes from the remote are pushed to the UI, and only user changes while casting
        // are pushed to the proxy, so neither side echoes the other.
        if (mCallback != null && !isFromUser) {
            mCallback.updateAutoState(isAutoPlay);
        }
        if (isRemote && isFromUser) {
            // 需要调用投屏的策略
            if (isAutoPlay) {
                mTCLImagePlayerProxy.startLoop();
            } else {
                mTCLImagePlayerProxy.stopLoop();
            }
        }
        // Restarts or cancels the six-second countdown to match the new setting.
        delayCheckAutoPlay();
    }

    /**
     * 是否自动播放
     *
     * @return
     */
    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * 获取播放状态
     *
     * @return
     */
    public int getPlayState() {
        return mRemotePlayState;
    }

    /**
     * 获取当前方向对应的角度
     * @return
     */
    public int getCurrentDirectionDegree() {
        return getDegreeByDirection(mRotateDirection);
    }

    /**
     * Previews the degree after one more quarter turn without changing mRotateDirection. Clockwise
     * lowers the direction index and anticlockwise raises it, wrapping between 0 and 3; for
     * example, direction 0 turned clockwise gives 3, which maps to 90 degrees.
     */
    public int getNextDirectionDegree(boolean clockwise) {
        int direction = ANTI_CLOCKWISE_0;
        if (clockwise) {
            direction = (mRotateDirection == ANTI_CLOCKWISE_0) ? ANTI_CLOCKWISE_270 : mRotateDirection - 1;
        } else {
            direction = (mRotateDirection == ANTI_CLOCKWISE_270) ? ANTI_CLOCKWISE_0 : mRotateDirection + 1;
        }
        LogUtils.d(TAG, "NextDir:" + getDegreeByDirection(direction));
        return getDegreeByDirection(direction);
    }

    /**
     * 返回角度对应的方向
     * @param degree
     * @return
     */
    public static int getDirectionByDegree(int degree) {
        // Reduces the degree into the range (-360, 360) and converts it to anticlockwise quarter
        // turns, dropping any partial turn. For example, 90 gives 270 / 90 = 3, 270 gives 1, both
        // 360 and 0 give 0, and -90 gives 90 / 90 = 1.
        degree = degree % 360;
        int direction = (degree > 0) ? (360 - degree) : -degree;
        direction = direction / 90;
        return direction;
    }

    /**
     * 返回当前方向对应的旋转角度
     * @param direction
     * @return
     */
    public static int getDegreeByDirection(int direction) {
        // Inverse mapping that uses 360 rather than 0 for no turn: direction 0 gives 360, 1 gives
        // 270, 2 gives 180 and 3 gives 90. Directions outside 0 to 3 are not checked.
        int degree = 360 - direction * 90;
        return degree;
    }

    /**
     * 是否支持远程保存
     * @return
     */
    public boolean isSupportRemoteSave() {
        if (isRemote) {
            return mTCLImagePlayerProxy.isSupportSave();
        } else {
            return false;
        }
    }

    /**
     * 下一个
     */
    public void playNext() {
        // Rotation resets before playMedia, so cast sends direction 0 for the new picture; the
        // auto-advance runnable also comes through here.
        mRotateDirection = ANTI_CLOCKWISE_0;
        if (mTCastPlaylist != null) {
            LogUtils.d(TAG, "playNext rotateDirection: " + mRotateDirection);
            // With isFromUser false, playMedia may extend the preload window through slidePreload.
            playMedia(mTCastPlaylist.getNextMedia(false, false), false);
        }
    }

    /**
     * 按index播放
     * @param index
     */
    public void playIndex(int index) {
        mRotateDirection = ANTI_CLOCKWISE_0;
        if (mTCastPlaylist != null) {
            playMedia(mTCastPlaylist.selectMedia(index), false);
        }
    }

    /**
     * 上一个
     */
    public void playPre() {
        mRotateDirection = ANTI_CLOCKWISE_0;
        if (mTCastPlaylist != null) {
            playMedia(mTCastPlaylist.getPreviousMedia(false, false), false);
        }
    }

    /**
     * 获取当前播放index
     * @return
     */
    public int getCurrentPlayIndex() {
        // Returns -1 until a playlist has been given.
        if (mTCastPlaylist != null) {
            return mTCastPlaylist.getCurrentIndex();
        }
        return -1;
    }

    /**
     * 旋转方向
     *
     * @param direction
     * @param isFromUser
     */
    public void rotate(int direction, boolean isFromUser, int degree) {
        // Only one 360 is subtracted, so 450 becomes 90, and a degree of 0 becomes 360.
        if (degree > 360) {
            degree -= 360;
        }
        if (degree == 0) {
            degree = 360;
        }

        LogUtils.d(TAG, "rotate:" + direction + ";degree:" + degree);

        // A direction outside 0 to 3 leaves the stored one unchanged, yet the callback still fires
        // with the stored value.
        if (direction >= ANTI_CLOCKWISE_0 && direction <= ANTI_CLOCKWISE_270) {
            mRotateDirection = direction;
        }
        // The UI gets a degree derived from the stored direction, while the proxy gets the
        // normalised degree argument.
        if (mCallback != null && !isFromUser) {
            mCallback.rotate(getDegreeByDirection(mRotateDirection));
        }
        if (isFromUser && isRemote) {
            mTCLImagePlayerProxy.rotate(true, degree);
        }
        delayCheckAutoPlay();
    }

    /**
     * 缩放
     *
     * @param x
     * @param y
     * @param scale
     * @param isFromUser
     */
    public void zoom(float x, float y, float scale, boolean isFromUser) {
        if (isFromUser && isRemote) {
            mTCLImagePlayerProxy.zoom(x, y, scale);
        }
        if (mCallback != null && !isFromUser) {
            mCallback.scale(x, y, scale);
        }
        delayCheckAutoPlay();
    }

    /**
     * 移动
     *
     * @param x
     * @param y
     * @param isFromUser
     */
    public void move(int x, int y, boolean isFromUser) {
        if (isFromUser && isRemote) {
            mTCLImagePlayerProxy.moveBy(x, y);
        }
        LogUtils.d(TAG, "move fromUser: " + isFromUser);
        if (mCallback != null && !isFromUser) {
            mCallback.move(x, y);
        }
        delayCheckAutoPlay();
    }

    /**
     * 保存
     */
    public void save() {
        // This goes to the proxy whatever isRemote is; isSupportRemoteSave is the check callers
        // can make first.
        mTCLImagePlayerProxy.save();
        delayCheckAutoPlay();
    }

    /**
     * 结束
     */
    public void theEnd() {
        mTCLImagePlayerProxy.theEnd();
    }

    /**
     * 开始
     */
    public void theFirst() {
        mTCLImagePlayerProxy.theFirst();
    }

    /**
     * 预加载图片
     * @param url
     */
    public void preloadPic(String url) {
        if (isRemote) {
            mTCLImagePlayerProxy.sendPreloadPicURL(url);
        }
    }

    /**
     * 释放播放器必须调用方法
     */
    public void release() {
        // Cancelling first means no queued playNext runs against the proxy after it is closed.
        mHandler.removeCallbacks(mPlayRunnable);
        if (isRemote && mRemotePlayState != 0) {
            mTCLImagePlayerProxy.stop();
            isRemote = false;
        }
        // With the listener detached, remote events no longer call back into this player.
        mTCLImagePlayerProxy.setOnPlayListener(null);
        mTCLImagePlayerProxy.close();
    }

    /**
     * 点击下一张 预加载图片
     */
    private void clickPreload() {
        // Sends the whole window around the current picture, with both bounds inclusive and
        // clamped to the list. For example, index 2 in a 20-item list gives fromIndex 0, toIndex 7
        // and items 0 to 7, and index 17 gives items 12 to 19.
        int index = mTCastPlaylist.getCurrentIndex();
        int maxIndex = mTCastPlaylist.getMediaList().size() - 1;
        fromIndex = Math.max(index - PRELOAD_PIC_NUM, 0);
        toIndex = Math.min(index + PRELOAD_PIC_NUM, maxIndex);
        preloadPictures(mTCastPlaylist.getMediaList().subList(fromIndex,toIndex + 1));
    }

    /**
     * 投屏状态滑动预加载图片
     */
    private void slidePreload() {
        int index = mTCastPlaylist.getCurrentIndex();
        int maxIndex = mTCastPlaylist.getMediaList().size() - 1;
        // Extends the window forward when the current picture is one short of toIndex, and toIndex
        // is reassigned inside the condition. Items from index + 2 on are sent, because index + 1
        // was already in the window. For example, toIndex 7 and index 6 in a 20-item list give a
        // new toIndex of 11 and send items 8 to 11. When the new toIndex is at most index + 1,
        // nothing is sent.
        if (toIndex > 1 && index == toIndex - 1 && index < (toIndex = Math.min(index + PRELOAD_PIC_NUM, maxIndex)) - 1) {
            preloadPictures(mTCastPlaylist.getMediaList().subList(index + 2,toIndex + 1));
        }

        // fromIndex is reassigned whenever index equals fromIndex + 1, and nothing is sent when
        // no earlier item remains. For example, fromIndex 10 and index 11 give a new fromIndex
        // of 6, and items 6 to 9 are sent.
        if (index == fromIndex + 1 && (fromIndex = Math.max(index - PRELOAD_PIC_NUM, 0)) < index - 1) {
            preloadPictures(mTCastPlaylist.getMediaList().subList(fromIndex,index - 1));
        }
    }

    //预加载 - 压缩照片
    private void preloadPictures(List<TCastLocalMedia> localMediaList) {
        // Preloading runs only when the connection reports support. The URLs are wrapped in a
        // PreloadUrlEntity and sent as one Gson JSON string through preloadPic, which drops it
        // unless casting.
        if (TCLConnectProxy.getInstance().isSupportPerf()) {
            compressPictures(localMediaList, sendPicUrlList -> {
                PreloadUrlEntity preloadUrlEntity = new PreloadUrlEntity();
                preloadUrlEntity.setUrlPicList(sendPicUrlList);
                String json = new Gson().toJson(preloadUrlEntity);
                preloadPic(json);
            });
        }
    }

    //预加载 - 压缩照片
    public void compressPictures(List<TCastLocalMedia> localMediaList, OnPreloadFinishListener listener) {
        String targetDir = PictureUtil.getInstance().createCompressPath(mContext);
        // Pre-filled with nulls so each asynchronous result is stored at its own index. The output
        // keeps the input order whatever order the callbacks arrive in.
        List<String> sendPicUrlList = new ArrayList<>(Collections.nCopies(localMediaList.size(), (String) null));
        // Counts the finished entries. An empty input list never reaches its size, so the listener
        // is not called for it.
        AtomicInteger doneCount = new AtomicInteger();
        for (int i = 0; i < localMediaList.size(); i++) {
            TCastLocalMedia localMedia = localMediaList.get(i);
            if(localMedia != null){
                final int index = i;
                final File file = new File(localMedia.getFilePath());
                // Files under Luban's 200 KB threshold are not compressed. Output is named in
                // targetDir as getCompressFilePath names it, and GIFs and empty paths are excluded
                // from compression.
                Luban.with(mContext)
                        .load(file)
                        .ignoreBy(200)
                        .setTargetDir(targetDir)
                        .setRenameListener(filePath -> {
                            return PictureUtil.getInstance().getCompressFileName(file);
                        })
                        .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is exposed through the file-server link plus
                                // its encoded absolute path, the same scheme cast uses.
                                String url = TCastStartupManager.getInstance().getFileServerLink()
                                        + StringUtils.encodePath(file.getAbsolutePath());
                                sendPicUrlList.set(index,url);
                                LogUtils.d(TAG, "new/第" + index + "个图片的大小为：" + file.length() / 1024 + "KB");
                                LogUtils.d(TAG, "new/第" + index + "个图片的路径为：" + sendPicUrlList.get(index));
                                LogUtils.d(TAG,""+sendPicUrlList.size() + "///");

                                // The listener fires only when every entry has produced a URL. A
                                // null entry means it is never called.
                                if (doneCount.incrementAndGet() == localMediaList.size()) {
                                    listener.finishPreload(sendPicUrlList);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Falls back to the original picture so the count still completes.
                                sendPicUrlList.set(index, localMedia.getUrl());
                                // The fallback entry is the media's own URL rather than a
                                // file-server link.
                                if (doneCount.incrementAndGet() == localMediaList.size()) {
                                    listener.finishPreload(sendPicUrlList);
                                }
                            }
                        }).launch();
            }
        }
    }

    /**
     * 远程播放 压缩图片
     *
     * @param localMedia
     * @param isFromUser
     */
    private void compressPictureInRemote(TCastLocalMedia localMedia, boolean isFromUser) {
        LogUtils.i(TAG, "remote compress ->" + localMedia.getUrl());
        String compressFilePath = PictureUtil.getInstance().getCompressFilePath(mContext, localMedia);
        // Reuses an earlier compressed copy when it exists. If compression fails, the original is cast.
        if (FileUtils.isFileExists(compressFilePath)) {
            LogUtils.d(TAG, "compressPictureInRemote compressFilePath:" + compressFilePath);
            cast(compressFilePath, isFromUser);
        } else {
            // Luban compresses asynchronously, so cast runs later from one of these listener
            // methods.
            compress(localMedia, new OnCompressFinishListener() {
                @Override
                public void finishCompress(File newFile) {
                    LogUtils.d(TAG, "compressPictureInRemote finishCompress: " + newFile.getAbsolutePath());
                    cast(newFile.getAbsolutePath(), isFromUser);
                }

                @Override
                public void errorCompress() {
                    LogUtils.e(TAG, "compressPictureInRemote errorCompress: " + localMedia.getFilePath());
                    cast(localMedia.getFilePath(), isFromUser);
                }
            });
        }
    }

    /**
     * 远程播放
     *
     * @param filePath
     * @param isFromUser
     */
    private void cast(String filePath, boolean isFromUser) {
        // Builds a URL on the local file server from the encoded path; the remote loads the
        // picture from it. The path is recorded in MediaUtil, then cast with the current rotation
        // direction and the isFromUser flag.
        String publicUrl = TCastStartupManager.getInstance().getFileServerLink() + StringUtils.encodePath(filePath);
        if (isRemote && mTCLImagePlayerProxy != null) {
            LogUtils.d(TAG, "cast start url: " + publicUrl);
            MediaUtil.getInstance().setMediaInfo(new MediaInfo(0,filePath));
            mTCLImagePlayerProxy.cast(publicUrl, mRotateDirection, isFromUser);
        }
    }

    /**
     * luban
     *
     * @param localMedia
     * @param listener
     */
    public void compress(TCastLocalMedia localMedia, OnCompressFinishListener listener) {
        final File file = new File(localMedia.getFilePath());
        String targetDir = PictureUtil.getInstance().createCompressPath(mContext);
        // Uses the same Luban settings as compressPictures but for a single file, and forwards its
        // success file or its failure to the listener.
        Luban.with(mContext)
                .load(file)
                .ignoreBy(200)
                .setTargetDir(targetDir)
                .setRenameListener(filePath -> {
                    return PictureUtil.getInstance().getCompressFileName(file);
                })
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.finishCompress(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.errorCompress();
                    }
                }).launch();
    }

    /**
     * 播放
     *
     * @param localMedia
     * @param isFromUser
     */
    private synchronized void playMedia(TCastLocalMedia localMedia, boolean isFromUser) {
        // A null media changes nothing, not even the pending auto-advance.
        if (localMedia != null) {
            // State 6 is set locally before casting and reported to the callback together with the
            // new media.
            mRemotePlayState = 6;
            if (mCallback != null) {
                mCallback.updateMedia(localMedia);
                mCallback.updatePlayState(mRemotePlayState);
            }
            if (isRemote && !TextUtils.isEmpty(localMedia.getFilePath())) {
                LogUtils.d(TAG, "playMedia filePath:" + localMedia.getFilePath());
                // GIFs are cast as they are, skipping both compression and preloading.
                if (localMedia.getFilePath().toLowerCase().endsWith(".gif")) {
                    cast(localMedia.getFilePath(), isFromUser);
                } else {
                    compressPictureInRemote(localMedia, isFromUser);
                    // Only navigation calls, where isFromUser is false, extend the preload window;
                    // the first play leaves the window to clickPreload.
                    if (!isFromUser) {
                        slidePreload();
                    }
                }
            }
            // Any pending auto-advance is cancelled here. It is scheduled again by the next
            // state-3 report or by an interaction through delayCheckAutoPlay.
            mHandler.removeCallbacks(mPlayRunnable);
        }
    }

    /**
     * 判断是否有下一个
     *
     * @return
     */
    private boolean hasNext() {
        return mTCastPlaylist != null && mTCastPlaylist.hasNext();
    }

    /**
     * 是否有上一个
     *
     * @return
     */
    private boolean hasPre() {
        return mTCastPlaylist != null && mTCastPlaylist.hasPrevious();
    }

    /**
     * 延迟 自动播放
     */
    private void delayCheckAutoPlay() {
        // Cancels before posting, so at most one playNext is pending and every interaction
        // restarts the six-second countdown; with auto-play off it only cancels.
        mHandler.removeCallbacks(mPlayRunnable);
        LogUtils.d(TAG,"delayCheckAutoPlay isAutoPlay: "+ isAutoPlay);
        if (isAutoPlay) {
            mHandler.postDelayed(mPlayRunnable, DELAY_TIME);
        }
    }

    /**
     * Receives UI updates. rotate, scale, move and updateAutoState fire only for changes that come
     * from the remote.
     */
    interface PicturePlayCallback {
        void updateMedia(TCastLocalMedia localMedia);

        void updateAutoState(boolean isAuto);

        void updatePlayState(int palyState);

        void rotate(int degree);

        void scale(float x, float y, float scale);

        void move(int x, int y);
    }

    /**
     * Receives one URL per input picture, in input order.
     */
    public interface OnPreloadFinishListener {
        void finishPreload(List<String> sendPicUrlList);
    }

    /**
     * Luban's success or error is forwarded here; no file is passed on error.
     */
    public interface OnCompressFinishListener {
        void finishCompress(File newFile);

        void errorCompress();
    }
}

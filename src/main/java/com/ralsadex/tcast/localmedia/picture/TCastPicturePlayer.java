/*
 * Drives a picture slideshow that shows images locally through a callback and, when remote mode is
 * on, casts them to a TV through a shared image-player proxy. Playlist navigation and
 * playMediaList all lead into playMedia. It reports the media to the callback, makes sure a
 * compressed copy exists in the app's compress folder, and casts either the GIF's own URL or a
 * file-server link to the compressed copy. Events the proxy reports from the TV only update the
 * local callback, while calls made with the fromRemote flag set are forwarded to the proxy. A
 * main-thread Handler runs a six-second auto-advance timer that most actions restart and several
 * state changes cancel.
 */
package com.ralsadex.tcast.localmedia.picture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.FileUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.localmedia.picture.utils.PictureUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLImagePlayerProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * @describe 操作图片
 */
public class TCastPicturePlayer {
    private static final String TAG = TCastPicturePlayer.class.getSimpleName();
    private Context mContext;

    /**
     * Milliseconds the auto-play timer waits before playNext runs; each delayCheckAutoPlay call
     * starts this wait afresh.
     */
    private static final long DELAY_TIME = 6000;
    private static final int ANTI_CLOCKWISE = 0;  //逆时针
    private static final int CLOCKWISE = 1;  //顺时针
    /**
     * Rotation indices stored in mRotateDirection; getDegreeByDirection maps 0, 1, 2 and 3 to 360,
     * 270, 180 and 90 degrees.
     */
    private static final int ANTI_CLOCKWISE_0 = 0;
    private static final int ANTI_CLOCKWISE_90 = 1;
    private static final int ANTI_CLOCKWISE_180 = 2;
    private static final int ANTI_CLOCKWISE_270 = 3;
    /**
     * Slide mode value from the TV that turns auto-play on; any other mode turns it off.
     */
    private static final int AUTO_PLAY = 1;

    private boolean isAutoPlay = false;
    /**
     * While false, nothing reaches the proxy's cast, loop, rotate, zoom or move methods, but save,
     * theEnd, theFirst and preloadPic still go through.
     */
    private boolean isRemote = false;
    private int mRotateDirection = ANTI_CLOCKWISE_0;
    /**
     * Last state reported to the callback: it starts at 0, playMedia sets 6 while loading, and
     * proxy events set 3 or 1.
     */
    private int mPlayState = 0;
    private PicturePlayCallback mCallback;
    private TCLImagePlayerProxy mTCLImagePlayerProxy;
    private TCastPlaylist mTCastPlaylist;

    private Handler mHandler;
    /**
     * Posted only by delayCheckAutoPlay, which removes it first, so at most one advance is ever
     * pending.
     */
    private Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            playNext();
        }
    };

    public TCastPicturePlayer(Context context) {
        mContext = context;
        mTCLImagePlayerProxy = TCLImagePlayerProxy.getInstance();
        // Built on the main looper, so the auto-play runnable, and therefore playNext, runs on the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mTCLImagePlayerProxy.setOnPlayListener(new TCLImagePlayerProxy.OnPlayListener() {
            @Override
            public void onRemoteRotate(int degree) {
                // TV-side events pass false, so they only update the local callback and are not
                // echoed back to the proxy. The value is used as a rotation index, and anything
                // outside 0 to 3 keeps the current direction.
                rotate(degree, false);
            }

            @Override
            public void onPlayStateChanged(int fr, int to, String errorCode, String stateMsg) {
                LogUtils.i(TAG, "onPlayStateChanged:" + to);
                // Entering state 3 from a different state restarts the auto-play countdown, so the
                // next slide is scheduled only after the TV reports this state; a repeated 3
                // leaves a running timer alone. States 11, 20 and 1 cancel it, and other codes
                // keep mPlayState but still notify the callback.
                if (to == 3) {
                    mPlayState = 3;
                    if (to != fr) {
                        delayCheckAutoPlay();
                    }
                } else if (to == 11 || to == 20) {
                    mPlayState = 1;
                    mHandler.removeCallbacks(mPlayRunnable);
                }  else if (to == 1) {
                    mPlayState = 1;
                    mHandler.removeCallbacks(mPlayRunnable);
                }
                if (mCallback != null) {
                    mCallback.updatePlayState(mPlayState);
                }
            }

            @Override
            public void onRemoteScale(float scale, float centerX, float centerY) {
                zoom(scale, centerX, centerY, false);
            }

            @Override
            public void onRemoteMove(float x, float y) {
                move((int) x, (int) y, false);
            }

            @Override
            public void onRemoteSlideModeChanged(int mode) {
                //设置自动播放 为了同步UI  不用再发送指令给电视
                setAutoPlay(AUTO_PLAY == mode, false);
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

    /**
     * 设置播放回调
     *
     * @param callback
     */
    public void setCallback(PicturePlayCallback callback) {
        mCallback = callback;
    }

    /**
     * 播放图片列表,插入+播放
     *
     * @param playlist 新列表
     */
    public void playMediaList(TCastPlaylist playlist) {
        // The playlist is created on first use and then reused; only its contents and index are
        // replaced, so later navigation works on this copy.
        if (mTCastPlaylist == null) {
            mTCastPlaylist = new TCastPlaylist();
        }
        LogUtils.i(TAG, "beforeIndex:" + mTCastPlaylist.getCurrentIndex() + "-newIndex:" + playlist.getCurrentIndex());
        mTCastPlaylist.setPlaylist(playlist.getMediaList(), playlist.getCurrentIndex());
        LogUtils.i(TAG, "afterIndex:" + mTCastPlaylist.getCurrentIndex());
        // Passes needStop as true for a whole new list, unlike the false passed by next, previous
        // and index navigation.
        playMedia(mTCastPlaylist.getCurrentMedia(), true);
    }


    /**
     * 设置是否远程操作
     *
     * @param isRemote
     */
    public void setRemote(boolean isRemote) {
        this.isRemote = isRemote;
        //重新投屏当前图片
        if (isRemote) {
            // Turning remote mode on recasts the current picture right away; turning it off sends
            // nothing.
            if (mTCastPlaylist != null) {
                playMedia(mTCastPlaylist.getCurrentMedia(), true);
            }
        }

    }

    /**
     * 设置自动播放
     *
     * @param isAuto   是否，自动轮播
     * @param fromUser 是否，用户控制
     */
    public void setAutoPlay(boolean isAuto, boolean fromUser) {
        LogUtils.i(TAG, "set AutoPlay:" + isAuto + "-fromUser:" + fromUser);
        isAutoPlay = isAuto;
        // The callback hears only non-user changes, such as the TV's slide-mode event. The proxy
        // loop is started or stopped only for user changes in remote mode, so a change from one
        // side is never sent back to it.
        if (null != mCallback && !fromUser) {
            mCallback.updateAutoState(isAutoPlay);
        }
        if (isRemote) {
            if (fromUser) {
                if (isAutoPlay) {
                    mTCLImagePlayerProxy.startLoop();
                } else {
                    mTCLImagePlayerProxy.stopLoop();
                }
            }
        }
        // The timer is reset in both cases: enabling starts a fresh six-second wait, and disabling
        // only cancels it.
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
        return mPlayState;
    }

    /**
     * 获取当前旋转角度
     *
     * @return
     */
    public int getCurrentDirectionDegree() {
        return getDegreeByDirection(mRotateDirection);
    }

    /**
     * 获取下一次旋转角度
     *
     * @param isAntiClockwise 是否逆时针
     * @return
     */
    public int getNextDirectionDegree(boolean isAntiClockwise) {

        // Works out the neighbouring index without changing mRotateDirection. Anticlockwise steps
        // down and wraps from 0 to 3, while clockwise steps up and wraps from 3 to 0. For example,
        // at index 1 (270 degrees) anticlockwise gives 0, shown as 360, and clockwise gives 2,
        // shown as 180.
        int nextDir = isAntiClockwise ? ANTI_CLOCKWISE_270 : ANTI_CLOCKWISE_90;

        if (isAntiClockwise) {
            if (mRotateDirection != ANTI_CLOCKWISE_0) {
                nextDir = mRotateDirection - 1;
            }
        } else {
            if (mRotateDirection != ANTI_CLOCKWISE_270) {
                nextDir = mRotateDirection + 1;
            } else {
                nextDir = ANTI_CLOCKWISE_0;
            }
        }

        LogUtils.d(TAG, "NextDir:" + getDegreeByDirection(nextDir));
        return getDegreeByDirection(nextDir);
    }


    /**
     * 播放下一张
     */
    public void playNext() {
        // Each new picture starts unrotated, and playMedia casts it with this reset index.
        mRotateDirection = ANTI_CLOCKWISE_0;
        if (mTCastPlaylist != null) {
            // playMedia ignores a null result, so nothing is cast or reported when the playlist
            // yields no media.
            playMedia(mTCastPlaylist.getNextMedia(false, false), false);
        }
    }

    /**
     * 播放指定位置
     *
     * @param index
     */
    public void playIndex(int index) {
        mRotateDirection = ANTI_CLOCKWISE_0;
        if (mTCastPlaylist != null) {
            playMedia(mTCastPlaylist.selectMedia(index), false);
        }
    }

    /**
     * 播放上一张
     */
    public void playPre() {
        mRotateDirection = ANTI_CLOCKWISE_0;
        if (mTCastPlaylist != null) {
            playMedia(mTCastPlaylist.getPreviousMedia(false, false), false);
        }
    }

    /**
     * 获取当前播放索引
     *
     * @return
     */
    public int getCurrentPlayIndex() {
        // -1 means no list has been played yet.
        return mTCastPlaylist != null ? mTCastPlaylist.getCurrentIndex() : -1;
    }

    /**
     * 旋转图片，
     *
     * @param direction  0-3
     * @param fromRemote 是否，遥控器中操作
     */
    public void rotate(int direction, boolean fromRemote) {
        LogUtils.d(TAG, "rotate:" + direction);
        // Values outside 0 to 3 keep the current direction, but the callback or proxy is still
        // sent the degree and the timer still restarts.
        if (direction >= ANTI_CLOCKWISE_0 && direction <= ANTI_CLOCKWISE_270) {
            mRotateDirection = direction;
        }
        // The flag picks a single target: false notifies the local callback, and true forwards the
        // current degree to the proxy when remote mode is on. With remote mode off, a true call
        // changes only the stored direction.
        if (null != mCallback && !fromRemote) {
            mCallback.rotate(getDegreeByDirection(mRotateDirection));
        }
        if (fromRemote) {
            if (isRemote) {
                mTCLImagePlayerProxy.rotate(true, getDegreeByDirection(mRotateDirection));
            }
        }
        delayCheckAutoPlay();
    }

    /**
     * 缩放图片，遥中中回调(焦距，比例)，界面中回调(比例)
     *
     * @param scale      比例
     * @param fromRemote 是否，遥控器中操作
     */
    public void zoom(float scale, float zoomX, float zoomY, boolean fromRemote) {
        // Routes like rotate: true goes to the proxy in remote mode only, and false goes to the
        // callback. Nothing here stores the scale or the zoom centre.
        if (fromRemote) {
            if (isRemote) {
                mTCLImagePlayerProxy.zoom(scale, zoomX, zoomY);
            }
        }
        if (null != mCallback && !fromRemote) {
            mCallback.scale(scale, zoomX, zoomY);
        }
        delayCheckAutoPlay();
    }

    /**
     * 移动图片
     *
     * @param offsetX    X方向移动量
     * @param offsetY    Y方向移动量
     * @param fromRemote 是否，遥控器中操作
     */
    public void move(int offsetX, int offsetY, boolean fromRemote) {
        // Routes like zoom; offsets that come from the TV listener arrive here already truncated
        // from float to int.
        if (fromRemote) {
            if (isRemote) {
                mTCLImagePlayerProxy.moveBy(offsetX, offsetY);
            }
        }
        if (null != mCallback && !fromRemote) {
            mCallback.move(offsetX, offsetY);
        }
        delayCheckAutoPlay();
    }

    /**
     * 保存
     */
    public void save() {
        // Sent to the proxy whether or not remote mode is on; isSupportRemoteSave reports whether
        // the TV side can save.
        mTCLImagePlayerProxy.save();
        delayCheckAutoPlay();
    }

    /**
     * 查看更多TV上的图片
     */
    public void theEnd() {
        // Unlike most commands, neither this nor theFirst checks remote mode or touches the
        // auto-play timer.
        mTCLImagePlayerProxy.theEnd();
    }

    /**
     * 查看更多TV上的图片
     */
    public void theFirst() {
        mTCLImagePlayerProxy.theFirst();
    }

    /**
     * 预加载图片
     */
    public void preloadPic(String picUrl) {
        // Passes the URL straight to the proxy without compression; preloadPicture is the method
        // that prepares compressed copies.
        mTCLImagePlayerProxy.sendPreloadPicURL(picUrl);
    }

    /**
     * 释放
     */
    public void release() {
        mHandler.removeCallbacks(mPlayRunnable);
        // Stop is skipped when the last state is 1, which the listener also sets for 11 and 20.
        // The listener is cleared and the proxy closed in every case.
        if (1 != mPlayState) {
            mTCLImagePlayerProxy.stop();
        }
        mTCLImagePlayerProxy.setOnPlayListener(null);
        mTCLImagePlayerProxy.close();
    }

    /**
     * 播放对应图片
     *
     * @param needStop 是否检查，重复进行停止操作
     */

    private synchronized void playMedia(TCastLocalMedia media, boolean needStop) {
        // A null media leaves the state, the callback and the timer untouched.
        if (media != null) {
            // State 6 is reported before casting, and the listener later replaces it with 3 or 1.
            mPlayState = 6;
            if (mCallback != null) {
                mCallback.updateMedia(media);
                mCallback.updatePlayState(mPlayState);
            }

            // Compressed copies are named after the source file, so a picture that is already
            // compressed is reused without new work.
            String newPath = getCompressFilePath(media);

            // With no cached copy, a compression starts in the background with casting off, which
            // only fills the cache.
            if (!FileUtils.isFileExists(newPath)) {
                compress(media, needStop, false);
            }
            // Pictures with an empty file path are never cast, although the callback has already
            // received them.
            if (isRemote) {
                //发送路径不为空时才投屏
                if (!TextUtils.isEmpty(media.getFilePath())) {
                    //gif投屏路径和压缩投屏路径不同
                    if (media.getFilePath().toLowerCase().endsWith(".gif")) {
                        // GIFs go out by their own URL, and the compression filter never processes
                        // them.
                        mTCLImagePlayerProxy.cast(media.getUrl(), mRotateDirection, needStop);
                    } else {
                        LogUtils.i(TAG, "before compress ->" + media.getUrl());
                        // The cached copy is served through the app's file server, as its link
                        // followed by the encoded absolute path. Without a copy, compress casts
                        // once it finishes, or casts the original URL if it fails.
                        if (FileUtils.isFileExists(newPath)) {
                            String mTVPlayUrl = TCastStartupManager.getInstance().getFileServerLink() + StringUtils.encodePath(newPath);
                            mTCLImagePlayerProxy.cast(mTVPlayUrl, mRotateDirection, needStop);
                        } else {
                            compress(media, needStop, true);
                        }
                    }
                }
            }

            // Any pending auto-advance is dropped; the next one is scheduled when the TV reports
            // state 3.
            mHandler.removeCallbacks(mPlayRunnable);
        }
    }

    private String getCompressFilePath(TCastLocalMedia media) {
        File orginFile = new File(media.getFilePath());
        // The cache key combines a hash of the full path with the file name, so sources with the
        // same name in different folders resolve to different compressed files.
        return createCompressPath() + File.separator + PictureUtil.getInstance().getCompressFileName(orginFile);
    }

    /**
     * Lives under the app's internal files directory. The folder is created on every call if it is
     * missing, so callers can write to it right away.
     */
    private String createCompressPath() {

        //与正常项目的目录分离，放到data目录
        String newPath = mContext.getFilesDir().getAbsolutePath() + File.separator + "compress";
        FileUtils.createOrExistsDir(newPath);
        return newPath;
    }


    /**
     * Compresses every picture not yet cached and hands back file-server links in one batch.
     * Positions follow the filtered list, not the input: with five inputs of which two are cached,
     * the result has three entries, and entry i belongs to the i-th uncached picture. Failed items
     * hold the picture's original URL.
     */
    public void preloadPicture(List<TCastLocalMedia> mediaPathList, OnPreloadFinishListener onPreloadFinishListener) {

        // Works on a copy, so removing cached items leaves the caller's list unchanged.
        List<TCastLocalMedia> list = new ArrayList<>(mediaPathList);
        Iterator<TCastLocalMedia> iterator = list.iterator();
        while (iterator.hasNext()) {
            TCastLocalMedia p = iterator.next();
            String newPath = getCompressFilePath(p);
            if (FileUtils.isFileExists(newPath)) {
                iterator.remove();
            }
        }
        String newPath = createCompressPath();
        // Pre-sized with nulls so asynchronous results can be set by index in whatever order they
        // finish.
        final List<String> urlPicList = new ArrayList<>(Collections.nCopies(list.size(), (String) null));
        // Counts finished compressions from both callbacks; incrementAndGet returns each value
        // once, so only one callback sees the final count.
        final AtomicInteger doneCount = new AtomicInteger();

        // If every item is already cached the list is empty and finishPreload is never called. It
        // also fires only once every remaining item has finished, successfully or not.
        for (int i = 0; i < list.size(); i++) {
            // Copied to a final local so the anonymous listeners can use it.
            final int index = i;
            TCastLocalMedia media = list.get(i);
            if (media != null) {
                final File orginFile = new File(media.getFilePath());
                // ignoreBy sets a 200 KB threshold below which Luban leaves the file uncompressed,
                // and the output is written to the compress folder under the shared name.
                Luban.with(mContext)
                        .load(orginFile)
                        .ignoreBy(200)
                        .setTargetDir(newPath)
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                // Uses the same name as getCompressFilePath so the output
                                // matches it and later exists checks find it.
                                return PictureUtil.getInstance().getCompressFileName(orginFile);
                            }
                        })
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Keeps GIFs and empty paths out of compression.
                                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 将文件转化为路径
                                String compressPath = TCastStartupManager.getInstance().getFileServerLink() + StringUtils.encodePath(file.getAbsolutePath());
                                urlPicList.set(index, compressPath);
                                LogUtils.d(TAG, "new/" + "第" + index + "个图片的大小为：" + file.length() / 1024 + "KB");
                                LogUtils.d(TAG, "new/" + "第" + index + "个图片的路径为：" + urlPicList.get(index));
                                LogUtils.d(TAG, urlPicList.size() + "///");
                                if (doneCount.incrementAndGet() == list.size()) {
                                    onPreloadFinishListener.finishPreload(urlPicList);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Falls back to the original picture so the count still completes.
                                urlPicList.set(index, media.getUrl());
                                if (doneCount.incrementAndGet() == list.size()) {
                                    onPreloadFinishListener.finishPreload(urlPicList);
                                }
                            }
                        }).launch();
            }
        }
    }

    /**
     * Called at most once for each preloadPicture call, and not at all when every picture was
     * already cached.
     */
    public interface OnPreloadFinishListener {

        void finishPreload(List<String> urlList);
    }


    /**
     * Compresses one picture into the compress folder. With cast true, the result is sent to the
     * TV using the rotation index that is current when compression completes, not when it was
     * called; on failure the original URL is cast instead. With cast false, only the cached file
     * is produced.
     */
    public void compress(final TCastLocalMedia media, final boolean needStop, final boolean cast) {
        final File orginFile = new File(media.getFilePath());
        String newPath = createCompressPath();
        Luban.with(mContext)
                .load(orginFile)
                .ignoreBy(200)              // 忽略不压缩图片的大小
                .setTargetDir(newPath)        // 设置压缩后文件存储位置
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        return PictureUtil.getInstance().getCompressFileName(orginFile);
                    }
                })
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener(){

                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(File file) {
                        // 将文件转化为路径
                        String compressPath = TCastStartupManager.getInstance().getFileServerLink() + StringUtils.encodePath(file.getAbsolutePath());
                        LogUtils.i(TAG, "play playUrl to TV :" + media.getUrl());
                        LogUtils.i(TAG, "after compress play playUrl to TV :" + compressPath);
                        if(cast){
                            mTCLImagePlayerProxy.cast(compressPath, mRotateDirection, needStop);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (cast) {
                            mTCLImagePlayerProxy.cast(media.getUrl(), mRotateDirection, needStop);
                        }
                    }

                }).launch();

    }


    /**
     * 是否有下一张
     *
     * @return
     */
    private boolean hasNext() {
        // This and hasPre both report false when no playlist exists yet.
        if (mTCastPlaylist != null) {
            return mTCastPlaylist.hasNext();
        }
        return false;
    }

    /**
     * 是否有上一张
     *
     * @return
     */
    private boolean hasPre() {
        if (mTCastPlaylist != null) {
            return mTCastPlaylist.hasPrevious();
        }
        return false;
    }

    /**
     * 嵌套延时，如果用户操作，重新设置延时
     */
    private void delayCheckAutoPlay() {
        // Removing first keeps a single pending advance, so every action that calls this pushes
        // the next slide a full six seconds away.
        mHandler.removeCallbacks(mPlayRunnable);
        if (isAutoPlay) {
            mHandler.postDelayed(mPlayRunnable, DELAY_TIME);
        }
    }

    /**
     * 角度转rotate值，0，1，2，3，
     *
     * @param degree
     * @return
     */
    public static int getDirectionByDegree(int degree) {
        // Folds any degree into an index from 0 to 3, counted anticlockwise: positive angles
        // become 360 minus the angle, and negative ones are negated. For example, 90 gives 270/90
        // = 3, -90 gives 1, 270 gives 1, and 0 and 360 give 0. Angles that are not a multiple of
        // 90 round down, so 45 gives 315/90 = 3.
        degree = degree % 360;
        //统一先转为逆时针，+
        degree = degree > 0 ? 360 - degree : -degree;
        return degree / 90;
    }

    /**
     * 是否支持远端图片保存，仅在TV端影响
     * 判断TV端的保存图片能力
     *
     * @return
     */
    public boolean isSupportRemoteSave() {
        // In local mode this reports no save support without asking the proxy.
        if (isRemote) {
            return mTCLImagePlayerProxy.isSupportSave();
        }
        return false;
    }

    /**
     * rotate值转要显示的角度值，360，270，180，90
     *
     * @param rotate
     * @return
     */
    public static int getDegreeByDirection(int rotate) {
        // Inverse of getDirectionByDegree for indices 0 to 3: 0 gives 360 rather than 0, and 3
        // gives 90.
        return 360 - rotate * 90;
    }

    /**
     * 播放控制回调
     */
    interface PicturePlayCallback {

        /**
         * 更新图片
         *
         * @param media 图片信息
         */
        void updateMedia(TCastLocalMedia media);

        /**
         * 更新播放状态
         *
         * @param state
         */
        void updatePlayState(int state);

        /**
         * 更新自动播放状态
         *
         * @param isAuto
         */
        void updateAutoState(boolean isAuto);

        /**
         * 图片旋转,矩形对象，逆时针
         *
         * @param degree
         */
        void rotate(int degree);


        /**
         * 缩放
         *
         * @param scale 比例
         * @param x     横向缩放锚点
         * @param y     纵向缩放锚点
         */
        void scale(float scale, float x, float y);

        /**
         * 图片移动
         *
         * @param x     x轴移动距离
         * @param y     y轴移动距离
         */
        void move(int x, int y);

    }
}

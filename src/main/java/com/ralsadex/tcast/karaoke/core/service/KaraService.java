/*
 * Runs the client side of the karaoke song-request link and exposes it to in-process callers
 * through a local binder. On creation it builds a proxy whose callback parses each incoming
 * message as a JSON Command, registers that proxy with the device manager, wraps it in a
 * KaraProtocol, and asks for an app token straight away. Bound screens call the public song
 * methods, which pass through to the protocol. Token and song-list replies are re-sent as local
 * broadcasts. Replies to song edits show a toast and then request the queued list again.
 */
package com.ralsadex.tcast.karaoke.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.karaoke.bean.Command;
import com.ralsadex.tcast.karaoke.bean.SongBean;
import com.ralsadex.tcast.karaoke.core.IKaraProtocol;
import com.ralsadex.tcast.karaoke.core.KaraProtocol;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLKaraProxy;

/**
 * @ClassName KaraService
 * @Description 客户端点歌服务
 */
public class KaraService extends Service {

    private static final String TAG = KaraService.class.getSimpleName();

    /**
     * Returns the running service itself, so a bound client in the same process can call its
     * public methods directly.
     */
    public class KaraBind extends Binder {
        public KaraService getService() {
            return KaraService.this;
        }
    }

    /**
     * Created in initProtocol, registered with the device manager there, and removed from it in
     * onDestroy.
     */
    private TCLKaraProxy mTCLKaraProxy = null;

    /**
     * Stays null until onCreate has run initProtocol, so every public method below checks it first
     * and does nothing before then.
     */
    private IKaraProtocol mKaraProtocol = null;

    private IBinder mKaraBind = new KaraBind();

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onBind, so the protocol already exists when the first client
        // receives the binder.
        initProtocol();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mKaraBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTCLKaraProxy != null) {
            TCLDeviceManager.getInstance().removeProxy(mTCLKaraProxy);
        }
    }

    private void initProtocol() {
        // Each raw message string is logged and then parsed as a Command. Its command name chooses
        // the handler, and its content is passed along unchanged.
        mTCLKaraProxy = new TCLKaraProxy(s -> {
            LogUtils.d(TAG, "msg : " + s);
            try {
                Command command = new Gson().fromJson(s, Command.class);
                // Switching on a null string would throw, so a null parse result or a missing
                // command name is skipped.
                if(command != null && command.getCommandName() != null) {
                    LogUtils.d(TAG, "content : " + command.getContent());
                    // Names with no case here are ignored. Edit replies map to toast types:
                    // addSong 2, topSong 1, addAndTopSong 3, delSong 4, disruptSongList 5.
                    switch (command.getCommandName()) {
                        case "getAppToken":
                            refreshAppToken(command.getContent());
                            break;
                        case "getSongList":
                            refreshOrderSongList(command.getContent());
                            break;
                        case "getHistorySongList":
                            refreshSingSongList(command.getContent());
                            break;
                        case "addSong":
                            toastWithType(2);
                            break;
                        case "topSong":
                            toastWithType(1);
                            break;
                        case "addAndTopSong":
                            toastWithType(3);
                            break;
                        case "delSong":
                            toastWithType(4);
                            break;
                        case "disruptSongList":
                            toastWithType(5);
                            break;
                    }
                }
            } catch (Exception e) {
                // Malformed JSON and any exception thrown by a handler end up here, so one bad
                // message is only logged and does not escape the callback.
                LogUtils.e(TAG, e.getMessage());
            }
        });
        // The proxy is registered before the protocol is built and the token is requested, so the
        // first request goes out through a proxy the device manager already holds.
        TCLDeviceManager.getInstance().addProxy(mTCLKaraProxy);

        mKaraProtocol = new KaraProtocol(mTCLKaraProxy);
        // Requests the token during startup. A reply named getAppToken is then broadcast for the
        // console page.
        mKaraProtocol.getAppToken();
    }

    /**
     * 添加歌曲至队尾
     */
    public void addSong(SongBean songBean) {
        if(mKaraProtocol != null) {
            mKaraProtocol.addSong(songBean);
        }
    }

    /**
     * 添加歌曲至队首
     */
    public void topSong(SongBean songBean) {
        if(mKaraProtocol != null) {
            mKaraProtocol.topSong(songBean);
        }
    }

    /**
     * 歌曲添加，并添加至首位
     */
    public void addAndTopSong(SongBean songBean) {
        if(mKaraProtocol != null) {
            mKaraProtocol.addAndTopSong(songBean);
        }
    }

    /**
     * 获取歌单
     */
    public void getSongList() {
        if(mKaraProtocol != null) {
            mKaraProtocol.getSongList();
        }
    }

    /**
     * 获取已唱列表
     */
    public void getHistorySongList() {
        if(mKaraProtocol != null) {
            mKaraProtocol.getHistorySongList();
        }
    }

    /**
     * 删除歌曲
     */
    public void delSong(SongBean songBean) {
        if(mKaraProtocol != null) {
            mKaraProtocol.delSong(songBean);
        }
    }

    /**
     * 打断当前歌曲
     */
    public void disruptSong() {
        if(mKaraProtocol != null) {
            // The public name differs from the protocol call: disruptSong sends disruptSongList,
            // whose reply is toast type 5.
            mKaraProtocol.disruptSongList();
        }
    }

    /**
     * 清空所有歌曲
     */
    public void delAllSong() {
        if(mKaraProtocol != null) {
            mKaraProtocol.delAllSong();
        }
    }

    /**
     * 刷新歌曲权鉴的本地广播
     */
    private void refreshAppToken(String content) {
        // An empty or null token only shows a toast and sends no broadcast, so listeners keep
        // whatever token they held before.
        if(StringUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.tcast_kara_get_token_empty));
            return;
        }
        // The action string and extra key must match what the receivers register for and read.
        // KaraConsoleFragment uses this exact pair.
        Intent intent = new Intent("ACTION_KARA_CMD_GET_TOKEN");
        intent.putExtra("getAppToken", content);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 刷新已点列表的本地广播
     */
    private void refreshOrderSongList(String content) {
        // Content is forwarded as received, even when empty or null. Parsing it is left to whoever
        // receives the broadcast.
        Intent intent = new Intent("ACTION_KARA_CMD_GET_SONG_LIST");
        intent.putExtra("getSongList", content);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 刷新已唱列表的本地广播
     */
    private void refreshSingSongList(String content) {
        Intent intent = new Intent("ACTION_KARA_CMD_SING_SONG_LIST");
        intent.putExtra("getHistorySongList", content);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 按操作类型提示结果，并刷新歌单
     */
    private void toastWithType(int type) {
        // Numbers match the callback switch above: 1 top, 2 add, 3 add and top, 4 delete, 5
        // disrupt. Any other value shows no toast.
        switch (type) {
            case 2:
                ToastUtils.showShort(getString(R.string.tcast_kara_add_song_list));
                break;
            case 1:
                ToastUtils.showShort(getString(R.string.tcast_kara_song_top));
                break;
            case 3:
                ToastUtils.showShort(getString(R.string.tcast_kara_add_song_list_and_top));
                break;
            case 4:
                ToastUtils.showShort(getString(R.string.tcast_kara_add_song_delete));
                break;
            case 5:
                ToastUtils.showShort(getString(R.string.tcast_kara_add_song_disrupt));
                break;
        }
        // Runs after every type, including unmatched ones, so each edit reply is followed by a
        // fresh getSongList request and its reply broadcast.
        getSongList();
    }
}

/*
 * Provides a singleton that requests the logged-in user's information and the shared viewing
 * history from the device. getUserInfo and getVideoHistory store their listener and then send a
 * request, but only when the channel is connected. Replies with ids 245 and 246 arrive through the
 * message listener registered in onAttach. handleMessage parses each reply and posts the callback
 * to the main thread, reading the listener field when the Runnable runs. onDetach unregisters the
 * listener and then clears the channel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcastsdk.mediacontroller.bean.VideoHistory;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：[用户信息一起观看记录获取]
 *
 */
public class UserManagerProxy extends BaseProxy {

    private static UserManagerProxy instance = null;
    private static final byte[] lock = new byte[0];
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * There is one listener per request type, and each new request replaces it, so a reply goes to
     * whichever listener was stored last.
     */
    private UserInfoListener userInfoListener;
    private HistoryListener historyListener;

    public static UserManagerProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = follow(new UserManagerProxy());
                }
            }
        }
        return instance;
    }

    @Override
    public void onAttach(MessageChannel connection) {
        super.onAttach(connection);
        channel.registerOnReceiveMsgListener(msgListener);
    }

    @Override
    public void onDetach(MessageChannel connection) {
        super.onDetach(connection);
        if (channel != null) {
            channel.unRegisterOnReceiveMsgListener(msgListener);
        }
        // Cleared after unregistering, so later getUserInfo or getVideoHistory calls find no
        // channel and send nothing.
        channel = null;
    }

    private UserManagerProxy() {
    }

    private MessageChannel.OnReceiveMsgListener msgListener = new MessageChannel.OnReceiveMsgListener() {
        public void onReceiveMsg(String data) {
            handleMessage(data);
        }
    };

    private void handleMessage(String data) {
        if (data == null) {
            return;
        }
        String[] array = data.split(">>");
        if (array.length < 2) {
            return;
        }
        try {
            switch (Integer.valueOf(array[0])) {
                case 245:
                    final UserInfo userInfo = new UserInfo();
                    // Always true given the earlier length check. The success flag is set even on
                    // failure, so the listener receives a UserInfo marked unsuccessful.
                    if (array.length > 1) {
                        // Success means the second field is exactly "0". For example,
                        // "245>>0>>u1>>name>>a" fills uid u1, name and avatar a, while
                        // "245>>0>>u1" reports success with none of them set.
                        boolean success = "0".equals(array[1]);
                        userInfo.setSuccess(success);
                        if (success && array.length > 4) {
                            String uid = array[2];
                            String us = array[3];
                            String av = array[4];
                            userInfo.setUid(uid);
                            userInfo.setUserName(us);
                            userInfo.setAvatar(av);
                        }
                    }
                    // Posted whether or not the reply succeeded, so onUserInfo fires for every 245
                    // message with at least two fields.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (userInfoListener != null) {
                                userInfoListener.onUserInfo(userInfo);
                            }
                        }
                    });
                    break;
                case 246:
                    if (array.length > 1) {
                        if ("0".equals(array[1])) {
                            // With no third field the listener gets an empty list rather than
                            // null; otherwise VideoHistoryParser turns the payload text into the
                            // list.
                            final List<VideoHistory> histories = (array.length > 2) ? VideoHistoryParser.parse(array[2]) : new ArrayList<VideoHistory>();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (historyListener != null) {
                                        historyListener.onHistoryLoaded(histories);
                                    }
                                }
                            });
                        } else {
                            // Any status other than "0" reports failure without reading further
                            // fields.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (historyListener != null) {
                                        historyListener.onHistoryFailed();
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Parse errors, including a non-numeric id, are only logged through Logger.d.
            Logger.d("TCLUserManagerProxy", "protocol invalid:" + e.getMessage());
        }
    }

    /**
     * 获取登陆对象信息
     * @param listener
     */
    public void getUserInfo(UserInfoListener listener) {
        // The listener is stored even when no channel is connected; in that case no request is
        // sent and so no reply triggers it.
        this.userInfoListener = listener;
        if (channel != null  && channel.isConnected()) {
            GetUserInfoMessage iGetUserInfo=new  GetUserInfoMessage();
            channel.sendMessage(iGetUserInfo);
        }
    }

    /**
     * 获取 一起观看历史记录
     * @param listener
     */
    public void getVideoHistory( HistoryListener listener) {
        this.historyListener = listener;
        if (channel != null  && channel.isConnected()) {
            GetVideoHistoryListMessage iGetVideoHistoryList=new   GetVideoHistoryListMessage();
            channel.sendMessage(iGetVideoHistoryList);
        }
    }

    public interface UserInfoListener {
        /**
         * 获取登陆对象信息
         * @param info 信息实体
         */
        void onUserInfo(UserInfo info);
    }

    public interface HistoryListener {
        /**
         * 获取 一起观看历史记录
         * @param lists 记录数组
         */
        void onHistoryLoaded(List<VideoHistory> lists);

        /**
         * 获取 一起观看历史记录失败
         */
        void onHistoryFailed();
    }
}

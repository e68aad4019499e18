package com.ralsadex.tvbacksdk.callback;

public interface ControlCallback  {

    /**
     * Start to connect TV...
     */
    void startConnect();

    /**
     * Connect prepare success,Can send message to TV.
     */
    void connectSuccess();

    /**
     * Disconnected from TV
     */
    void onDisconnected(String errorMsg);

    /**
     * an error exists in the connection to TV
     */
    void onError(int errorCode, String msg);

    void onScaleChange(boolean show, int total);

    void downloading(long downloaded, long total);

    void downloaded(String fileIndex);

    /**
     * 将点播的URL交给小屏处理
     * @param key 下载链接的唯一标识
     */
    void receiveUrl(String key);
}

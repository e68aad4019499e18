/*
 * Contract for a socket reader that receives on its own thread, tracks pending requests and can
 * switch algorithm.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

/**
 * Socket 读取的接口
 */
public interface IPacketReader {
    /**
     * 开启接收数据的线程
     */
    void startReceiveThread();

    void addRequest(Request request);

    /**
     * 切换算法
     */
    void setAlgorithmType(int algorithmType);

    void shutdown();

}

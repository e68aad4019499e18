/*
 * Declares the contract for a face-down detector: start and stop switch event monitoring, and
 * registered OnFaceTableListener objects receive a boolean face-down state.
 */
package com.ralsadex.tcast.middleware.tcast.framework.gesture;

public interface FaceTableDetector
{
    /**
     * 开启事件的监听
     */
    public void start();
    
    /**
     * 关闭事件的监听
     */
    public void stop();
    
    /**
     * 注册回调函数监听
     */
    public void registerOnFaceTableListener(OnFaceTableListener listener);
    
    /**
     * 注销回调函数
     */
    public void unregisterOnFaceTableListener(OnFaceTableListener listener);
    
    public interface OnFaceTableListener
    {
        public void onFaceTable(boolean isFaceTable);
    }
}

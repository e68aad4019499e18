package com.ralsadex.tcast.middleware.tcast.framework.gesture;

/**
 * 手机重力传感的封装
 * 对外提供 摇屏和扣屏方法的回调
 */
public interface TCastGestureManager
{
    /**
     * 对外提供摇屏和扣屏方法的回调接口
     */
    public interface GestureListener
    {
        /**
         * This is a separate type from TCastGesture.GestureListener despite the same methods.
         * Implementing one does not satisfy the other.
         */
        public void onFaceTable(boolean isFaceTable);
        public void onShake();
    }
    
    /**
     * 注册手势回调函数
     * @param listener 回调参数
     */
    public void registerGestureListener(GestureListener listener);
    
    /**
     * 注销手势回调函数
     * @param listener 回调参数
     */
    public void unregisterGestureListener(GestureListener listener);
    
    /**
     * 开始手势检测 摇屏和扣屏 
     */
    public void startMonitor();
    
    /**
     * 结束手势检测 摇屏和扣屏
     */
    public void stopMonitor();
}

/*
 * Interface of two callbacks, each receiving a LelinkServiceInfo and an extra int.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏连接状态回调：连接与断开连接时由 SDK 调用。
 */
public interface LelinkConnectionListener {

    void onConnect(LelinkServiceInfo info, int ext);

    void onDisconnect(LelinkServiceInfo info, int ext, int errorCode);
}

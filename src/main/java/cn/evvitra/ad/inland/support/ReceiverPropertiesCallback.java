/*
 * Hands a ReceiverProperties object over through a single callback method.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.sdk.source.bean.ReceiverProperties;

public interface ReceiverPropertiesCallback {
    void onReceiverProperties(ReceiverProperties properties);
}

/*
 * Marker interface that adds nothing to Android's IInterface binder contract.
 */
package cn.evvitra.ad.inland.support;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}

/*
 * IInterface base that stores the IBinder it is given and returns that same binder from asBinder.
 */
package cn.evvitra.ad.inland.support;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteInterfaceBase implements IInterface {
    public final IBinder binder;

    public RemoteInterfaceBase(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}

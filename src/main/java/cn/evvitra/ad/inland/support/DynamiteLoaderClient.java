/*
 * Client-side proxy for a remote loader service reached through an IBinder, with a fixed interface
 * descriptor passed to RemoteClientBase. Each method gets a parcel from obtainData, writes its
 * arguments, and sends them under a transaction code through transactAndRead. It then reads from
 * the reply either a binder wrapped as IObjectWrapper or an int. The remote side must read the
 * arguments in the same order under the same code, so reordering the writes or renumbering the
 * codes breaks the call.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderClient extends RemoteClientBase implements IInterface {
    public DynamiteLoaderClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainData();
        // Argument order is part of the protocol for code 2: wrapper, then name, then version.
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        Parcel reply = transactAndRead(2, data);
        // The binder is wrapped before the reply parcel is recycled, because a recycled parcel can
        // no longer be read.
        IObjectWrapper result = IObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleWithFallback(IObjectWrapper wrapper, String moduleName, int version, IObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // Code 8 has the same leading arguments as code 2, with the fallback wrapper appended
        // last.
        ParcelWriter.writeStrongInterface(data, fallbackWrapper);
        Parcel reply = transactAndRead(8, data);
        IObjectWrapper result = IObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadVersionedModule(IObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(version);
        // Same arguments as loadModule, but sent as code 4.
        Parcel reply = transactAndRead(4, data);
        IObjectWrapper result = IObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleWithTimestamp(IObjectWrapper wrapper, String moduleName, boolean flag, long timestamp) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(timestamp);
        Parcel reply = transactAndRead(7, data);
        IObjectWrapper result = IObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final int getLoaderVersion() throws RemoteException {
        // Code 6 sends no arguments, and the reply holds a single int.
        Parcel reply = transactAndRead(6, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final int queryModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactAndRead(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final int queryRemoteModuleVersion(IObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(moduleName);
        data.writeInt(flag ? 1 : 0);
        // Same parcel layout as queryModuleVersion, sent as code 5 instead of 3.
        Parcel reply = transactAndRead(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}

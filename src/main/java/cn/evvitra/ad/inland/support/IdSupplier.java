/*
 * Defines a Binder interface with two calls, one asking whether an ID is supported and one
 * returning the OAID string, plus a Stub and Proxy in the usual AIDL shape. Stub.asInterface
 * returns the local implementation when one is registered for the descriptor. Otherwise it returns
 * a Proxy that sends transactions to the binder. Each Proxy call writes the interface token,
 * transacts with a fixed code (1 for isSupported, 3 for getOAID), rethrows any exception in the
 * reply, and then reads the result.
 */
package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdSupplier extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements IdSupplier {

        public static IdSupplier asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            // A local interface of another type also falls through to a Proxy, so the cast below
            // only ever sees an IdSupplier.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdSupplier)) {
                return new Proxy(iBinder);
            }
            return (IdSupplier) queryLocalInterface;
        }

        public static IdSupplier getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements IdSupplier {
            public static IdSupplier sDefaultImpl;

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // transact returns false when the call was not handled; only then, and only if
                    // sDefaultImpl has been set, is the default implementation used.
                    if (!this.remote.transact(1, data, reply, 0) && IdSupplier.Stub.getDefaultImpl() != null) {
                        return IdSupplier.Stub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // Any nonzero int counts as supported; for example, 2 gives true.
                    if (reply.readInt() == 0) {
                        return false;
                    }
                    return true;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if (!this.remote.transact(3, data, reply, 0) && IdSupplier.Stub.getDefaultImpl() != null) {
                        return IdSupplier.Stub.getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

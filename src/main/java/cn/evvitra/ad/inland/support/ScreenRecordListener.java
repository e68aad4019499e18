package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface: Stub receives calls and Proxy sends them. Codes 1, 2 and 3 map to onStarted,
 * onStopped and onError. Both sides must write and read the arguments in the same order and types.
 * The descriptor must match the peer's exactly, or enforceInterface rejects the call.
 */
public interface ScreenRecordListener extends IInterface {
    void onStarted(String s, int i) throws RemoteException;

    void onStopped(String s) throws RemoteException;

    void onError(int i, String s) throws RemoteException;

    abstract class Stub extends Binder implements ScreenRecordListener {
        private static final String DESCRIPTOR = "com.hpplay.sdk.source.ScreenRecordListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScreenRecordListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process yields the local object, so calls skip parceling. Any
            // other binder is wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof ScreenRecordListener)) ? new Proxy(iBinder) : (ScreenRecordListener) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the call range are the user transactions, and only they are checked
            // against the interface token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case 1:
                    onStarted(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    onStopped(data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    // Reads the int before the string, matching the write order in Proxy.onError.
                    onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION replies with the descriptor, and no interface
                // token is read.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ScreenRecordListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onStarted(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    data.writeInt(i);
                    // Flag 0 makes the call block until the remote returns. readException rethrows
                    // an exception reported by the remote side.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onStopped(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int i, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(i);
                    data.writeString(str);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface: Stub receives calls and Proxy2 sends them. Codes 1, 2 and 3 map to onStarted,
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
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process yields the local object, so calls skip parceling. Any
            // other binder is wrapped in a Proxy2.
            return (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof ScreenRecordListener)) ? new Proxy2(iBinder) : (ScreenRecordListener) iInterfaceQueryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 to 16777215 are the user transaction range, and only they are checked
            // against the interface token.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            switch (i) {
                case 1:
                    onStarted(parcel.readString(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 2:
                    onStopped(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    // Reads the int before the string, matching the write order in Proxy2.onError.
                    onError(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                // IBinder.INTERFACE_TRANSACTION replies with the descriptor, and no interface
                // token is read.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public static class Proxy2 implements ScreenRecordListener {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void onStarted(String str, int i) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeString(str);
                    parcelObtain.writeInt(i);
                    // Flag 0 makes the call block until the remote returns. readException rethrows
                    // an exception reported by the remote side.
                    this.remote.transact(1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onStopped(String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeString(str);
                    this.remote.transact(2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public void onError(int i, String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    parcelObtain.writeInt(i);
                    parcelObtain.writeString(str);
                    this.remote.transact(3, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }
}

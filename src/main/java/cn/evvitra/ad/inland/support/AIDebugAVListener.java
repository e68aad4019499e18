package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AIDebugAVListener extends IInterface {

    /**
     * In-process callers get this object directly. Others reach it through the proxy via
     * transaction 1 (audio) and transaction 2 (video).
     */
    public abstract class AIDebugAVListenerStub extends Binder implements AIDebugAVListener {
        private static final String DESCRIPTOR = "com.hpplay.sdk.source.AIDebugAVListener";

        public static class AIDebugAVListenerProxy implements AIDebugAVListener {
            public IBinder remote;

            public AIDebugAVListenerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void onVideoFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The write order must match the reads in onTransact: token, long, three ints,
                    // then the byte array.
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeLong(j);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeInt(i3);
                    obtain.writeByteArray(bArr);
                    // The stub dispatches code 2 to onVideoFrame; flags 0 makes the call wait for
                    // the reply.
                    this.remote.transact(2, obtain, obtain2, 0);
                    // Rethrows an exception that the remote side reported.
                    obtain2.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onAudioFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeLong(j);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeInt(i3);
                    obtain.writeByteArray(bArr);
                    // The stub dispatches code 1 to onAudioFrame.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public AIDebugAVListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder from this process that already implements the
         * interface is returned as is; anything else is wrapped in a proxy.
         */
        public static AIDebugAVListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AIDebugAVListener)) ? new AIDebugAVListenerProxy(iBinder) : (AIDebugAVListener) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes from 1 to 16777215 (IBinder.FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION)
            // must carry this descriptor, or enforceInterface throws.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor
            // itself.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            if (i == 1) {
                onAudioFrame(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            }
            if (i != 2) {
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            }
            onVideoFrame(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray());
            parcel2.writeNoException();
            return true;
        }
    }

    void onAudioFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException;

    void onVideoFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException;
}

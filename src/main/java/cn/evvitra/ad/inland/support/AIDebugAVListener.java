/*
 * Binder callback interface that carries audio and video frames between processes, each as a long,
 * three ints and a byte array. asInterface returns the stub itself when the binder is local and
 * otherwise wraps it in a proxy. The proxy writes each call into a Parcel under transaction code 1
 * for audio or 2 for video. The stub's onTransact reads the fields back in the same order and
 * calls the receiver's implementation.
 */
package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AIDebugAVListener extends IInterface {

    public abstract class AIDebugAVListenerStub extends Binder implements AIDebugAVListener {
        /**
         * Written at the head of every call and verified by enforceInterface on receipt, so both
         * sides must use this exact string.
         */
        private static final String DESCRIPTOR = "com.hpplay.sdk.source.AIDebugAVListener";

        public static class AIDebugAVListenerProxy implements AIDebugAVListener {
            public IBinder remote;

            public AIDebugAVListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onVideoFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException {
                // The write order (long, three ints, byte array) must match the read order in
                // onTransact, or the receiver gets shifted fields.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(j);
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    data.writeByteArray(bArr);
                    // Flags 0 make a blocking two-way call, and readException then rethrows any
                    // exception the stub wrote into the reply.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    // These calls sit in finally so both pooled parcels are recycled even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAudioFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(j);
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    data.writeByteArray(bArr);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public AIDebugAVListenerStub() {
            // Registers this object under the descriptor, so asInterface in the same process finds
            // it through queryLocalInterface and bypasses the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static AIDebugAVListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof AIDebugAVListener)) ? new AIDebugAVListenerProxy(iBinder) : (AIDebugAVListener) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in the call range must carry this descriptor, or enforceInterface throws.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION is answered with the descriptor itself.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == 1) {
                onAudioFrame(data.readLong(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                // Writes the success marker that the proxy's readException reads first from the
                // reply.
                reply.writeNoException();
                return true;
            }
            if (code != 2) {
                // Codes other than 1 and 2 fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            onVideoFrame(data.readLong(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
            reply.writeNoException();
            return true;
        }
    }

    void onAudioFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException;

    void onVideoFrame(long j, int i, int i2, int i3, byte[] bArr) throws RemoteException;
}

/*
 * Defines a Binder IPC callback interface for history-device results, using the AIDL stub and
 * proxy pattern. The Stub is the receiving side: it registers itself under the descriptor and
 * unpacks incoming transactions into calls to the two abstract methods. The Proxy is the sending
 * side: it packs the same arguments into a Parcel and sends them through the remote IBinder.
 * Transaction 1 carries onHistoryChanged and transaction 2 carries onDevicesUpdated. Both sides
 * must therefore keep the codes, the descriptor string and the argument order in step.
 */
package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface HistoryDeviceListener extends IInterface {
    void onDevicesUpdated(int requestId, int errorCode, List<LelinkServiceInfo> devices) throws RemoteException;

    void onHistoryChanged(int requestId, int errorCode) throws RemoteException;

    abstract class HistoryDeviceListenerStub extends Binder implements HistoryDeviceListener{


        /**
         * Returns the local object directly when the binder is in this process and implements the
         * interface; otherwise it wraps the binder in a Proxy that marshals calls. A null binder
         * yields null.
         */
        public static HistoryDeviceListener asInterface(IBinder binder){
            if(binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("com.hpplay.sdk.source.AIHistoryDeviceListener");
            return localInterface != null && localInterface instanceof HistoryDeviceListener?(HistoryDeviceListener)localInterface:new HistoryDeviceListenerStub.HistoryDeviceListenerProxy(binder);
        }

        public HistoryDeviceListenerStub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it for
            // callers in the same process.
            this.attachInterface(this, "com.hpplay.sdk.source.AIHistoryDeviceListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The call range is the user transaction range. The token is checked only there, so
            // INTERFACE_TRANSACTION is answered without one.
            if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.hpplay.sdk.source.AIHistoryDeviceListener");
            }

            switch(code) {
                // Reads the arguments in the order the Proxy wrote them: requestId, then
                // errorCode.
                case 1:
                    this.onHistoryChanged(data.readInt(), data.readInt());
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    // The device list is rebuilt from the Parcel with LelinkServiceInfo.CREATOR,
                    // matching writeTypedList on the sending side.
                    this.onDevicesUpdated(data.readInt(), data.readInt(), data.createTypedArrayList(LelinkServiceInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                // The reply carries only the descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.hpplay.sdk.source.AIHistoryDeviceListener");
                    return true;
                default:
                    // Codes not handled here fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class HistoryDeviceListenerProxy implements HistoryDeviceListener {
            /**
             * Binder for the receiving side; every call is sent through it.
             */
            public IBinder remote;

            public HistoryDeviceListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onHistoryChanged(int requestId, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                try {
                    // The token written here is what enforceInterface checks on the receiving
                    // side.
                    data.writeInterfaceToken("com.hpplay.sdk.source.AIHistoryDeviceListener");
                    data.writeInt(requestId);
                    data.writeInt(errorCode);
                    // Flags 0 makes this a two-way call that blocks until the reply arrives.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the receiver wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDevicesUpdated(int requestId, int errorCode, List<LelinkServiceInfo> devices) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.hpplay.sdk.source.AIHistoryDeviceListener");
                    data.writeInt(requestId);
                    data.writeInt(errorCode);
                    // The typed list comes after the two ints, which is where createTypedArrayList
                    // reads it on the other side.
                    data.writeTypedList(devices);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

}

/*
 * Defines a Binder interface with a single callback that delivers an int type and a list of
 * LelinkServiceInfo, either within the process or across processes. Stub.asInterface returns the
 * local object when the binder lives in this process, and otherwise wraps the binder in a Proxy.
 * The Proxy writes the descriptor token, the int and then the typed list into a Parcel and
 * transacts with code 1. On the receiving side, Stub.onTransact checks the token, reads the values
 * in that same order and calls the implementation. Both sides must therefore agree on the
 * descriptor and on the argument order.
 */
package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface AIBrowseResultListener extends IInterface {
    abstract class Stub extends Binder implements AIBrowseResultListener {
        /**
         * Proxy writes this token into every call, and onTransact enforces it on user calls and
         * returns it for the interface query.
         */
        private static final String DESCRIPTOR = "com.hpplay.sdk.source.AIBrowseResultListener";
        static final int TRANSACTION_onServicesFound = 1;

        public static class Proxy implements AIBrowseResultListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onServicesFound(int type, List<LelinkServiceInfo> lelinkServices) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // The write order of the int and then the list must match the read order in
                    // onTransact, or the values are misread.
                    data.writeTypedList(lelinkServices);
                    remote.transact(TRANSACTION_onServicesFound, data,reply,0);
                    // If the remote side wrote an exception into the reply instead of
                    // writeNoException, it is rethrown here.
                    reply.readException();
                } finally {
                    // The finally block returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, so
            // callers in the same process skip the Proxy.
            this.attachInterface(this,DESCRIPTOR);
        }
        public static AIBrowseResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof AIBrowseResultListener)) {
                return ((AIBrowseResultListener) iInterface);
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The call range holds the user-defined transaction codes; only calls in
            // that range must carry the interface token.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onServicesFound) {
                // Reads the int first and then builds the list with the LelinkServiceInfo creator,
                // which mirrors the Proxy's writes.
                onServicesFound(data.readInt(),data.createTypedArrayList(LelinkServiceInfo.CREATOR));
                reply.writeNoException();
                return true;
            }
            // Codes other than the interface query and code 1 fall through to Binder's default
            // handling.
            return super.onTransact(code,data,reply,flags);
        }
    }

    void onServicesFound(int i, List<LelinkServiceInfo> list) throws RemoteException;
}

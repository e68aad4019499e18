/*
 * Binder IPC contract for a callback that takes an int code and a string. The stub runs in the
 * receiving process: for transaction 1 it checks the interface token and calls onResponse.
 * asInterface returns the local object when the binder lives in the same process, and otherwise a
 * proxy that writes code and data into a Parcel and transacts them. A process-wide defaultImpl can
 * be installed once, and the proxy uses it when the remote transact returns false.
 */
package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface QueryExCallback extends IInterface {
    void onResponse(int code, String data) throws RemoteException;

    public abstract class QueryExCallbackStub extends Binder implements QueryExCallback {
        public QueryExCallbackStub() {
            // Registers this object under the descriptor, so that queryLocalInterface in the same
            // process returns it rather than a proxy.
            attachInterface(this, "com.ralsadex.app.upgrade.service.IQueryExCallback");
        }

        public static QueryExCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.ralsadex.app.upgrade.service.IQueryExCallback");
            if (queryLocalInterface != null && (queryLocalInterface instanceof QueryExCallback)) {
                return (QueryExCallback) queryLocalInterface;
            }
            return new QueryExCallbackProxy(obj);
        }

        public static QueryExCallback getDefaultImpl() {
            return QueryExCallbackProxy.defaultImpl;
        }

        public static boolean setDefaultImpl(QueryExCallback impl) {
            // Only the first non-null implementation is accepted; passing null returns false and
            // leaves the slot empty, and any call after a successful one throws.
            if (QueryExCallbackProxy.defaultImpl == null) {
                if (impl != null) {
                    QueryExCallbackProxy.defaultImpl = impl;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // INTERFACE_TRANSACTION is answered with the descriptor, so callers can check
                // which interface this binder serves.
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString("com.ralsadex.app.upgrade.service.IQueryExCallback");
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            // Arguments are read in the same order the proxy writes them, int then string; if
            // either side changed that order, the parcel would be misread.
            data.enforceInterface("com.ralsadex.app.upgrade.service.IQueryExCallback");
            onResponse(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }

        public static class QueryExCallbackProxy implements QueryExCallback {
            public static QueryExCallback defaultImpl;
            public IBinder remote;

            public QueryExCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResponse(int code, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsadex.app.upgrade.service.IQueryExCallback");
                    _data.writeInt(code);
                    _data.writeString(data);
                    // When transact returns false and a default implementation is set, the call
                    // goes to it instead; otherwise readException rethrows any exception that the
                    // receiving side wrote into the reply.
                    if (!this.remote.transact(1, _data, _reply, 0) && QueryExCallbackStub.getDefaultImpl() != null) {
                        QueryExCallbackStub.getDefaultImpl().onResponse(code, data);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

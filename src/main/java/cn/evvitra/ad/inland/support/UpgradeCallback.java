/*
 * Defines a three-method callback that reports a task's loading progress, state changes and
 * finish, each keyed by a long task id and a package name, together with the binder plumbing to
 * call it across processes. A caller holding an IBinder gets an UpgradeCallback from
 * Stub.asInterface. Remote calls go through Proxy, which writes a parcel and transacts
 * synchronously, and arrive in Stub.onTransact, which reads the same fields and calls the
 * subclass's implementation. Proxy.defaultImpl is shared static state that Proxy uses only when a
 * transact returns false.
 */
package cn.evvitra.ad.inland.support;

/**
 * Binder interface. Codes 1, 2 and 3 are onLoading, onStateChanged and onInstallFinished, and
 * Proxy and Stub must agree on each code and its argument order.
 */
public interface UpgradeCallback extends android.os.IInterface {
    void onInstallFinished(long taskId, String packageName, int error, String msg) throws android.os.RemoteException;

    void onLoading(long taskId, String packageName, long length, long fileLength) throws android.os.RemoteException;

    void onStateChanged(long taskId, String packageName, int state) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements UpgradeCallback {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IUpgradeCallback";

        /**
         * Runs in the calling process and forwards each call to mRemote as one binder transaction.
         */
        public static class Proxy implements UpgradeCallback {
            /**
             * Shared by all proxies. It is set through Stub.setDefaultImpl and used when transact
             * returns false.
             */
            public static UpgradeCallback defaultImpl;
            public android.os.IBinder mRemote;

            @Override
            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            public Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void onLoading(long taskId, String packageName, long length, long fileLength) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeLong(taskId);
                    _data.writeString(packageName);
                    _data.writeLong(length);
                    _data.writeLong(fileLength);
                    // Flag 0 makes the call wait for the reply. When transact returns false and a
                    // default implementation exists, the call goes to that default and the reply
                    // is never read. With no default, the code falls through to readException.
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onLoading(taskId, packageName, length, fileLength);
                        return;
                    }
                    // Rethrows an exception that the Stub side recorded in the reply;
                    // writeNoException on that side lets this pass.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // and a thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStateChanged(long taskId, String packageName, int state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeLong(taskId);
                    _data.writeString(packageName);
                    _data.writeInt(state);
                    // Same fallback rule as onLoading, under code 2.
                    if (!this.mRemote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStateChanged(taskId, packageName, state);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallFinished(long taskId, String packageName, int error, String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeLong(taskId);
                    _data.writeString(packageName);
                    _data.writeInt(error);
                    _data.writeString(msg);
                    // Code 3 carries two strings, with the message last after the int error.
                    if (!this.mRemote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onInstallFinished(taskId, packageName, error, msg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Attaching this object lets queryLocalInterface in asInterface return it directly when
         * caller and callee share a process, so no Proxy is used.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null and a local UpgradeCallback is returned as is. Any other binder
         * is wrapped in Proxy.
         */
        public static UpgradeCallback asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof UpgradeCallback)) {
                return new Proxy(binder);
            }
            return (UpgradeCallback) iin;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor, so a client can check which
            // interface the binder serves.
            if (code != android.os.IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the reads follow the order
                        // Proxy wrote them.
                        onLoading(data.readLong(), data.readString(), data.readLong(), data.readLong());
                        // Marks the reply as exception-free, which Proxy's readException expects
                        // before returning.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        onStateChanged(data.readLong(), data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        onInstallFinished(data.readLong(), data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    // Unknown codes go to Binder's own handling.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Once a default is stored, any later call throws, even with null. Before that, a null
         * impl returns false and stores nothing.
         */
        public static boolean setDefaultImpl(UpgradeCallback impl) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl == null) {
                return false;
            }
            Proxy.defaultImpl = impl;
            return true;
        }

        public static UpgradeCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}

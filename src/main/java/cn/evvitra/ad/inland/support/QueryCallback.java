package cn.evvitra.ad.inland.support;

import android.os.Binder;
import android.os.IInterface;

import com.ralsadex.app.upgrade.service.AppUpgradeInfo;

import java.util.List;

/**
 * Binder callback of the upgrade service's query calls: the state and the plans found.
 */
public interface QueryCallback extends IInterface {
    void onResponse(int state, List<AppUpgradeInfo> result) throws android.os.RemoteException;

    abstract class Stub extends Binder implements QueryCallback {
        private static final String DESCRIPTOR = "com.ralsadex.app.upgrade.service.IQueryCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}

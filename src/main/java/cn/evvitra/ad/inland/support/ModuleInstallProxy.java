/*
 * Binder proxy to the module install service. Each call writes its arguments into a fresh data
 * parcel in a fixed order and sends it as transaction 1, which checks API features, or transaction
 * 2, which installs modules.
 */
package cn.evvitra.ad.inland.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

public final class ModuleInstallProxy extends BinderProxyBase implements IInterface {

  public ModuleInstallProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
  }

  public final void checkApiFeatures(ModuleInstallCallbacks iModuleInstallCallbacks,
      ApiFeatureRequest apiFeatureRequest) {
    Parcel p = obtainData();
    // The remote side reads arguments by position, so the callback binder must come before the
    // request, and the remote service last where it is sent.
    ParcelWriter.writeBinder(p, iModuleInstallCallbacks);
    ParcelWriter.writeParcelable(p, apiFeatureRequest);
    sendTransaction(1, p);
  }

  public final void installModules(ModuleInstallCallbacks iModuleInstallCallbacks,
      ApiFeatureRequest apiFeatureRequest, RemoteService remoteService) {
    Parcel p = obtainData();
    ParcelWriter.writeBinder(p, iModuleInstallCallbacks);
    ParcelWriter.writeParcelable(p, apiFeatureRequest);
    ParcelWriter.writeBinder(p, remoteService);
    sendTransaction(2, p);
  }

}

/*
 * Client-side Binder proxy for the Google Play services ISignInButtonCreator interface.
 * createSignInButton writes the wrapper and the button config into a request parcel and sends it
 * as transaction code 2. It then reads the returned IObjectWrapper from the reply's strong binder
 * and recycles the reply.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy extends RemoteProxyBase implements IInterface {
  public SignInButtonCreatorProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
  }

  public final IObjectWrapper createSignInButton(IObjectWrapper iObjectWrapper, zax buttonConfig)
      throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelCodec.writeInterface(request, iObjectWrapper);
    ParcelCodec.writeParcelable(request, buttonConfig);
    Parcel reply = transact(2, request);
    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return wrapper;
  }
}

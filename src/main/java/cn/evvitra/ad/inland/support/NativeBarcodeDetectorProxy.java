/*
 * Client-side Binder proxy for the remote detector interface named in the constructor. Each call
 * fills a Parcel from obtainParcel and sends it under a transaction code: 1 and 2 for the two
 * detection calls, 3 for close, which sends without a reply.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzan;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

public final class NativeBarcodeDetectorProxy extends RemoteInterfaceProxy implements IInterface {
    public NativeBarcodeDetectorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }

    public final void close() throws RemoteException {
        transactWithoutReply(3, obtainParcel());
    }

    public final zzu[] detectBarcodes(IObjectWrapper iObjectWrapper, zzan barcodeResult) throws RemoteException {
        Parcel data = obtainParcel();
        // The wrapper is written before the zzan parcelable, and the remote side must read them in
        // this same order.
        ParcelWriter.writeInterface(data, iObjectWrapper);
        ParcelWriter.writeParcelable(data, barcodeResult);
        Parcel reply = transactForReply(1, data);
        zzu[] barcodes = reply.createTypedArray(zzu.CREATOR);
        // The reply is recycled only after createTypedArray has built the zzu array from it.
        reply.recycle();
        return barcodes;
    }

    public final zzu[] detectBarcodesFromBuffer(IObjectWrapper iObjectWrapper, zzan barcodeResult) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelWriter.writeInterface(data, iObjectWrapper);
        ParcelWriter.writeParcelable(data, barcodeResult);
        Parcel reply = transactForReply(2, data);
        zzu[] barcodes = reply.createTypedArray(zzu.CREATOR);
        reply.recycle();
        return barcodes;
    }
}

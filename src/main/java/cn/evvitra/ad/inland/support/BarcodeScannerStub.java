/*
 * Receives binder transactions for the barcode scanner interface and routes each transaction code
 * to an abstract method that a subclass implements. Codes 1 and 2 call start and stop. Codes 3 and
 * 4 unmarshal an image wrapper and image metadata, with settings added for code 4, and write the
 * detection list back. Code 5 reads init options. Any other code returns false, so the transaction
 * counts as unhandled.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Parcel;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcc;

import java.util.List;

public abstract class BarcodeScannerStub extends BinderStub implements BarcodeScanner {
    
    public BarcodeScannerStub() {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            start();
            // The no-exception status is written before any payload, so the caller reads the
            // status first and then the result.
            reply.writeNoException();
        } else if (code == 2) {
            stop();
            reply.writeNoException();
        } else if (code == 3) {
            IObjectWrapper wrapper = IObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
            zzcc imageMetadata = (zzcc) ParcelUtils.readParcelable(data, zzcc.CREATOR);
            // All arguments are read out of the parcel before detection runs, in the order the
            // caller wrote them.
            ParcelUtils.finishRead(data);
            List detect = detect(wrapper, imageMetadata);
            reply.writeNoException();
            // writeTypedList writes the list size and then each element; a null list is written as
            // size -1.
            reply.writeTypedList(detect);
        } else if (code == 4) {
            IObjectWrapper wrapper2 = IObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
            zzcc imageMetadata2 = (zzcc) ParcelUtils.readParcelable(data, zzcc.CREATOR);
            zzbc settings = (zzbc) ParcelUtils.readParcelable(data, zzbc.CREATOR);
            ParcelUtils.finishRead(data);
            List detectWithSettings = detectWithSettings(wrapper2, imageMetadata2, settings);
            reply.writeNoException();
            reply.writeTypedList(detectWithSettings);
        } else if (code != 5) {
            return false;
        } else {
            zzbe initOptions = (zzbe) ParcelUtils.readParcelable(data, zzbe.CREATOR);
            ParcelUtils.finishRead(data);
            init(initOptions);
            reply.writeNoException();
        }
        return true;
    }
}

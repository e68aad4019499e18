/*
 * Builds a zzav from a safe-parcel Parcel by reading tagged fields until the parcel position
 * reaches end. Field 1 becomes first and field 2 becomes second, while other ids are passed to
 * SafeParcelReader.E. A field missing from the parcel stays null.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzav;

public final class StringPairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            int fieldId = SafeParcelReader.u(header);
            if (fieldId == 1) {
                first = SafeParcelReader.o(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.E(parcel, header);
            } else {
                second = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        // Arguments go in as first then second, the reverse of the order in which the locals are
        // declared.
        return new zzav(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzav[size];
    }
}

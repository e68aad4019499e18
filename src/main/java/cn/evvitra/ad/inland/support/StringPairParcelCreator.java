/*
 * Parcelable creator that reads a two-string record. It walks field headers until the end position
 * from SafeParcelReader.F. Field 1 fills the first string, field 2 fills the second, and any other
 * id is passed to E. Missing fields stay null before zzxz(first, second) is built.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxz;

public final class StringPairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            int fieldId = SafeParcelReader.u(header);
            // A repeated field id overwrites the earlier value, so its last occurrence wins.
            if (fieldId == 1) {
                first = SafeParcelReader.o(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.E(parcel, header);
            } else {
                second = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        return new zzxz(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzxz[size];
    }
}

/*
 * Parcelable.Creator that rebuilds a zzas holding two doubles from a Parcel. It loops while the
 * parcel position is below the end value obtained first, and it also creates typed zzas arrays.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzas;

public final class DoublePairCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        // Both values start at 0.0, so a field absent from the parcel yields zero in the result.
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < end) {
            int y = SafeParcelReader.y(parcel);
            int u = SafeParcelReader.u(y);
            // Branch 1 fills the first double and branch 2 the second; any other value takes the
            // skipping branch.
            if (u == 1) {
                d = SafeParcelReader.w(parcel, y);
            } else if (u != 2) {
                SafeParcelReader.E(parcel, y);
            } else {
                d2 = SafeParcelReader.w(parcel, y);
            }
        }
        SafeParcelReader.t(parcel, end);
        return new zzas(d, d2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzas[size];
    }
}

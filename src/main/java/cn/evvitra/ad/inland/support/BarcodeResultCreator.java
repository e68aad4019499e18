/*
 * Parcelable.Creator that rebuilds a zzan from a parcel in SafeParcelReader format, reading one
 * field header at a time until the parcel position reaches end.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzan;

public final class BarcodeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        int firstValue = 0;
        int secondValue = 0;
        int thirdValue = 0;
        int lastValue = 0;
        long longValue = 0;
        // Fields may arrive in any order. An absent field keeps its 0 default, and unknown ids are
        // passed to E.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            switch (SafeParcelReader.u(header)) {
                case 2:
                    firstValue = SafeParcelReader.A(parcel, header);
                    break;
                case 3:
                    secondValue = SafeParcelReader.A(parcel, header);
                    break;
                case 4:
                    thirdValue = SafeParcelReader.A(parcel, header);
                    break;
                case 5:
                    longValue = SafeParcelReader.B(parcel, header);
                    break;
                case 6:
                    lastValue = SafeParcelReader.A(parcel, header);
                    break;
                default:
                    SafeParcelReader.E(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        // The long from field 5 is the fourth argument and field 6's int is the fifth.
        return new zzan(firstValue, secondValue, thirdValue, longValue, lastValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of zzan rather than Object, with every entry null.
        return new zzan[size];
    }
}

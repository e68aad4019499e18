/*
 * Rebuilds a zan from a SafeParcel-formatted Parcel and creates typed arrays of it. Fields are
 * read by id, in any order, until the end offset taken from the header. Id 1 is an int, 2 is a
 * typed list read with zal.CREATOR and 3 is a string. Unknown ids are skipped, a repeated id
 * overwrites the earlier value, and absent fields keep 0 or null.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ZanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        String string = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 3: {
                    string = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zal.CREATOR);
                    break;
                }
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading stopped anywhere other than the end offset recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zan(version, arrayList, string);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zan[n];
    }
}

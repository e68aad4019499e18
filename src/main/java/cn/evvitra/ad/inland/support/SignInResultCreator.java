/*
 * Parcelable creator that reads a safe-parcel object into a zak from three fields, 1 as an int
 * version, 2 as a ConnectionResult and 3 as a zav, and skips any other field id.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ConnectionResult connectionResult = null;
        // validateObjectHeader gives the end position; the loop reads field headers until it
        // reaches that position, and ensureAtEnd then checks that the whole object was consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        zav accountResponse = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Fields absent from the parcel keep their defaults; e.g. a parcel holding only field
            // 1 set to 2 yields zak(2, null, null).
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                accountResponse = (zav) SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(version, connectionResult, accountResponse);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}

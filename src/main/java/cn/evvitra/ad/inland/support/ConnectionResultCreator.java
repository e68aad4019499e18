/*
 * Rebuilds a ConnectionResult from a safe-parcel Parcel by reading tagged fields until the parcel
 * position reaches end. Field 1 is the version code, 2 the status code, 3 a PendingIntent and 4
 * the message. Other ids are passed to SafeParcelReader.E together with their header. Fields
 * missing from the parcel keep their defaults of 0 or null.
 */
package cn.evvitra.ad.inland.support;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        int versionCode = 0;
        int statusCode = 0;
        String message = null;
        PendingIntent pendingIntent = null;
        // Field order in the parcel does not matter here, and a repeated id overwrites the value
        // read earlier.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            int fieldId = SafeParcelReader.u(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.E(parcel, header);
                        } else {
                            message = SafeParcelReader.o(parcel, header);
                        }
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.n(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    statusCode = SafeParcelReader.A(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.A(parcel, header);
            }
        }
        SafeParcelReader.t(parcel, end);
        return new ConnectionResult(versionCode, statusCode, pendingIntent, message);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the requested size whose entries are all null, for Parcel to
        // fill.
        return new ConnectionResult[size];
    }
}

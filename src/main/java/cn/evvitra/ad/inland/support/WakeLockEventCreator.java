/*
 * Rebuilds a WakeLockEvent from a SafeParcelable parcel. It reads the object header to learn where
 * the object ends, then reads field headers up to that point. Each known field id goes into a
 * local, and any other id is skipped. Finally it checks the end position and builds the event. A
 * field absent from the parcel keeps its default: null, 0, 0.0f or false.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the offset where this object's data ends; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField4 = null;
        String stringField17 = null;
        String stringField12 = null;
        ArrayList stringListField6 = null;
        String stringField10 = null;
        String stringField13 = null;
        long longField16 = 0;
        long longField8 = 0;
        float floatField15 = 0.0f;
        long longField2 = 0;
        int intField14 = 0;
        int intField11 = 0;
        int intField5 = 0;
        int intField1 = 0;
        boolean booleanField18 = false;
        // Ids 3, 7 and 9, and any id above 18, have no case here; they are skipped by their
        // declared size, so extra fields do not break reading.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The order of fields in the parcel does not matter, and if an id repeats, its later
            // value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    longField2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    stringListField6 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    longField8 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    intField11 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    stringField13 = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    intField14 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    floatField15 = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 16:
                    longField16 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 17:
                    stringField17 = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    booleanField18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the reads did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor's argument order differs from the field id order (id 11 comes third, id
        // 4 fourth), so any added field must follow the constructor's order, not the ids.
        return new WakeLockEvent(intField1, longField2, intField11, stringField4, intField5, stringListField6, stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16, stringField17, booleanField18);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WakeLockEvent[size];
    }
}

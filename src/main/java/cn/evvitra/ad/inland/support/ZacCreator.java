/*
 * Parcelable creator that reads a safe-parcel object with int field 1, string field 2 and int
 * field 3 into a zac; newArray supplies typed arrays of the requested size.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ZacCreator implements android.os.Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int version = 0;
		String text = null;
		int number = 0;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Fields may arrive in any order; each header's id selects the reader, and an absent field
		// keeps its default, 0 or null.
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 1) {
				version = SafeParcelReader.readInt(parcel, header);
			} else if (fieldId == 2) {
				text = SafeParcelReader.createString(parcel, header);
			} else if (fieldId != 3) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				number = SafeParcelReader.readInt(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new com.google.android.gms.common.server.converter.zac(version, text, number);
	}

	@Override
	public final Object[] newArray(int size) {
		return new com.google.android.gms.common.server.converter.zac[size];
	}
}

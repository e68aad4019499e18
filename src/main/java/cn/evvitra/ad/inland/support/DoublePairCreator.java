/*
 * Parcelable creator that reads a safe-parcel object holding two doubles, field ids 2 and 3, and
 * builds a zzo from them; newArray supplies a typed array of the requested size.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DoublePairCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Returns the end offset of this object's payload; the loop reads field headers until the
		// position reaches it.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		double first = 0.0;
		double second = 0.0;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			int fieldId = SafeParcelReader.getFieldId(header);
			if (fieldId == 2) {
				first = SafeParcelReader.readDouble(parcel, header);
			} else if (fieldId == 3) {
				second = SafeParcelReader.readDouble(parcel, header);
			} else {
				// Any other id is skipped, so unknown fields do not break reading and a missing
				// double stays 0.0.
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		// Throws if reading did not finish exactly at end.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new com.google.android.gms.internal.mlkit_vision_barcode.zzo(first, second);
	}

	@Override
	public final Object[] newArray(int size) {
		return new com.google.android.gms.internal.mlkit_vision_barcode.zzo[size];
	}
}

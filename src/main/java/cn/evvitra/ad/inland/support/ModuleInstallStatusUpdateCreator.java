/*
 * Rebuilds a ModuleInstallStatusUpdate from a Parcel in the Google Play services SafeParcel
 * layout, where each field carries a header holding its numeric id. Fields are read in whatever
 * order they appear until the object's end offset. Ids 1 to 5 map to session id, install state,
 * bytes downloaded, total bytes and error code, and any other id is skipped so unknown fields do
 * not break parsing.
 */
package cn.evvitra.ad.inland.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int sessionId = 0;
    int installState = 0;
    int errorCode = 0;
    // The two byte counts stay null when their fields are absent, while the int fields default to
    // 0.
    Long bytesDownloaded = null;
    Long totalBytes = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
              } else {
                errorCode = SafeParcelReader.readInt(parcel, header);
              }
            } else {
              totalBytes = SafeParcelReader.readLongObject(parcel, header);
            }
          } else {
            bytesDownloaded = SafeParcelReader.readLongObject(parcel, header);
          }
        } else {
          installState = SafeParcelReader.readInt(parcel, header);
        }
      } else {
        sessionId = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Confirms that reading stopped exactly at the object's declared end before the result is
    // built.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ModuleInstallStatusUpdate[size];
  }
}

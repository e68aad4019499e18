// Stand-in for the Lelink (hpplay) casting SDK's LelinkServiceInfo (closed SDK, not served):
// a found receiver: its name, address and service types (parcelable, as the browse listeners pass it).
package com.hpplay.sdk.source.browse.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LelinkServiceInfo implements Parcelable {
    /** Read back from a parcel, as the SDK's browse listeners pass found receivers between processes. */
    public static final Creator<LelinkServiceInfo> CREATOR = new Creator<LelinkServiceInfo>() {
        @Override
        public LelinkServiceInfo createFromParcel(Parcel in) {
            return new LelinkServiceInfo(in.readString(), in.readString(), in.readString());
        }

        @Override
        public LelinkServiceInfo[] newArray(int size) {
            return new LelinkServiceInfo[size];
        }
    };

    private final String name;
    private final String ip;
    private final String types;

    public LelinkServiceInfo(String name, String ip, String types) {
        this.name = name;
        this.ip = ip;
        this.types = types;
    }

    /** The receiver's address. */
    public String m() {
        return ip;
    }

    /** The receiver's name. */
    public String p() {
        return name;
    }

    /** The receiver's service types (e.g. "Lelink"). */
    public String w() {
        return types;
    }

    public String getIp() {
        return ip;
    }

    public String getTypes() {
        return types;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeString(types);
    }
}

/*
 * Holds a device's name, address and IP plus an integer state. It implements Parcelable so it can
 * be passed inside a Parcel, and CREATOR rebuilds instances through the private Parcel
 * constructor.
 */
package com.ralsadex.tcast.connection.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothDeviceInfo implements Parcelable {
    private int state = 0;

    private String deviceName;
    private String deviceAddress;
    private String deviceIp;


    public String getName(){
        return deviceName;
    }
    public int getState(){
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor. Parcel strings carry no
        // keys, so reordering one side mixes up the fields.
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceAddress);
        dest.writeString(this.deviceIp);
    }

    private BluetoothDeviceInfo(Parcel in) {
        this.deviceName = in.readString();
        this.deviceAddress = in.readString();
        this.deviceIp = in.readString();
    }

    public static final Parcelable.Creator<BluetoothDeviceInfo> CREATOR = new Parcelable.Creator<BluetoothDeviceInfo>() {
        public BluetoothDeviceInfo createFromParcel(Parcel in) {
            return new BluetoothDeviceInfo(in);
        }

        public BluetoothDeviceInfo[] newArray(int size) {
            return new BluetoothDeviceInfo[size];
        }
    };

}

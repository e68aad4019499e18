/*
 * Holds one location fix as plain fields and moves it between three forms: an Android Location
 * through fromLocation, a WireReader through decode, and a WireWriter through encode. decode
 * recognises exactly the tag numbers that encode writes. Doubles and the time travel as fixed
 * 64-bit values, accuracies as 32-bit floats, the zone offset and type as varints, and label and
 * provider as strings.
 */
package cn.evvitra.ad.inland.support;

import android.location.Location;
import android.os.Build;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Location snapshot that can be encoded to and decoded from the wire format. */
public final class LocationRecord implements WireMessage {
    public double latitude;
    public double longitude;
    public double bearing;
    public double speed;
    public double altitude;
    public double mslAltitude;
    public float accuracy;
    public float bearingAccuracy;
    public float speedAccuracy;
    public float verticalAccuracy;
    public float mslAltitudeAccuracy;
    /**
     * Whole seconds since the epoch. fromLocation drops the millisecond part of
     * Location.getTime().
     */
    public long timeSeconds;
    /**
     * Signed offset from UTC in minutes. It is zigzag-encoded on the wire so that negative offsets
     * also fit in a short varint.
     */
    public int zoneOffsetMinutes;
    /**
     * Set to 0 by the no-arg constructor and to 1 by fromLocation. decode takes whatever value the
     * stream holds.
     */
    public int type;
    public String label;
    public String provider;

    /**
     * Starts type at 0 and both strings as empty rather than null. Numeric fields keep Java's
     * default of 0.
     */
    public LocationRecord() {
        type = 0;
        label = "";
        provider = "";
    }

    /**
     * Copies only the readings that the Location reports as present, so an absent value stays 0
     * and cannot be told apart from a real 0. The accuracy extras need Android O, and the
     * mean-sea-level pair needs UPSIDE_DOWN_CAKE; on older releases they stay 0.
     */
    public static LocationRecord fromLocation(Location location) {
        LocationRecord locationRecord = new LocationRecord();
        locationRecord.type = 1;
        locationRecord.latitude = location.getLatitude();
        locationRecord.longitude = location.getLongitude();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(location.getTime());
        locationRecord.timeSeconds = seconds;
        locationRecord.provider = location.getProvider();
        // The offset comes from the device's default zone at the fix time, so any daylight saving
        // in force then is included. For example, 28800000 ms gives 480 minutes.
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            locationRecord.zoneOffsetMinutes = (int) TimeUnit.MILLISECONDS.
                    toMinutes(timeZone.getOffset(location.getTime()));
        }
        if (location.hasAccuracy()) {
            locationRecord.accuracy = location.getAccuracy();
        }
        if (location.hasBearing()) {
            locationRecord.bearing = location.getBearing();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (location.hasBearingAccuracy()) {
                    locationRecord.bearingAccuracy = location.getBearingAccuracyDegrees();
                }
            }
        }
        if (location.hasSpeed()) {
            locationRecord.speed = location.getSpeed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (location.hasSpeedAccuracy()) {
                    locationRecord.speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
                }
            }
        }
        if (location.hasAltitude()) {
            locationRecord.altitude = location.getAltitude();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (location.hasVerticalAccuracy()) {
                    locationRecord.verticalAccuracy = location.getVerticalAccuracyMeters();
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (location.hasMslAltitude()) {
                locationRecord.mslAltitude = location.getMslAltitudeMeters();
                if (location.hasMslAltitudeAccuracy()) {
                    locationRecord.mslAltitudeAccuracy = location.getMslAltitudeAccuracyMeters();
                }
            }
        }
        return locationRecord;
    }

    /**
     * Reads tag and value pairs until the buffer is empty. Each known tag overwrites its field, so
     * a repeated tag keeps its last value, and fields that never appear keep the constructor
     * defaults.
     */
    public static LocationRecord decode(WireReader reader) {
        LocationRecord locationRecord = new LocationRecord();
        while (reader.buffer.hasRemaining()) {
            int tag = reader.readTag();
            // Each tag is the field number times eight plus the wire type, as in protobuf. For
            // example, 17 = 2*8+1, and 1 is the 64-bit type that requireWireType checks before
            // getDouble.
            if (tag == 17) {
                reader.requireWireType(1);
                locationRecord.latitude = reader.buffer.getDouble();
            } else if (tag == 25) {
                reader.requireWireType(1);
                locationRecord.longitude = reader.buffer.getDouble();
            } else if (tag == 4025) {
                reader.requireWireType(1);
                locationRecord.bearing = reader.buffer.getDouble();
            } else if (tag == 4041) {
                reader.requireWireType(1);
                locationRecord.speed = reader.buffer.getDouble();
            } else if (tag == 4057) {
                reader.requireWireType(1);
                locationRecord.altitude = reader.buffer.getDouble();
            } else if (tag == 4073) {
                reader.requireWireType(1);
                locationRecord.mslAltitude = reader.buffer.getDouble();
            } else if (tag == 4021) {
                // Wire type 5 is the 32-bit case, matching 4021 = 502*8+5 and the float read.
                reader.requireWireType(5);
                locationRecord.accuracy = reader.buffer.getFloat();
            } else if (tag == 4037) {
                reader.requireWireType(5);
                locationRecord.bearingAccuracy = reader.buffer.getFloat();
            } else if (tag == 4053) {
                reader.requireWireType(5);
                locationRecord.speedAccuracy = reader.buffer.getFloat();
            } else if (tag == 4069) {
                reader.requireWireType(5);
                locationRecord.verticalAccuracy = reader.buffer.getFloat();
            } else if (tag == 4085) {
                reader.requireWireType(5);
                locationRecord.mslAltitudeAccuracy = reader.buffer.getFloat();
            } else if (tag == 4001) {
                reader.requireWireType(1);
                locationRecord.timeSeconds = reader.buffer.getLong();
            } else if (tag == 96) {
                int raw = reader.readVarint();
                int codecFlags = VarintCodec.flags;
                // zigzag-decoded signed value
                locationRecord.zoneOffsetMinutes = -(raw & 1) ^ raw >>> 1;
            } else if (tag == 8) {
                locationRecord.type = reader.readVarint();
            } else if (tag == 58) {
                locationRecord.label = reader.readString();
            } else if (tag == 4010) {
                locationRecord.provider = reader.readString();
            }
        }
        return locationRecord;
    }

    /**
     * Writes every field on each call, zeros and empty strings included. decode does not rely on
     * this order because it dispatches on tags.
     */
    @Override
    public void encode(WireWriter writer) {
        writer.writeFixed64(17, Double.doubleToLongBits(latitude));
        writer.writeFixed64(25, Double.doubleToLongBits(longitude));
        writer.writeFixed64(4025, Double.doubleToLongBits(bearing));
        writer.writeFixed64(4041, Double.doubleToLongBits(speed));
        writer.writeFixed64(4057, Double.doubleToLongBits(altitude));
        writer.writeFixed64(4073, Double.doubleToLongBits(mslAltitude));
        writer.writeFloat(4021, accuracy);
        writer.writeFloat(4037, bearingAccuracy);
        writer.writeFloat(4053, speedAccuracy);
        writer.writeFloat(4069, verticalAccuracy);
        writer.writeFloat(4085, mslAltitudeAccuracy);
        writer.writeFixed64(4001, timeSeconds);
        int offset = zoneOffsetMinutes;
        int codecFlags = VarintCodec.flags;
        // zigzag-encoded signed value
        writer.writeVarint(96, offset >> 31 ^ offset << 1);
        writer.writeVarint(8, type);
        writer.writeString(58, label);
        writer.writeString(4010, provider);
    }

    /**
     * Copies every field one by one. label and provider end up referring to the same immutable
     * String objects as the source.
     */
    public LocationRecord(LocationRecord locationRecord) {
        latitude = locationRecord.latitude;
        longitude = locationRecord.longitude;
        bearing = locationRecord.bearing;
        speed = locationRecord.speed;
        altitude = locationRecord.altitude;
        mslAltitude = locationRecord.mslAltitude;
        accuracy = locationRecord.accuracy;
        bearingAccuracy = locationRecord.bearingAccuracy;
        speedAccuracy = locationRecord.speedAccuracy;
        verticalAccuracy = locationRecord.verticalAccuracy;
        mslAltitudeAccuracy = locationRecord.mslAltitudeAccuracy;
        timeSeconds = locationRecord.timeSeconds;
        zoneOffsetMinutes = locationRecord.zoneOffsetMinutes;
        type = locationRecord.type;
        label = locationRecord.label;
        provider = locationRecord.provider;
    }
}

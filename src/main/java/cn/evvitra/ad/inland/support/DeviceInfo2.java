/*
 * Immutable value holding a snapshot of device, operating system, Java runtime, memory, user,
 * locale and screen details. It is built once through the constructor and read through getters.
 * Every reference field is checked non-null at construction, so equals and hashCode use the fields
 * without null guards. equals compares all nineteen fields in declaration order, and hashCode
 * combines them in the same order with the multiply-by-31 scheme.
 */
package cn.evvitra.ad.inland.support;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo2 {
    public final String deviceId;
    /**
     * A numeric type code stored next to the readable deviceTypeName. Nothing here keeps the two
     * consistent.
     */
    public final int deviceType;
    public final String deviceTypeName;
    public final String deviceName;
    public final String osName;
    public final String osVersion;
    public final String osArch;
    public final String javaVersion;
    public final String javaVendor;
    /**
     * Stored as given, with no check that it is positive.
     */
    public final int availableProcessors;
    /**
     * The memory figures are byte counts held as long, so values above the int range fit. No
     * relation between maximum, total and free is checked.
     */
    public final long maxMemoryBytes;
    public final long totalMemoryBytes;
    public final long freeMemoryBytes;
    public final String userName;
    public final String userHome;
    /**
     * language, country and timeZone are free-form strings, stored without validation.
     */
    public final String language;
    public final String country;
    public final String timeZone;
    /**
     * A raw List with no element type, stored by reference and not copied. Later changes the
     * caller makes to it show up here and in equals and hashCode.
     */
    public final List screens;
    /**
     * Each String argument and screens must be non-null; Intrinsics throws on null and names the
     * parameter. Numeric arguments are not range-checked, so negative counts or byte sizes are
     * accepted.
     */
    public DeviceInfo2(String deviceId, int deviceType, String deviceTypeName, String deviceName, String osName, String osVersion, String osArch, String javaVersion, String javaVendor, int availableProcessors, long maxMemoryBytes, long totalMemoryBytes, long freeMemoryBytes, String userName, String userHome, String language, String country, String timeZone, List screens) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceTypeName, "deviceTypeName");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(osName, "osName");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(osArch, "osArch");
        Intrinsics.checkNotNullParameter(javaVersion, "javaVersion");
        Intrinsics.checkNotNullParameter(javaVendor, "javaVendor");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userHome, "userHome");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(screens, "screens");
        // All checks run before any field is set, so a null argument fails before the object is
        // populated.
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceTypeName = deviceTypeName;
        this.deviceName = deviceName;
        this.osName = osName;
        this.osVersion = osVersion;
        this.osArch = osArch;
        this.javaVersion = javaVersion;
        this.javaVendor = javaVendor;
        this.availableProcessors = availableProcessors;
        this.maxMemoryBytes = maxMemoryBytes;
        this.totalMemoryBytes = totalMemoryBytes;
        this.freeMemoryBytes = freeMemoryBytes;
        this.userName = userName;
        this.userHome = userHome;
        this.language = language;
        this.country = country;
        this.timeZone = timeZone;
        this.screens = screens;
    }

    /**
     * Each getter returns its stored field unchanged.
     */
    public final int getAvailableProcessors() {
        return this.availableProcessors;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final String getDeviceTypeName() {
        return this.deviceTypeName;
    }

    public final long getFreeMemoryBytes() {
        return this.freeMemoryBytes;
    }

    public final String getJavaVendor() {
        return this.javaVendor;
    }

    public final String getJavaVersion() {
        return this.javaVersion;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getMaxMemoryBytes() {
        return this.maxMemoryBytes;
    }

    public final String getOsArch() {
        return this.osArch;
    }

    public final String getOsName() {
        return this.osName;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    /**
     * Returns the stored list itself. If it is mutable, callers can change what equals and
     * hashCode read.
     */
    public final List getScreens() {
        return this.screens;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final long getTotalMemoryBytes() {
        return this.totalMemoryBytes;
    }

    public final String getUserHome() {
        return this.userHome;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof DeviceInfo2)) {
                return false;
            } else {
                DeviceInfo2 that = (DeviceInfo2)other;
                if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                    return false;
                } else if (this.deviceType != that.deviceType) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deviceTypeName, that.deviceTypeName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deviceName, that.deviceName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.osName, that.osName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.osVersion, that.osVersion)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.osArch, that.osArch)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.javaVersion, that.javaVersion)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.javaVendor, that.javaVendor)) {
                    return false;
                } else if (this.availableProcessors != that.availableProcessors) {
                    return false;
                } else if (this.maxMemoryBytes != that.maxMemoryBytes) {
                    return false;
                } else if (this.totalMemoryBytes != that.totalMemoryBytes) {
                    return false;
                } else if (this.freeMemoryBytes != that.freeMemoryBytes) {
                    return false;
                } else if (!Intrinsics.areEqual(this.userName, that.userName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.userHome, that.userHome)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.language, that.language)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.country, that.country)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.timeZone, that.timeZone)) {
                    return false;
                } else {
                    // Once every other field matches, the screens lists decide the result.
                    return Intrinsics.areEqual(this.screens, that.screens);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.deviceId.hashCode();
        result = result * 31 + Integer.hashCode(this.deviceType);
        result = result * 31 + this.deviceTypeName.hashCode();
        result = result * 31 + this.deviceName.hashCode();
        result = result * 31 + this.osName.hashCode();
        result = result * 31 + this.osVersion.hashCode();
        result = result * 31 + this.osArch.hashCode();
        result = result * 31 + this.javaVersion.hashCode();
        result = result * 31 + this.javaVendor.hashCode();
        result = result * 31 + Integer.hashCode(this.availableProcessors);
        // Long.hashCode XORs the upper and lower 32 bits, so large byte counts still change the
        // hash.
        result = result * 31 + Long.hashCode(this.maxMemoryBytes);
        result = result * 31 + Long.hashCode(this.totalMemoryBytes);
        result = result * 31 + Long.hashCode(this.freeMemoryBytes);
        result = result * 31 + this.userName.hashCode();
        result = result * 31 + this.userHome.hashCode();
        result = result * 31 + this.language.hashCode();
        result = result * 31 + this.country.hashCode();
        result = result * 31 + this.timeZone.hashCode();
        result = result * 31 + this.screens.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DeviceInfo(deviceId=" + this.deviceId + ", deviceType=" + this.deviceType + ", deviceTypeName=" + this.deviceTypeName + ", deviceName=" + this.deviceName + ", osName=" + this.osName + ", osVersion=" + this.osVersion + ", osArch=" + this.osArch + ", javaVersion=" + this.javaVersion + ", javaVendor=" + this.javaVendor + ", availableProcessors=" + this.availableProcessors + ", maxMemoryBytes=" + this.maxMemoryBytes + ", totalMemoryBytes=" + this.totalMemoryBytes + ", freeMemoryBytes=" + this.freeMemoryBytes + ", userName=" + this.userName + ", userHome=" + this.userHome + ", language=" + this.language + ", country=" + this.country + ", timeZone=" + this.timeZone + ", screens=" + this.screens + ')';
    }
}

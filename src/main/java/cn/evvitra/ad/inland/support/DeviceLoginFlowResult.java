/*
 * Immutable value pairing a device id with a user id, both rejected when null at construction.
 * Equality, hashing and the text form all use both fields, so two results with the same ids act as
 * the same key in a map or set.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLoginFlowResult {

    public final String deviceId;

    public final String userId;

    public DeviceLoginFlowResult(String deviceId, String userId) {
        super();
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.deviceId = deviceId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "DeviceLoginFlowResult(deviceId=" + this.deviceId + ", userId=" + this.userId + ")";
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as deviceId hash times 31 plus userId hash, so swapping the two
        // ids usually changes the result.
        return this.deviceId.hashCode() * 31 + this.userId.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceLoginFlowResult) {
                DeviceLoginFlowResult result = (DeviceLoginFlowResult)other;
                if (Intrinsics.areEqual(this.deviceId, result.deviceId) && Intrinsics.areEqual(this.userId, result.userId)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}

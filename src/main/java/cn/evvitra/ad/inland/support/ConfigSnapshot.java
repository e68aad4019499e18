/*
 * Immutable value built from a ConfigSnapshotBuilder. The constructor copies source type, enabled
 * flag, event config and the two zzcs configs out of the builder, and the other two fields are
 * fixed at null. Equality and hashing cover the five copied fields, with literal nulls in the
 * positions of the two null fields.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;

public final class ConfigSnapshot {

    public final zzrb sourceType;
    public final EventConfig eventConfig;
    public final zzcs primaryConfig;
    public final zzcs secondaryConfig;
    public final Boolean optionalFlag;

    public ConfigSnapshot(ConfigSnapshotBuilder builder, SnapshotMarker marker) {
        this.sourceType = ConfigSnapshotBuilder.getSourceType(builder);
        // optionalFlag and timeZone are null for every snapshot, and equals and hashCode use
        // literal nulls in their slots instead of reading these fields.
        this.optionalFlag =null;
        this.enabled = ConfigSnapshotBuilder.getEnabled(builder);
        this.timeZone = null;
        this.eventConfig = ConfigSnapshotBuilder.getEventConfig(builder);
        this.primaryConfig = ConfigSnapshotBuilder.getPrimaryConfig(builder);
        this.secondaryConfig = ConfigSnapshotBuilder.getSecondaryConfig(builder);
    }

    public final zzcs getPrimaryConfig() {
        return primaryConfig;
    }

    public final zzcs getSecondaryConfig() {
        return secondaryConfig;
    }

    public final zzrb getSourceType() {
        return sourceType;
    }

    public final EventConfig getEventConfig() {
        return eventConfig;
    }

    public final Boolean enabled;
    public final ZoneConfig timeZone;

    public final Boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ConfigSnapshot) {
                ConfigSnapshot snapshot = (ConfigSnapshot) other;
                // Fields are compared in a fixed order and the first mismatch returns false; the
                // two checks between literal nulls stand in for optionalFlag and timeZone.
                return !ObjectHelper.equal(this.sourceType, snapshot.sourceType) ? false : (!ObjectHelper.equal(null, null) ? false : (!ObjectHelper.equal(this.enabled, snapshot.enabled) ? false : (!ObjectHelper.equal(null, null) ? false : (!ObjectHelper.equal(this.eventConfig, snapshot.eventConfig) ? false : (!ObjectHelper.equal(this.primaryConfig, snapshot.primaryConfig) ? false : ObjectHelper.equal(this.secondaryConfig, snapshot.secondaryConfig))))));
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same values in the same order that equals compares them, so equal snapshots
        // get equal hashes; adding a field means changing both methods together.
        return ObjectHelper.hash(this.sourceType, null, this.enabled, null, this.eventConfig, this.primaryConfig, this.secondaryConfig);
    }
}

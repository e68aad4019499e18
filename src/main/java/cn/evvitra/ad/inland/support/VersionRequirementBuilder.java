/*
 * Mutable holder for a Kotlin metadata version requirement, filled through setters and printed by
 * toString. kind, level and version act as late-initialised properties. Their setters reject null,
 * and their getters throw UninitializedPropertyAccessException until they are set. errorCode and
 * message may stay null.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementLevel;
import kotlin.reflect.jvm.internal.impl.km.KmVersionRequirementVersionKind;

public final class VersionRequirementBuilder {
    public KmVersionRequirementLevel level;
    public Integer errorCode;
    public String message;
    public RequirementVersion version;
    public KmVersionRequirementVersionKind kind;
    public VersionRequirementBuilder() {
        super();
    }

    public final KmVersionRequirementVersionKind getKind() {
        KmVersionRequirementVersionKind kind = this.kind;
        if (kind != null) {
            return kind;
        } else {
            Intrinsics.throwUninitializedProperty("kind");
            return null;
        }
    }

    public final void setKind(KmVersionRequirementVersionKind kind) {
        // checkNotNullParameter throws a NullPointerException when kind is null, so a set property
        // can never return to the unset state.
        Intrinsics.checkNotNullParameter(kind, "<set-?>");
        this.kind = kind;
    }

    public final KmVersionRequirementLevel getLevel() {
        KmVersionRequirementLevel level = this.level;
        if (level != null) {
            return level;
        } else {
            Intrinsics.throwUninitializedProperty("level");
            return null;
        }
    }

    public final void setLevel(KmVersionRequirementLevel level) {
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        this.level = level;
    }

    public final RequirementVersion getVersion() {
        RequirementVersion version = this.version;
        if (version != null) {
            return version;
        } else {
            Intrinsics.throwUninitializedProperty("version");
            return null;
        }
    }

    public final void setVersion(RequirementVersion version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    /**
     * There is no null check, so passing null clears an earlier code.
     */
    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Reads through the getters, so printing before kind, level and version are all set throws
        // instead of showing null. errorCode and message print as null when unset.
        return "KmVersionRequirement(kind=" + this.getKind() + ", level=" + this.getLevel() + ", version=" + this.getVersion() + ", errorCode=" + errorCode + ", message=" + message + ')';
    }
}

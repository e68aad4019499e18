package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData {
    public final Object compilerVersion;
    public final Object actualVersion;
    public final String filePath;
    public final Object expectedVersion;
    public final Object languageVersion;

    /**
     * Argument order is actual, compiler, language and expected version, then filePath. filePath
     * must be non-null; the versions may be null.
     */
    public IncompatibleVersionErrorData(Object obj, Object obj2, Object obj3, Object obj4, String str) {
        Intrinsics.checkNotNullParameter(str, "filePath");
        this.actualVersion = obj;
        this.compilerVersion = obj2;
        this.languageVersion = obj3;
        this.expectedVersion = obj4;
        this.filePath = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncompatibleVersionErrorData)) {
            return false;
        }
        IncompatibleVersionErrorData incompatibleVersionErrorData = (IncompatibleVersionErrorData) obj;
        // All five fields take part, and a null version equals only null.
        return Intrinsics.areEqual(this.actualVersion, incompatibleVersionErrorData.actualVersion) && Intrinsics.areEqual(this.compilerVersion, incompatibleVersionErrorData.compilerVersion) && Intrinsics.areEqual(this.languageVersion, incompatibleVersionErrorData.languageVersion) && Intrinsics.areEqual(this.expectedVersion, incompatibleVersionErrorData.expectedVersion) && Intrinsics.areEqual(this.filePath, incompatibleVersionErrorData.filePath);
    }

    /**
     * Hash = 31^4*actual + 31^3*compiler + 31^2*language + 31*expected + filePath, with null
     * counting as 0. For example, hashes 1, 2, 3, 4 and 5 give 986115.
     */
    public int hashCode() {
        Object obj = this.actualVersion;
        int hashCode = 0;
        int hashCode2 = 31 * (obj == null ? 0 : obj.hashCode());
        Object obj2 = this.compilerVersion;
        int hashCode3 = 31 * (hashCode2 + (obj2 == null ? 0 : obj2.hashCode()));
        Object obj3 = this.languageVersion;
        int hashCode4 = 31 * (hashCode3 + (obj3 == null ? 0 : obj3.hashCode()));
        Object obj4 = this.expectedVersion;
        if (obj4 != null) {
            hashCode = obj4.hashCode();
        }
        return ((hashCode4 + hashCode) * 31) + this.filePath.hashCode();
    }

    public String toString() {
        return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", compilerVersion=" + this.compilerVersion + ", languageVersion=" + this.languageVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ')';
    }
}

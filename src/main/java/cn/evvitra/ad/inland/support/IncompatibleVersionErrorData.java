/*
 * Immutable value object holding four version values of any type plus a required file path.
 * equals, hashCode and toString each use all five fields in the same order.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData {
    public final Object compilerVersion;
    public final Object actualVersion;
    public final String filePath;
    public final Object expectedVersion;
    public final Object languageVersion;

    public IncompatibleVersionErrorData(Object actualVersion, Object compilerVersion, Object languageVersion, Object expectedVersion, String filePath) {
        // Only filePath is checked, so any of the four version fields may be null.
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncompatibleVersionErrorData)) {
            return false;
        }
        IncompatibleVersionErrorData other = (IncompatibleVersionErrorData) obj;
        // Intrinsics.areEqual compares null-safely, so instances holding null in the same slots
        // are equal.
        return Intrinsics.areEqual(this.actualVersion, other.actualVersion) && Intrinsics.areEqual(this.compilerVersion, other.compilerVersion) && Intrinsics.areEqual(this.languageVersion, other.languageVersion) && Intrinsics.areEqual(this.expectedVersion, other.expectedVersion) && Intrinsics.areEqual(this.filePath, other.filePath);
    }

    public int hashCode() {
        Object actual = this.actualVersion;
        int hashCode = 0;
        // The hash folds fields with a multiplier of 31 in the order actual, compiler, language,
        // expected, path, counting null as 0. For example, with hashes 1, 2, 3, null and 5, the
        // steps give 31, then 1023, then 31806, and finally 31806*31+5 = 985991. Overflow wraps as
        // ordinary int arithmetic.
        int hashCode2 = 31 * (actual == null ? 0 : actual.hashCode());
        Object compiler = this.compilerVersion;
        int hashCode3 = 31 * (hashCode2 + (compiler == null ? 0 : compiler.hashCode()));
        Object language = this.languageVersion;
        int hashCode4 = 31 * (hashCode3 + (language == null ? 0 : language.hashCode()));
        Object expected = this.expectedVersion;
        if (expected != null) {
            hashCode = expected.hashCode();
        }
        // filePath needs no null check because the constructor rejects null.
        return ((hashCode4 + hashCode) * 31) + this.filePath.hashCode();
    }

    public String toString() {
        return "IncompatibleVersionErrorData(actualVersion=" + this.actualVersion + ", compilerVersion=" + this.compilerVersion + ", languageVersion=" + this.languageVersion + ", expectedVersion=" + this.expectedVersion + ", filePath=" + this.filePath + ')';
    }
}

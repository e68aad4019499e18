/*
 * Resource qualifier holding one non-null language string and compared by value. Two qualifiers
 * are equal only when both are exactly this class and their strings match case-sensitively, so
 * "en" and "EN" differ. hashCode uses the same string, which keeps it consistent with equals for
 * use in maps and sets.
 */
package cn.evvitra.ad.inland.support;

import org.jetbrains.compose.resources.Qualifier;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageQualifier implements Qualifier {

    public final String language;

    public LanguageQualifier(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
    }

    public final String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && LanguageQualifier.class == other.getClass()) {
            LanguageQualifier qualifier = (LanguageQualifier) other;
            return Intrinsics.areEqual(language, qualifier.language);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }

    @Override
    public String toString() {
        return "LanguageQualifier(language='" + language + "')";
    }
}

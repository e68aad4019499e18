/*
 * Maps a language tag, or the JVM default locale, to one of five app locales, with EN for anything
 * unmatched, including blank tags.
 */
package com.prisazo.hyp.i18n


enum class AppLocale {
    ZH_HANS,
    EN,
    ZH_HANT,
    JA,
    KO;

    companion object {
        fun fromSystemLocale(): AppLocale {
            return fromLanguageTag(java.util.Locale.getDefault().toLanguageTag())
        }

        fun current(): AppLocale {
            return fromSystemLocale()
        }

        fun fromLanguageTag(languageTag: String): AppLocale {
            // Underscores become hyphens and case is dropped, so "zh_TW" matches "zh-tw". The
            // Traditional Chinese branch must come before the plain "zh" branch, which would
            // otherwise take it.
            val normalized = languageTag.replace('_', '-').lowercase()
            return when {
                normalized.startsWith("zh-hant") ||
                    normalized.startsWith("zh-tw") ||
                    normalized.startsWith("zh-hk") ||
                    normalized.startsWith("zh-mo") -> ZH_HANT
                normalized.startsWith("zh") -> ZH_HANS
                normalized.startsWith("ja") -> JA
                normalized.startsWith("ko") -> KO
                normalized.startsWith("en") -> EN
                else -> EN
            }
        }
    }
}

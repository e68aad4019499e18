package com.example.shared.feature.agreement

import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import com.example.shared.platform.md5
import com.example.shared.platform.platformHttpDownload

/**
 * Checks whether agreement document content has changed since last confirmation.
 * Downloads both user agreement and privacy policy pages, compares MD5 hashes.
 */
object AgreementUpdateChecker {
    private const val TAG = "AgreementUpdateChecker"

    private const val KEY_USER_AGREEMENT_MD5 = "user_agreement_content_md5"
    private const val KEY_PRIVACY_POLICY_MD5 = "privacy_policy_content_md5"

    private val trackedDocuments = listOf(
        "https://agreement-docs.example/privacy/userAgreement.html" to KEY_USER_AGREEMENT_MD5,
        "https://privacy-docs.example/hw-global-common/#/content?identify=20250515143958b6b4629cf2178e4a9a&nationCode=CN&languageCode=zh" to KEY_PRIVACY_POLICY_MD5,
    )

    /** MD5 values of changed documents found during the last check, pending confirmation. */
    private val pendingMd5: MutableMap<String, String> = mutableMapOf()

    /**
     * Download both agreement documents and compare with stored MD5.
     * Returns true if either document content has changed (i.e. needs re-confirmation).
     */
    suspend fun checkForUpdate(): Boolean {
        // Drop hashes from an earlier check so confirmUpdate saves only what this check found.
        pendingMd5.clear()
        var changed = false

        for ((url, settingsKey) in trackedDocuments) {
            val body = try {
                val bytes = platformHttpDownload(url).getOrThrow()
                bytes.decodeToString()
            } catch (e: Throwable) {
                KmpLogUtils.i(TAG, "fetch failed url=$url: ${e.message}")
                // A failed download leaves the stored hash untouched and never counts as a change.
                continue
            }
            // An empty response is neither stored as a baseline nor reported as changed.
            if (body.isBlank()) continue

            val newMd5 = md5(body)
            val oldMd5 = SettingsUtils.getString(settingsKey, "")

            if (oldMd5.isBlank()) {
                // First time seeing this document, save baseline and skip
                SettingsUtils.savString(settingsKey, newMd5)
            } else if (oldMd5 != newMd5) {
                KmpLogUtils.i(TAG, "content changed url=$url old=$oldMd5 new=$newMd5")
                // The new hash waits here until confirmUpdate. Until then the stored one stays, so
                // later checks report the same change again.
                pendingMd5[settingsKey] = newMd5
                changed = true
            }
        }

        return changed
    }

    /**
     * Save pending MD5 values after user confirms the update dialog.
     */
    fun confirmUpdate() {
        for ((key, md5) in pendingMd5) {
            SettingsUtils.savString(key, md5)
        }
        pendingMd5.clear()
    }

}

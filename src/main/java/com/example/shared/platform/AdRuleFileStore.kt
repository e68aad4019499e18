/*
 * Keeps ad rule text and its MD5 string as files under an adblock folder in the app's files
 * directory, one pair per key. Every call rebuilds the paths from the key. Each method catches
 * failures and returns null or false instead of throwing.
 */
package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils
import java.io.File

object AdRuleFileStore {
    private const val TAG = "AdRuleFileStore"

    /**
     * Creates the folder on demand, so any method may be called first; it needs the app context
     * from PlatformContextProvider.
     */
    private fun cacheDir(): File {
        val context = PlatformContextProvider.androidPlatformContext.appContext
        return File(context.filesDir, "adblock").apply {
            if (!exists()) mkdirs()
        }
    }

    private fun cacheFile(key: String): File {
        return File(cacheDir(), fileNameFor(key))
    }

    private fun fileNameFor(key: String): String {
        return if (key == "adblock_rules_v1") {
            "adblock_rules_v1.txt"
        } else {
            "$key.txt"
        }
    }

    private fun md5File(key: String): File {
        return File(cacheDir(), md5FileNameFor(key))
    }

    private fun md5FileNameFor(key: String): String {
        return if (key == "adblock_rules_v1") {
            "adblock_rules_v1.md5"
        } else {
            "$key.md5"
        }
    }

    fun readCache(key: String = AD_RULE_FILE_DEFAULT_KEY): String? {
        return try {
            val file = cacheFile(key)
            if (file.exists()) file.readText() else null
        } catch (e: Throwable) {
            KmpLogUtils.e(TAG, "ad rules read cache failed, key=$key: ${e.message}")
            null
        }
    }

    fun readMd5(key: String = AD_RULE_FILE_DEFAULT_KEY): String? {
        return try {
            val file = md5File(key)
            // Trims the stored value. A blank file counts as absent, and read errors are dropped
            // without logging.
            if (file.exists()) file.readText().trim().takeIf { it.isNotBlank() } else null
        } catch (e: Throwable) {
            null
        }
    }

    fun writeCache(content: String, key: String = AD_RULE_FILE_DEFAULT_KEY): Boolean {
        return try {
            val finalFile = cacheFile(key)
            // The content goes to a .tmp sibling first, and the result is whether renaming it to
            // the final name succeeded.
            val tempFile = File(finalFile.parentFile, "${fileNameFor(key)}.tmp")
            tempFile.writeText(content)
            if (finalFile.exists()) finalFile.delete()
            tempFile.renameTo(finalFile)
        } catch (_: Throwable) {
            false
        }
    }

    fun writeMd5(md5: String, key: String = AD_RULE_FILE_DEFAULT_KEY): Boolean {
        return try {
            md5File(key).writeText(md5)
            true
        } catch (_: Throwable) {
            false
        }
    }

    fun clearCache(key: String = AD_RULE_FILE_DEFAULT_KEY): Boolean {
        return try {
            // Delete results are not checked, so missing files still yield true.
            cacheFile(key).delete()
            md5File(key).delete()
            true
        } catch (_: Throwable) {
            false
        }
    }
}

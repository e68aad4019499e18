/*
 * Opens one MMKV store per mmapId under a protected or unprotected cache directory and keeps it
 * encrypted. A shared base store holds a version flag for each id. The constructor reads that flag
 * and either opens the store with the key, or opens it plain, re-keys it and sets the flag. All
 * reads and writes then go through the mmkv field.
 */
package com.ralsadex.honghu.accountsdk.mmkv

import cn.evvitra.ad.inland.support.AppDirs
import com.tencent.mmkv.MMKV

class Mmkv(mmapId: String, isProtected: Boolean) {

    companion object {
        init {
            MMKV.initialize(AppDirs.rootDir())
        }
    }

    private val baseMmkvLazy = lazy { MMKV.mmkvWithID("/base_mmkv") }

    private val cachePathLazy = lazy {
        AppDirs.rootDir() + (if (isProtected) "/protected" else "/unprotected")
    }

    fun getBaseMmkv(): MMKV {
        return baseMmkvLazy.value
    }

    fun getCachePath(): String {
        return cachePathLazy.value
    }

    /**
     * Stays null if the stored version is neither 0 nor 1, so reads then return null or the
     * default and writes do nothing.
     */
    private var mmkv: MMKV? = null
    init {
        val baseMmkv: MMKV = getBaseMmkv()

        val cryptKeyVersionKey = "crypt_key_version_$mmapId"
        // fix the old mmkv that was created without a crypt key.
        // 0 -> unprotected mmkv without passwd
        // 1 -> protected mmkv with passwd
        val cryptKeyVersion = baseMmkv.decodeInt(cryptKeyVersionKey, 0)
        if (cryptKeyVersion == 1) {
            mmkv = MMKV.mmkvWithID(mmapId, MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>", getCachePath())
        } else if (cryptKeyVersion == 0) {
            mmkv = MMKV.mmkvWithID(mmapId, getCachePath())
            // The flag is written only after a successful open and reKey, so a null open leaves
            // version 0 and the next construction tries again.
            if (mmkv != null) {
                mmkv?.reKey("<MMKV_CRYPT_KEY>")
                baseMmkv.encode(cryptKeyVersionKey, 1)
            }
        }
    }

    fun readString(key: String?): String? {
        return mmkv?.decodeString(key)
    }

    fun readStringOrDefault(key: String?, def: String): String {
        // decodeString already returns def for a missing key, so the elvis only matters when mmkv
        // is null.
        val result: String? = mmkv?.decodeString(key, def)
        return result?: def
    }

    /**
     *  invoke readString
     *  if null return default value def
     */
    fun readStringOrFallback(key: String?, def: String): String {
        return readString(key) ?: def
    }

    fun writeString(key: String?, value: String?) {
        mmkv?.encode(key, value)
    }
}

/*
 * Caches one Mmkv wrapper per store id for the whole process, so every caller asking for the same
 * id shares a single instance; access goes through synchronized static methods.
 */
package com.ralsadex.bmcomm.mmkv;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.FileUtils;

import java.util.Map;

public class AppMmkv {
    private static Map<String, Mmkv> mmkvMap = new ArrayMap<>();

    public static synchronized Mmkv get(String id) {
        return get(id, false);
    }

    /**
     * The encryption flag matters only on the first request for an id; later calls return the
     * cached instance whatever flag they pass.
     */
    public static synchronized Mmkv get(String id, boolean needEncrypted) {
        Mmkv mmkv = mmkvMap.get(id);
        if (mmkv == null) {
            mmkv = new Mmkv(id, needEncrypted);
        }
        mmkvMap.put(id, mmkv);
        return mmkv;
    }

    public static void deleteMmkvFiles() {
        // Deletes the whole MMKV root directory, both subdirectories, without touching cached Mmkv
        // instances in mmkvMap.
        FileUtils.delete(MmkvConst.rootDir);
    }
}

/*
 * Wraps one MMKV store, upgrading it on first open to encryption with a versioned key and exposing
 * typed get and set methods. The key version for each store id is tracked in a separate base
 * store. If the store could not be opened, mmkv stays null and every method becomes a no-op that
 * returns a default (null, 0 or false), so callers never see a null-pointer failure from this
 * class.
 */
package com.ralsadex.bmcomm.mmkv;

import android.os.Parcelable;

import com.ralsadex.bmcomm.utils.KeysUtil;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class Mmkv {
    private MMKV mmkv;

    /**
     * Version of the encryption key format; a stored version equal to this means the store is
     * already encrypted with KeysUtil.getMmkvKey().
     */
    public static final int KEY_VERSION = 1;

    /**
     * Prefix for the base-store entry holding each store's key version, e.g. "crypt_key_version_"
     * followed by the store id.
     */
    public static final String CRYPT_KEY_VERSION = "crypt_key_version_";

    public Mmkv(String id, boolean needEncrypted) {
        MMKV baseMmkv = getBaseMmkv();
        String keyVersionKey = CRYPT_KEY_VERSION + id;
        // A missing entry reads as 0, which marks a store never opened through this class.
        int keyVersion = baseMmkv.decodeInt(keyVersionKey, 0);
        if (needEncrypted) {
            // The flag only picks the directory passed to MMKV.initialize; both branches below
            // open the store with the same key.
            MMKV.initialize(MmkvConst.rootDir + MmkvConst.PROTECTED_DIR);
        } else {
            MMKV.initialize(MmkvConst.rootDir + MmkvConst.UNPROTECTED_DIR);
        }
        if (keyVersion == KEY_VERSION) {
            // Version 1: open directly with the crypt key.
            mmkv = MMKV.mmkvWithID(id, KEY_VERSION, KeysUtil.getMmkvKey());
        } else if (keyVersion == 0) {
            // Version 0: open without a key, re-encrypt its existing contents with reKey, then
            // record version 1 so the next open takes the first branch.
            mmkv = MMKV.mmkvWithID(id);
            if (mmkv != null) {
                mmkv.reKey(KeysUtil.getMmkvKey());
                // Written only after reKey, so a failure before this point leaves the version at 0
                // and the migration is retried next time.
                baseMmkv.encode(keyVersionKey, KEY_VERSION);
            }
        }
    }

    private MMKV getBaseMmkv() {
        // The base store always lives in the protected directory and is opened without a crypt
        // key.
        MMKV.initialize(MmkvConst.rootDir + MmkvConst.PROTECTED_DIR);
        return MMKV.mmkvWithID(MmkvConst.BASE_MMKV);
    }

    public Set<String> getStringSet(String key) {
        // Every accessor has this guard, covering stores whose version was neither 0 nor
        // KEY_VERSION or which MMKV failed to open.
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeStringSet(key);
    }

    public String getString(String key) {
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeString(key);
    }

    public double getDouble(String key) {
        if (mmkv == null) {
            return 0D;
        }
        return mmkv.decodeDouble(key);
    }

    public float getFloat(String key) {
        if (mmkv == null) {
            return 0F;
        }
        return mmkv.decodeFloat(key);
    }

    public long getLong(String key) {
        if (mmkv == null) {
            return 0;
        }
        return mmkv.decodeLong(key);
    }

    public int getInt(String key) {
        if (mmkv == null) {
            return 0;
        }
        return mmkv.decodeInt(key);
    }

    public boolean getBool(String key) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.decodeBool(key);
    }

    /**
     * Unlike getBool(key), this returns the caller's default both for a missing key and for an
     * unopened store.
     */
    public boolean getBool(String key, boolean defaultValue) {
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeBool(key, defaultValue);
    }

    public byte[] getBytes(String key) {
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeBytes(key);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeParcelable(key, tClass);
    }

    public void setStringSet(String key, Set<String> value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setString(String key, String value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setDouble(String key, double value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setFloat(String key, float value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setLong(String key, long value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setInt(String key, int value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setBool(String key, boolean value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setBytes(String key, byte[] value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void setParcelable(String key, Parcelable value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void remove(String key) {
        if (mmkv == null) {
            return;
        }
        mmkv.remove(key);
    }

    /**
     * Clears only this store's contents; the key version in the base store is kept, so the next
     * open still uses the crypt key.
     */
    public void clearAll() {
        if (mmkv == null) {
            return;
        }
        mmkv.clearAll();
    }
}

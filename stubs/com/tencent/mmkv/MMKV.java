// Stand-in for Tencent MMKV (com.tencent:mmkv), whose storage engine is a native library that does
// not load on the JVM. A key-value store per id that really stores: each value is kept in memory
// and written through to a properties file <root dir>/<id>.properties, read back when the id is
// opened again. The crypt key is taken and not applied (no encryption here).
package com.tencent.mmkv;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {
    private static String rootDir;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(String dir) {
        rootDir = dir;
        return dir;
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV not initialized");
        }
        File f = new File(rootDir, id + ".properties");
        String path = f.getAbsolutePath();
        MMKV kv = OPEN.get(path);
        if (kv == null) {
            kv = new MMKV(f);
            OPEN.put(path, kv);
        }
        return kv;
    }

    public static MMKV mmkvWithID(String id, int mode, String cryptKey) {
        return mmkvWithID(id);
    }

    public boolean reKey(String cryptKey) {
        return true;
    }

    public synchronized int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public synchronized long decodeLong(String key) {
        String v = values.getProperty(key);
        return v == null ? 0L : Long.parseLong(v);
    }

    public synchronized float decodeFloat(String key) {
        String v = values.getProperty(key);
        return v == null ? 0f : Float.parseFloat(v);
    }

    public synchronized double decodeDouble(String key) {
        String v = values.getProperty(key);
        return v == null ? 0d : Double.parseDouble(v);
    }

    public synchronized boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized Set<String> decodeStringSet(String key) {
        String v = values.getProperty(key);
        if (v == null) {
            return null;
        }
        Set<String> set = new HashSet<>();
        if (!v.isEmpty()) {
            for (String item : v.split("\n", -1)) {
                set.add(new String(Base64.decode(item, Base64.NO_WRAP)));
            }
        }
        return set;
    }

    public synchronized byte[] decodeBytes(String key) {
        String v = values.getProperty(key);
        return v == null ? null : Base64.decode(v, Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return (T) p.readParcelable(tClass.getClassLoader());
        } finally {
            p.recycle();
        }
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return put(key, null);
        }
        StringBuilder sb = new StringBuilder();
        for (String item : value) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(Base64.encodeToString(item.getBytes(), Base64.NO_WRAP));
        }
        return put(key, sb.toString());
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel p = Parcel.obtain();
        try {
            p.writeParcelable(value, 0);
            return encode(key, Arrays.copyOf(p.marshall(), p.dataSize()));
        } finally {
            p.recycle();
        }
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized boolean put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return save();
    }

    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

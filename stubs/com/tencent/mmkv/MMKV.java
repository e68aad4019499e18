// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on a desktop
// JVM. Only the members the app calls: a key-value store per id, kept in a properties file under
// the root folder given to initialize (the crypt key is accepted and not applied).
package com.tencent.mmkv;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static String initialize(String root) {
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, rootDir);
    }

    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null, rootPath);
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        return mmkvWithID(mmapID, mode, cryptKey, rootDir);
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File dir = new File(rootPath == null ? rootDir : rootPath);
        dir.mkdirs();
        File f = new File(dir, mmapID.replace('/', '_') + ".properties");
        return OPEN.computeIfAbsent(f.getAbsolutePath(), k -> new MMKV(f));
    }

    public boolean reKey(String cryptKey) {
        return true;
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return save();
    }

    public synchronized boolean encode(String key, int value) {
        values.setProperty(key, Integer.toString(value));
        return save();
    }

    public synchronized Set<String> decodeStringSet(String key) {
        String v = values.getProperty(key);
        if (v == null) {
            return null;
        }
        Set<String> set = new HashSet<>();
        for (String item : v.split("\n", -1)) {
            if (!item.isEmpty()) {
                set.add(new String(Base64.getDecoder().decode(item), StandardCharsets.UTF_8));
            }
        }
        return set;
    }

    public double decodeDouble(String key) {
        String v = values.getProperty(key);
        return v == null ? 0 : Double.parseDouble(v);
    }

    public float decodeFloat(String key) {
        String v = values.getProperty(key);
        return v == null ? 0 : Float.parseFloat(v);
    }

    public long decodeLong(String key) {
        String v = values.getProperty(key);
        return v == null ? 0 : Long.parseLong(v);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public byte[] decodeBytes(String key) {
        String v = values.getProperty(key);
        return v == null ? null : Base64.getDecoder().decode(v);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public synchronized boolean encode(String key, Set<String> value) {
        if (value == null) {
            values.remove(key);
            return save();
        }
        StringBuilder sb = new StringBuilder();
        for (String item : value) {
            sb.append(Base64.getEncoder().encodeToString(item.getBytes(StandardCharsets.UTF_8))).append('\n');
        }
        values.setProperty(key, sb.toString());
        return save();
    }

    public synchronized boolean encode(String key, double value) {
        values.setProperty(key, Double.toString(value));
        return save();
    }

    public synchronized boolean encode(String key, float value) {
        values.setProperty(key, Float.toString(value));
        return save();
    }

    public synchronized boolean encode(String key, long value) {
        values.setProperty(key, Long.toString(value));
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        values.setProperty(key, Boolean.toString(value));
        return save();
    }

    public synchronized boolean encode(String key, byte[] value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, Base64.getEncoder().encodeToString(value));
        }
        return save();
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return encode(key, (byte[]) null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

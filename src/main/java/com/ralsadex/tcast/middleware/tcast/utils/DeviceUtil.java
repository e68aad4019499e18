/*
 * Gathers device identifiers and build facts as static helpers. The MAC address comes from reading
 * the sysfs address file for eth0, then for wlan0, and failing both from scanning network
 * interfaces for wlan0. A random-based id is generated once and kept in shared preferences. The
 * Android ID is returned with null and one known constant turned into an empty string. Build
 * release, API level, maker and a whitespace-free model name are also exposed.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.Utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class DeviceUtil {
    private DeviceUtil(){
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Tries the sources in order and returns the first non-empty result. An empty string from
     * sysfs falls through to the next source. The result can still be null when no source yields
     * an address.
     */
    public static String getMac() {
        String mac = getMacIndex("eth0");
        if (TextUtils.isEmpty(mac)) {
            mac = getMacIndex("wlan0");
        }

        if (TextUtils.isEmpty(mac)) {
            mac = getMacInternal();
        }

        return mac;
    }

    private static String getMacInternal() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            List<NetworkInterface> all = Collections.list(interfaces);
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, compared ignoring case, is considered; if there
                // is none, the loop ends and null is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatter treats a negative byte as unsigned, so bytes {0x00, 0x1A, -1} give
                    // "00:1A:FF:" before the trailing colon is removed below.
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            // Any failure, including a SocketException from listing interfaces, is printed and the
            // method falls through to null.
            e.printStackTrace();
        }
        return null;
    }

    // Reads the first line of the interface's sysfs address file.
    public static String getMacIndex(String interfaceName) {
        String macIndex = null;
        Reader reader = null;
        Process process = null;
        try {
            String command = "cat" + " /sys/class/net/" + interfaceName + "/address";
            String command_macaddres = new String(command.getBytes(), StandardCharsets.UTF_8);
            // Runs cat as a child process. A missing interface directory gives no output on
            // stdout, so the first readLine returns null and the method returns null.
            process = Runtime.getRuntime().exec(command_macaddres);
            reader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(reader);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    // Only the first line is kept, trimmed; later lines are never read.
                    macIndex = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                // The process is destroyed and the reader closed on every path, including after an
                // IOException.
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtils.e("tag", e.getMessage());
                }
            }
        }
        return macIndex;
    }

    /**
     * Returns the value saved under tcast_uuid when present. Otherwise it builds one and saves it,
     * so later calls return the same id until that preference is cleared.
     */
    public static String getTCastUUID() {
        String uuidStr = ShareData.getShareStringData("tcast_uuid");
        if (TextUtils.isEmpty(uuidStr)) {
            String andriodID = getAndroidID();
            // An empty ID, or the same constant that getAndroidID blanks, is replaced by a random
            // seed.
            if (TextUtils.isEmpty(andriodID) || "9774d56d682e549c".equals(andriodID)) {
                Random rand = new Random();
                // Three random ints in hex, for example 1a2b3c4d, 7f and ffffff00, are joined into
                // a seed string whose only use is its hash code below.
                andriodID = Integer.toHexString(rand.nextInt()) +
                        Integer.toHexString(rand.nextInt()) + Integer.toHexString(rand.nextInt());
            }

            // The seed's int hash code, sign-extended to a long, fills the high 64 bits and the
            // current time in milliseconds fills the low 64. A hash of -1 gives an id starting
            // ffffffff-ffff-ffff.
            uuidStr = new UUID(andriodID.hashCode(), System.currentTimeMillis()).toString();
            ShareData.setShareStringData("tcast_uuid", uuidStr);
        }

        return uuidStr;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Never returns null: a null setting value and the constant below both come back as an empty
     * string.
     */
    public static String getAndroidID() {
        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // This value is shared by many devices and is treated as missing.
        if ("9774d56d682e549c".equals(androidId)) {
            androidId = "";
        } else {
            if (androidId == null) {
                androidId = "";
            }
        }
        return androidId;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Removes every whitespace character, so " Smart TV 4K " becomes "SmartTV4K".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static String getFlavor() {
        return "tcl";
    }
}

/*
 * Supplies device and app identity values: model, Android ID, a MAC address, fixed version and
 * channel values, and a persisted UUID. getMacAddress tries the eth0 and then wlan0 sysfs address
 * files through a shell cat, then the wlan0 NetworkInterface hardware address, and keeps the first
 * non-empty result. getUuid creates its value once and stores it in PreferenceStore, so later
 * calls return the same string.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralsadex.tcast.NScreenApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

public class PhoneInfo {
    public String getModel() {
        String model = Build.MODEL;
        // A null or empty model becomes an empty string, so callers never receive null.
        if(TextUtils.isEmpty(model)) {
            model = "";
        }
        return model;
    }

    public String getAndroidId() {
        // Reads through the static NScreenApplication.appContext, which must be set before this is
        // called.
        return  Settings.System.getString(NScreenApplication.appContext.getContentResolver(), Settings.System.ANDROID_ID);
    }

    public String getMacAddress() {
        String macAddress =readMacAddress("eth0");
        if(TextUtils.isEmpty(macAddress)){
            macAddress = readMacAddress("wlan0");
        }
        if(TextUtils.isEmpty(macAddress)){
            macAddress = getWlanMacAddress();
        }
        return macAddress;
    }

    private String getWlanMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    // A wlan0 without a hardware address ends the search with null instead of
                    // checking other interfaces.
                    if (hardwareAddress == null) {
                        return null;
                    }

                    StringBuilder builder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte becomes two uppercase hex digits and a colon, e.g. 0x0a gives
                        // "0A:"; the trailing colon is removed below.
                        builder.append(String.format("%02X:", b));
                    }

                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    return builder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String readMacAddress(String interfaceName) {
        String macAddress = null;
        String line = "";
        Process process = null;
        try {
            String cmd = "cat /sys/class/net/" + interfaceName + "/address";
            // Runs cat as a child process; the process is destroyed in finally whether or not
            // output was read.
            process = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Only the first output line is used, trimmed. No output leaves macAddress null.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return macAddress;
    }

    public int getVersionCode() {
        return 80051;
    }

    public String getVersionName() {
        return "8.0.051";
    }

    public String getChannel() {
        return "yingyongbao";
    }

    public String getUuid() {
        String uuid = PreferenceStore.getString("tcast_uuid");
        if(TextUtils.isEmpty(uuid)){
            String androidId = getAndroidId();
            // An empty ID, or one equal to the listed constant, is replaced with three random ints
            // in hex.
            if(TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)){
                Random rand = new Random();
                androidId = Integer.toHexString(rand.nextInt()) + Integer.toHexString(rand.nextInt()) + Integer.toHexString(rand.nextInt());
            }
            // The high bits are the ID's hashCode and the low bits the current time, so the same
            // ID at two moments yields two different UUIDs; storing it keeps the value stable.
            uuid = new UUID(androidId.hashCode(), System.currentTimeMillis()).toString();
            PreferenceStore.putString("tcast_uuid", uuid);
        }
        return uuid;
    }
}

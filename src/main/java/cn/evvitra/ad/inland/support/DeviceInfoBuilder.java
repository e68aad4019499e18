/*
 * Collects device identifier entries into an ordered list through chained add calls, each of which
 * returns the same builder, alongside a set of accumulated flag bits. The constructor seeds up to
 * three default entries, addAndroidId and addTelephonyIds read identifiers from the system, and
 * addEntry appends ones the caller supplies. The list keeps insertion order and accepts duplicate
 * names.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 构建器以收集不同原始来源的设备标识符。
 */
public final class DeviceInfoBuilder {

    public final ArrayList<DeviceIdEntry> mEntries = new ArrayList<>();
    public int mExcludeFlags;

    /**
     * 构建新的{@link DeviceInfoBuilder}，并尝试加入默认的标识条目。
     */
    public DeviceInfoBuilder() {
        // Each default source is tried on its own, so a source that throws
        // UnsupportedOperationException is skipped without stopping the others; any other
        // exception escapes the constructor.
        try {
            //初始化
            mEntries.add(DeviceIdSources.buildPrimaryEntry());
        } catch (UnsupportedOperationException e) {
        }
        try {
            mEntries.add(DeviceIdSources.buildSecondaryEntry());
        } catch (UnsupportedOperationException e) {
        }
        try {
            mEntries.add(DeviceIdSources.buildTertiaryEntry());
        } catch (UnsupportedOperationException e) {
        }
    }

    /**
     * 添加 Android ID
     *
     * @param context 上下文
     * @return 当前构建器
     */
    public final DeviceInfoBuilder addAndroidId(Context context) {
        String id = SecureSettings.getAndroidId(context.getContentResolver());
        mEntries.add(new DeviceIdEntry("andid-raw", id));
        return this;
    }

    public final DeviceInfoBuilder addFlags(int flags) {
        // Bits only accumulate: with 0b01 already set, addFlags(0b100) leaves 0b101, and no method
        // clears them.
        mExcludeFlags |= flags;
        return this;
    }

    /**
     * 将给定条目添加到条目列表中
     * @return 当前构建器
     */
    public final DeviceInfoBuilder addEntry(String name, String id, boolean raw) {
        mEntries.add(new DeviceIdEntry(name, id));
        return this;
    }

    /**
     * 添加设备IMEI和IMSI标识
     * @param context 上下文
     * @return 当前构建器
     */
    public final DeviceInfoBuilder addTelephonyIds(Context context) {
        TelephonyManager manager = ServiceUtil.getSystemService(context, TelephonyManager.class, "phone");
        String imei = "";
        String imsi = "";
        if (manager != null) {
            // Each read is guarded separately, so an exception from one, such as a missing
            // permission, still lets the other value be recorded.
            try {
                imei = ObjectUtil.firstNonNull(manager.getDeviceId(), "");
            } catch (Exception ignored) {
            }
            try {
                // imsi
                imsi = ObjectUtil.firstNonNull(manager.getSubscriberId(), "");
            } catch (Exception ignored) {
            }
        }
        // An entry is added only when at least one id is non-empty, in the form imei/imsi; an imei
        // of 123456 with an empty imsi gives 123456/.
        if (!imei.isEmpty() || !imsi.isEmpty()) {
            String vd = String.format(Locale.ROOT, "%s/%s", imei, imsi);
            mEntries.add(new DeviceIdEntry("telid-raw", vd));
        }
        return this;
    }
}

package cn.synoto.sdk.common.client.mvp.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.AppInfo;
import cn.synoto.sdk.AppPackage;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionInfo implements Parcelable, Serializable {
    /** The class's serialized form before hashCode was added: stored version files stay readable. */
    private static final long serialVersionUID = 5261946198058787106L;
    private final static int UPDATE_TYPE_VERSION_CODE = 0;
    private final static int UPDATE_TYPE_AGENT_CODE = 1;

    /**
     * Shared by every caller and written only by fillPlaceholders; replacePlaceholders reads it,
     * and any key with a null value is skipped there.
     */
    public final static Map<String, String> placeholders = new HashMap<String, String>();

    public boolean equals(Object obj) {
        if (obj instanceof VersionInfo) {
            VersionInfo vi = (VersionInfo) obj;
            // The test flag is not compared, and apkUrl counts only through isSameAs, which falls
            // back to it when neither side has a checksum.
            if (this.versionCode == vi.versionCode
                    && this.updateType == vi.updateType
                    && this.force == vi.force
                    && TextUtils.equals(this.versionName, vi.versionName)
                    && TextUtils.equals(this.content, vi.content)
                    && TextUtils.equals(this.channel, vi.channel)
                    && TextUtils.equals(this.remark, vi.remark)
                    && isSameAs(vi)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the equals fields except apkUrl; equal objects still hash alike, because when
        // apkUrl decides equality both checksums are null and each adds 0.
        int result = versionCode;
        result = 31 * result + updateType;
        result = 31 * result + (force ? 1 : 0);
        result = 31 * result + (versionName == null ? 0 : versionName.hashCode());
        result = 31 * result + (content == null ? 0 : content.hashCode());
        result = 31 * result + (channel == null ? 0 : channel.hashCode());
        result = 31 * result + (remark == null ? 0 : remark.hashCode());
        result = 31 * result + (filemd5 == null ? 0 : filemd5.hashCode());
        return result;
    }

    public boolean isSameAs(VersionInfo vi) {
        // When only one side has a checksum, the next comparison is against null and gives false.
        // For example, "abc" and null differ even if the URLs match.
        if (this.filemd5 == null && vi.filemd5 == null) {
            return TextUtils.equals(this.apkUrl, vi.apkUrl);
        }
        return TextUtils.equals(this.filemd5, vi.filemd5);
    }

    @Override
    public String toString() {
        // Leaves out versionName and remark, so two different instances can print the same text.
        StringBuilder builder = new StringBuilder();
        builder.append("versionCode = ");
        builder.append(versionCode);
        builder.append(", updateType = ");
        builder.append(updateType);
        builder.append(", force = ");
        builder.append(force);
        builder.append(", test = ");
        builder.append(test);
        builder.append(", channel = ");
        builder.append(channel);
        builder.append(", filemd5 = ");
        builder.append(filemd5);
        builder.append(", content = ");
        builder.append(content);
        builder.append(", apkUrl = ");
        builder.append(apkUrl);
        return builder.toString();
    }

    public int versionCode;
    public int updateType;
    public boolean force;
    public boolean test;
    public String versionName;
    public String content;
    public String apkUrl;
    public String channel;
    public String filemd5;
    public String remark;

    public static int getVersionCode(Context context, int updateType) {
        // Stays -1 for any update type other than the two known ones.
        int versionCode = -1;
        switch (updateType) {
            case UPDATE_TYPE_VERSION_CODE:
                versionCode = BuildConfigProvider.getBuildVersionCode();
                break;
            case UPDATE_TYPE_AGENT_CODE:
                versionCode = NetworkUtils.getAgentVersionCode(context);
                break;
        }
        return versionCode;
    }

    private static int getVersionCodeFor(VersionInfo wwwVersionInfo) {
        // An unknown update type gives 0. For the agent type, a versionCode of 0x00030005 (196613)
        // shifts to 3, so every build with 3 in its upper 16 bits shares one ignore or record
        // entry.
        int versionCode = 0;
        switch (wwwVersionInfo.updateType) {
            case UPDATE_TYPE_VERSION_CODE:
                versionCode = wwwVersionInfo.versionCode;
                break;
            case UPDATE_TYPE_AGENT_CODE:
                // agent codes keep the compared version in the upper 16 bits
                versionCode = wwwVersionInfo.versionCode >> 16;
                break;
        }
        return versionCode;
    }

    private final static String URL_UPDATE_TYPE_HTTPS = "https+://.+";
    /**
     * Both this and URL_UPDATE_TYPE_HTTPS are used with full-string matching. Group 1 is the host
     * and allows word characters, '.', '$', '{', '}' and space. Group 2 is optional, also allows
     * '%' and ';', and is null when nothing follows the "/".
     */
    private final static String URL_UPDATE_PATTERN = "update://([\\w\\.\\$\\{\\} ]+)/([\\w\\.\\$\\{\\} %;]+)?";

    public static String buildUpdateUrl(String changelogVersion) {
        if (changelogVersion == null) return null;
        // Returns null for any text the update pattern does not match, including https links.
        String host = extractUpdateHost(changelogVersion);
        if (host == null) return null;
        // The host is not URL-encoded, so the substituted values appear in it as they are.
        host = replacePlaceholders(host);
        StringBuilder builder = new StringBuilder();
        builder.append("update://");
        builder.append(host);
        builder.append("/");

        String params[] = extractUpdateParams(changelogVersion);
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                if (!TextUtils.isEmpty(params[i])) {
                    try {
                        String param = replacePlaceholders(params[i]);
                        // Encoding after substitution turns a ';' inside a value into %3B, so
                        // extractUpdateParams keeps it within one parameter.
                        builder.append(URLEncoder.encode(param, "UTF-8"));
                        builder.append(";");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return builder.toString();
    }

    public static void fillPlaceholders(Context context) {
        // Keys match the ${Key} tokens that replacePlaceholders looks for; a value written here
        // replaces the one from any earlier call.
        Resources resources = context.getResources();
        placeholders.put("Self_PackageName", context.getPackageName());
        // The empty-string prefix turns the numeric code into text, since the map holds only
        // strings.
        placeholders.put("Self_VersionCode", "" + BuildConfigProvider.getBuildVersionCode());
        placeholders.put("Self_VersionName", "" + BuildConfigProvider.getBuildVersionName());
        placeholders.put("Self_AppName", BuildConfigProvider.getBuildAppName(context));
        placeholders.put("Agent_PackageName", NetworkUtils.getAgentPackageName(context));
        placeholders.put("Agent_VersionCode", "" + NetworkUtils.getAgentVersionCode(context));
        String agentVersionName = NetworkUtils.getAgentVersionName(context);
        placeholders.put("Agent_VersionName", agentVersionName == null ? "0.0.0" : agentVersionName);
        String agentAppName = NetworkUtils.getAgentAppName(context);
        int appNameResId = AppPackage.getStringId(context, "agent_app_name");
        // A null agent name falls back to the "agent_app_name" string resource when one exists,
        // and otherwise to a single space. If reading the resource throws, the value stays null,
        // so replacePlaceholders leaves ${Agent_AppName} unreplaced.
        if (agentAppName == null && appNameResId != 0) {
            try {
                agentAppName = resources.getString(appNameResId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (agentAppName == null) {
            agentAppName = " ";
        }
        placeholders.put("Agent_AppName", agentAppName);
        placeholders.put("CompanyName", AppInfo.COMPANY_NAME);
        placeholders.put("FlavorName", BuildConfigProvider.getBuildFlavor());
    }

    public static String replacePlaceholders(String url) {
        if (url == null) return null;
        Set<String> keys = placeholders.keySet();
        for (String key : keys) {
            String value = placeholders.get(key);
            if (value == null) continue;
            // Matches both ${key} and ${key } with one trailing space. quoteReplacement makes any
            // '$' or '\' in the value literal instead of a group reference.
            url = url.replaceAll("\\$\\{" + key + " ?\\}", Matcher.quoteReplacement(value));
        }
        return url;
    }

    public static String extractUpdateHost(String changelogVersion) {
        if (changelogVersion != null) {
            Pattern pattern = Pattern.compile(URL_UPDATE_PATTERN);
            Matcher matcher = pattern.matcher(changelogVersion);
            if (matcher.matches()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    public static String[] extractUpdateParams(String changelogVersion) {
        if (changelogVersion != null) {
            Pattern pattern = Pattern.compile(URL_UPDATE_PATTERN);
            Matcher matcher = pattern.matcher(changelogVersion);
            if (matcher.matches()) {
                String paramLine = matcher.group(2);
                if (paramLine != null) {
                    // split drops trailing empty pieces, so "a;b;" gives ["a","b"], but "a;;b"
                    // keeps an empty middle piece. If decoding fails, that piece stays as it was.
                    String[] params = paramLine.split(";");
                    for (int i = 0; i < params.length; i++) {
                        try {
                            params[i] = URLDecoder.decode(params[i], "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    return params;
                }
            }
        }
        return null;
    }

    public static int getUrlType(String url) {
        if (url != null) {
            if (url.matches(URL_UPDATE_TYPE_HTTPS)) {
                return 1;
            } else {
                return 0;
            }
        }
        return -1;
    }

    public static boolean isVersionIgnored(Context context, VersionInfo vi) {
        boolean ignored;
        // A forced update is never reported as ignored. Any other update is looked up by the
        // reduced code from getVersionCodeFor.
        if (vi.force) {
            ignored = false;
        } else {
            ignored = AppConfig.getInstance(context).isVersionIgnored(getVersionCodeFor(vi));
        }
        return ignored;
    }

    public static void ignoreVersion(Context context, VersionInfo vi) {
        // Does nothing for a forced update, which matches isVersionIgnored, since that method
        // never reports a forced update as ignored.
        if (!vi.force) {
            AppConfig.getInstance(context).ignoreVersion(getVersionCodeFor(vi));
        }
    }

    /** Takes back an ignore of the version. */
    public static void clearIgnored(Context context, VersionInfo vi) {
        // Unlike ignoreVersion this runs even for forced updates. It uses the same reduced code,
        // so it removes exactly the entry that ignoreVersion stored.
        AppConfig.getInstance(context).clearIgnoredVersion(getVersionCodeFor(vi));
    }

    /** The markets or links a version may come from: the channel's text before "|", split at ";". */
    public static String[] getSourcePackages(String channel) {
        if (channel == null || channel.isEmpty()) {
            return null;
        }
        int bar = channel.indexOf('|');
        // "m1;m2|com.x" gives ["m1","m2"]; text without a bar is split whole; "|com.x" gives [""].
        return (bar < 0 ? channel : channel.substring(0, bar)).split(";");
    }

    /** The package that must install the version: the channel's text after "|", or null. */
    public static String getTargetPackage(String channel) {
        int bar = channel == null ? -1 : channel.indexOf('|');
        // Cuts at the first bar, so "m|a|b" gives "a|b", and "m|" gives an empty string.
        return bar < 0 ? null : channel.substring(bar + 1);
    }

    public static void recordVersion(Context context, VersionInfo vi) {
        // Stores the same reduced code as ignoreVersion, so agent builds that differ only in their
        // lower 16 bits are stored under one entry.
        AppConfig.getInstance(context).recordVersion(getVersionCodeFor(vi));
    }

    public static boolean isInstalled(Context context, String packageName, int newVersionCode, String newVersionName) {
        int versionCode = -1;
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            // package not installed
        }
        // True only when both code and name equal the installed ones. A missing package is
        // compared as code -1 with an empty name.
        if (versionCode == newVersionCode && TextUtils.equals(versionName, newVersionName)) {
            return true;
        }
        return false;
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        public VersionInfo readFromParcel(Parcel source) {
            // Reads the fields in exactly the order writeToParcel writes them, with the two flags
            // stored as 1 or 0 ints; changing one order without the other shifts every later
            // field.
            VersionInfo vi = new VersionInfo();
            vi.versionCode = source.readInt();
            vi.updateType = source.readInt();
            vi.force = source.readInt() == 1;
            vi.test = source.readInt() == 1;
            vi.versionName = source.readString();
            vi.content = source.readString();
            vi.apkUrl = source.readString();
            vi.channel = source.readString();
            vi.filemd5 = source.readString();
            vi.remark = source.readString();
            return vi;
        }

        public VersionInfo[] newVersionInfoArray(int size) {
            return new VersionInfo[size];
        }

        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return newVersionInfoArray(size);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with readFromParcel in CREATOR.
        dest.writeInt(versionCode);
        dest.writeInt(updateType);
        dest.writeInt(force ? 1 : 0);
        dest.writeInt(test ? 1 : 0);
        dest.writeString(versionName);
        dest.writeString(content);
        dest.writeString(apkUrl);
        dest.writeString(channel);
        dest.writeString(filemd5);
        dest.writeString(remark);
    }
}

package com.ralsadex.commonupdate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Signatures and digests of the update library: the MD5 of an installed package's signing
 * certificate, the MD5 of a downloaded file, and the update server's address.
 */
public class SecurityUtils {

    /** MD5 (lower-case hex) of the first signing certificate of packageName, or "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return hex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            LogHelper.e("getSignature: " + e);
            return "";
        }
    }

    /** The plan's APK must be signed like the installed package. */
    public static boolean certifySignMd5Passed(Context context, String apkSign, String packageName) {
        String installed = getSignature(context, packageName);
        return !TextUtils.isEmpty(installed) && installed.equalsIgnoreCase(apkSign);
    }

    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            LogHelper.e("getFileMD5: " + e);
            return "";
        }
    }

    /**
     * The server address is kept encoded in the code and is not decoded here: a run names the
     * update server with the system property commonupdate_url (e.g.
     * http://127.0.0.1:8700/getTvSelfUpgradeList); without it the encoded value is returned as is.
     */
    public static String decodeUrl(String encoded) {
        return System.getProperty("commonupdate_url", encoded);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

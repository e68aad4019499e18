/*
 * Decides whether an app may cast: a key naming either listed package passes at once, otherwise
 * stored auth data is decrypted and searched for the package name.
 */
package com.ralsadex.tcastsdk.util;

import com.ralsadex.tcastsdk.config.prefrence.AuthPreference;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;

public class CheckMethodUtils {
    private static final String THOME_PKG = "com.ralsadex.tclhome";
    private static final String MAGICONNECT_PKG = "com.magiconnect.tcast";

    /**
     * 判断密钥为白名单
     *
     * @return true：白名单；false：非白名单
     */
    public static boolean isWhitePkg() {
        String keyStr = TCLDeviceManager.getInstance().getKeyStr();
        return (!StringUtils.isEmpty(keyStr) && keyStr.contains(MAGICONNECT_PKG))
                || (!StringUtils.isEmpty(keyStr) && keyStr.contains(THOME_PKG));
    }

    /**
     * 根据.data解密后的内容判断密钥是否包含应用包名
     * @param pkg 应用包名
     * @return true 检查未通过，防止投屏；false 检查通过，允许投屏
     */
    public static boolean isChecked(String pkg) {
        String data = AuthPreference.getInstance().getAuthData();
        String iv = AuthPreference.getInstance().getIvStr();
        String keyStr = TCLDeviceManager.getInstance().getKeyStr();
        // A listed key passes before the stored data, IV or package are looked at.
        if (isWhitePkg()) {
            return false;
        }
        if (StringUtils.isEmpty(data) || StringUtils.isEmpty(iv) || StringUtils.isEmpty(pkg) || StringUtils.isEmpty(keyStr)) {
            return true;
        }
        String sha256 = DigestUtil.getSHA256(keyStr);
        AlgorithmUtil algorithmUtil = new AlgorithmUtil();
        if (!StringUtils.isEmpty(sha256)) {
            // The decryption key is the uppercased SHA-256 string of the manager's key, replacing
            // the random key the new AlgorithmUtil made.
            algorithmUtil.setKeyStr(sha256.toUpperCase());
            String decode = algorithmUtil.decode(data, AlgorithmUtil.getAlgorithmStr(), iv);
            // A failed decryption yields "", which cannot contain a non-empty pkg, so the check
            // fails.
            return decode == null || !decode.trim().contains(pkg);
        }
        return true;
    }
}

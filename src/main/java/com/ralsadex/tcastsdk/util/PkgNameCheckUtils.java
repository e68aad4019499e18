/*
 * Accepts a package name only when its UTF-8 bytes, AES-encrypted through SecurityUtil with the
 * APPID bytes as key and then Base64-encoded, exactly equal one of the stored strings.
 */
package com.ralsadex.tcastsdk.util;

/**
 * 进行APPID校验
 */
public class PkgNameCheckUtils {

    /**
     * 对app包名进行验证。
     * 
     * @param pkgName 包名
     * @param appID 应用申请的APPID
     * @return 成功则返回true，失败返回false
     */
    public static boolean checkPackageName(String pkgName, String appID) {
        try {
            byte[] verifBytes = SecurityUtil.AES.encrypt(pkgName.getBytes("utf-8"), appID.getBytes());
            String verifCode = Base64.encode(verifBytes);
            // Any exception, such as one from a null pkgName or appID, skips the comparison and
            // ends in false.
            for (int i = 0; i < verification_code.length; ++i) {
                if (verifCode.equals(verification_code[i])) return true;
            }
        } catch (Exception e) {
            // 加密失败视为校验不通过
        }
        return false;
    }

    // verification_code为现有合法App列表，每一项为一个合法的加密后的包名
    // 关于如何加密：使用SecurityUtil中的AES加密方法，以包名为原码，APPID为密钥，编码为UTF-8进行加密。密钥本身即APPID字符串
    // 加密后的SIGN使用Base64 encode以进行可见字符串化
    private static final String verification_code[] = new String[]{
                "7GxpGz0o3gmNiLGIN/eJjjAK+KaHGv1+0dWqdM2R+c4=",
        		"JyuRPGXY5UnBJOFas4dTToHeXUE+9j4nkAGA0cFg6Zw=",
                "kNqUQ9BGfH/DDwTah+LwVWKeNdwLlQpFXiSH44x7Ds0=",
    };
    
    
}

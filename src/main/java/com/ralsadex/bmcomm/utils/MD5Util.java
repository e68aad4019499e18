/*
 * Computes a file's MD5 digest and renders digest bytes as lowercase hex.
 */
package com.ralsadex.bmcomm.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * 根据文件返回md5值
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads 2048-byte chunks until read returns -1; any failure, such as a missing file,
            // prints "error" and returns null.
            while ((length = in.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
            value = md5ToString(digest.digest());
        } catch (Exception e) {
            System.out.println("error");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return value;
    }

    public static String md5ToString(byte[] digest) {
        StringBuffer buffer = new StringBuffer();
        String temp;
        for (int i = 0; i < digest.length; ++i) {
            // Masking with 0xFF stops sign extension: byte -1 gives "ff" instead of "ffffffff",
            // and byte 0x0A gives "a", padded below to "0a", so a 16-byte MD5 digest yields 32
            // characters.
            temp = Integer.toHexString(digest[i] & 0xFF);
            if (temp.length() == 1) {
                buffer.append("0");
            }
            buffer.append(temp);
        }
        return buffer.toString();
    }
}

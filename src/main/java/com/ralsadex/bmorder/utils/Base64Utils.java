/*
 * Decodes a Base64 string and writes the bytes to a file called name inside the directory
 * saveFile, copying through buffered streams. Any failure is only printed, and the method still
 * returns the target File, so a returned File does not show that the write succeeded.
 */
package com.ralsadex.bmorder.utils;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Base64Utils {
    public static File base64StringToPdf(String base64String, File saveFile, String name) {
        File pdfFile = new File(saveFile, name);

        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            // Base64.DEFAULT tolerates line breaks in the input; a malformed string throws
            // IllegalArgumentException, which the catch below swallows.
            byte[] buffer = Base64.decode(base64String, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
            bis = new BufferedInputStream(byteArrayInputStream);
            //创建一个输出流写到文件上面 执行下载
            fos = new FileOutputStream(pdfFile);
            bos = new BufferedOutputStream(fos);
            // Each pass copies up to 1024 bytes, so a 2500-byte payload takes three reads of 1024,
            // 1024 and 452.
            byte[] data = new byte[1024];
            int len;
            while ((len = bis.read(data)) != -1) {
                bos.write(data, 0, len);
            }
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pdfFile;
    }
}

package com.ralsadex.tcast.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** File helpers of the web pages (the scripts they inject are read from the app's assets). */
public class FileUtils {

    /** The text of the asset fileName (UTF-8), or null when it can't be read. */
    public static String getAssetsFileContent(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether a file stands at path (the short video the TV shared, before it is shown again). */
    public static boolean isExist(String path) {
        return new java.io.File(path).exists();
    }
}

package com.ralsadex.ff.component.core.http.core.localserver.cache;

import com.ralsadex.ff.component.utils.common.EncryptUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okio.Buffer;
import retrofit2.Response;

/** Keeps the last answer of each request (by method, URL and body) as JSON in the cache folder. */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static String readJsonStrFromFile(Request request) {
        File file = file(request);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> void writeJsonStrToFile(Response<T> response) {
        if (response.body() == null) {
            return;
        }
        File file = file(response.raw().request());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(GsonUtils.toJson(response.body()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    private static File file(Request request) {
        String key = request.method() + " " + request.url();
        if (request.body() != null) {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                key += " " + buffer.readUtf8();
            } catch (Exception ignored) {
            }
        }
        return new File(new File(Utils.getApp().getCacheDir(), "api-cache"), EncryptUtils.encryptMD5ToString(key));
    }
}

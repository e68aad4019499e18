/*
 * File-system helpers for path checks and file handling. They make parent directories and test
 * whether a path lies on external storage and whether that storage is mounted. They also measure
 * free space, copy files, and confirm that an absolute path names an existing regular file.
 * Failures are reported as false or -1 rather than thrown, except where a null path reaches the
 * File constructor.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Creates the parent directories of filePath, not filePath itself. Returns true when the path
     * or its parent already exists or mkdirs succeeds. A bare name such as "a.txt" has no parent
     * and gives false.
     */
    public static final boolean ensureDirectory(final String filePath) {
        boolean ret = true;
        final File file = new File(filePath);
        if (null != file) {
            if (file.exists()) {
                ret = true;
            } else {
                final File parent = file.getParentFile();
                if (null != parent) {
                    if (!parent.exists()) {
                        ret = parent.mkdirs();
                    } else {
                        ret = true;
                    }
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Absolute here means the path starts with the separator, "/" on Android.
     */
    public static boolean isAbsolutePath(final String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(File.separator);
    }

    /**
     * Paths outside external storage always count as available; paths on it need the storage state
     * to be mounted.
     */
    public static final boolean isStorageAvailable(final String filePath) {
        return !isOnExternalStorage(filePath) ||
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Plain string prefix test against the external storage directory's absolute path.
     */
    public static final boolean isOnExternalStorage(final String filePath) {
        return !TextUtils.isEmpty(filePath) &&
                filePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /**
     * Any missing directory is created first because StatFs needs an existing path. The block size
     * is cast to long before multiplying: 4096 × 1,000,000 = 4,096,000,000 would overflow an int.
     * Any exception leaves the result at -1.
     */
    public static long getAvailableSpace(final String path) {
        long spaceLeft = -1;
        try {
            final File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            final StatFs stat = new StatFs(path);
            spaceLeft = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spaceLeft;
    }

    /**
     * Copies only when src exists and destine is absent or overwrite is set. It uses a 1 KB
     * buffer, and the nested finally blocks close the output and then the input. Returns true only
     * if at least one byte was copied, so an empty source gives false even though destine is
     * created.
     */
    public static boolean copyFile(final File src, final File destine, boolean overwrite) {
        boolean ret = false;
        if (null != src && src.exists() && (null != destine && (!destine.exists() || overwrite))) {
            int byteSum = 0;
            final byte[] buffer = new byte[1024];
            int byteRead = 0;
            try {
                final InputStream inStream = new FileInputStream(src);
                try {
                    final OutputStream outStream = new FileOutputStream(destine);
                    try {
                        while ((byteRead = inStream.read(buffer)) != -1) {
                            byteSum += byteRead - 0;
                            outStream.write(buffer, 0, byteRead);
                        }
                    } finally {
                        outStream.close();
                    }
                } finally {
                    inStream.close();
                }

                ret = byteSum > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Relative paths are rejected outright, and directories do not count.
     */
    public static boolean isExistingFile(final String path) {
        boolean ret = false;
        if (isAbsolutePath(path)) {
            final File file = new File(path);
            if (null != file && file.exists() && file.isFile()) {
                ret = true;
            }
        }
        return ret;
    }
}

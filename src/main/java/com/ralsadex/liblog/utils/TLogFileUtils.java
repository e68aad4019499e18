/*
 * Manages the log directories under the app's internal files directory and turns their contents
 * into an upload archive. The directory getters build paths under log/logfiles or log/logzip and
 * create them on demand. getUploadFiles picks one directory by a type constant, using the context
 * held by TLogManager, and drops any name containing logCache. getZipFile then empties the zip
 * directory, creates a timestamped archive there and fills it through CompressUtils.zipFileList.
 */
package com.ralsadex.liblog.utils;

import android.content.Context;
import android.util.Log;

import com.ralsadex.liblog.manager.TLogManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:  TLog文件工具类
 */
public class TLogFileUtils {

    /**
     * Type codes read by getUploadFiles; any value other than the first two selects the task
     * directory.
     */
    public static final int TYPE_FILE_DIR_DEFAULT = 0x100;//默认日志
    public static final int TYPE_FILE_DIR_NET_CONFIG = 0x101;//网络配置日志
    public static final int TYPE_FILE_DIR_TASK = 0x102;//Task日志

    /**
     * 获取默认日志目录：{$internal_abs_dir}/log/logfiles/default
     */
    public static File getDefaultLogDir(Context c) {
        // The mkdirs result is not checked; the File is returned whether or not the directory now
        // exists.
        File dir = new File(c.getFilesDir(), "log/logfiles/" + "default");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取网络配置日志目录：{$internal_abs_dir}/log/logfiles/netconfig
     */
    public static File getNetConfigLogDir(Context c) {
        File dir = new File(c.getFilesDir(), "log/logfiles/" + "netconfig");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取Task日志目录：{$internal_abs_dir}/log/logfiles/task
     */
    public static File getTaskLogDir(Context c) {
        File dir = new File(c.getFilesDir(), "log/logfiles/" + "task");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取日志缓存目录：{$internal_abs_dir}/log/logzip
     */
    public static File getLogZipDir(Context c) {
        File dir = new File(c.getFilesDir(), "log/logzip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the path of the last file in array order that is under 10 * 1024 * 1024 = 10485760
     * bytes and has no logCache in its name, or the empty string when none qualifies or the array
     * is null; for [a 12 MB, b 1 MB, c 2 MB] it returns c.
     */
    public static String getWriteFile(File[] writeFile) {
        String path = "";
        if (writeFile != null) {
            for (int i = 0; i < writeFile.length; i++) {
                long file_size = writeFile[i].length();
                if (file_size < 10 * 1024 * 1024 && !writeFile[i].getName().contains("logCache")) {
                    path = writeFile[i].getPath();
                }
            }
        }
        return path;
    }

    /**
     * 获得待上传文件
     */
    public static List<File> getUploadFiles(int logType) {
        List<File> files = new ArrayList<>();
        File[] uploadFile;
        File logDir;
        if (logType == TYPE_FILE_DIR_DEFAULT) {
            logDir = getDefaultLogDir(TLogManager.getInstance().getContext());
        } else if (logType == TYPE_FILE_DIR_NET_CONFIG){
            logDir = getNetConfigLogDir(TLogManager.getInstance().getContext());
        } else {
            logDir = getTaskLogDir(TLogManager.getInstance().getContext());
        }
        // listFiles returns null when the directory cannot be listed, which leaves the list empty;
        // subdirectories are not filtered out.
        uploadFile = logDir.listFiles();
        if (uploadFile != null) {
            for (int i = 0; i < uploadFile.length; i++) {
                if (!uploadFile[i].getName().contains("logCache")) {
                    files.add(uploadFile[i]);
                }
            }
        }
        return files;
    }

    /**
     * 递归获取当前目录下的所有文件的大小(包括文件夹)
     */
    public static long getTotalSizeOfFilesInDir(final File dir) {
        // A directory adds nothing for itself, only its contents; a path that does not exist is
        // neither a file nor listable and counts as 0.
        if (dir.isFile())
            return dir.length();
        final File[] children = dir.listFiles();
        long total = 0;
        if (children != null)
            for (final File child : children)
                total += getTotalSizeOfFilesInDir(child);
        return total;
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param dir 要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    public static boolean deleteDir(File dir) {
        // Children go first because File.delete removes only empty directories; the first failure
        // returns false at once, leaving earlier siblings already deleted. A null listing returns
        // true without deleting dir.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static File getZipFile(List uploadFile, File uploadDir, String logType) {
        /*删除旧压缩文件并在压缩文件夹目录中生成压缩文件*/
        if (uploadDir.exists()) {
            // Only direct children are deleted, so a non-empty subfolder here stays in place.
            File[] files = uploadDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // Names follow Android_<logType>_yyyy_MM_dd_HH_mm_ss.zip, so two calls within the same
        // second produce the same name.
        sb.append("Android_").append(logType).append("_").append(TLogFileUtils.getFormatTime("yyyy_MM_dd_HH_mm_ss")).append(".zip");
        // createFile leaves an empty file in place; zipFileList then reopens the path with
        // FileOutputStream and overwrites it.
        File zipFile = createFile(uploadDir, new File(uploadDir, sb.toString()));
        boolean zipS = CompressUtils.zipFileList(uploadFile, zipFile.getAbsolutePath());
        if (zipS) {
            return zipFile;
        } else {
            return null;
        }
    }

    private static String getFormatTime(String format) {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat date_format = new SimpleDateFormat(format
                , Locale.getDefault());
        return date_format.format(date);
    }

    /**
     * Returns file whether or not creation succeeded; failures are only logged.
     */
    private static File createFile(File folder, File file) {
        if (!folder.exists()) {
            boolean mkdir = folder.mkdirs();
            Log.d("TLog", "创建文件夹：" + mkdir);
        }
        if (!file.exists()) {
            try {
                boolean create = file.createNewFile();
                Log.d("TLog", "创建文件：" + create + ", 文件名是：" + file.getName());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("TLog", e.getMessage());
            }
        }
        return file;
    }

    //比较文件，按照最后修改时间升序排列
    public static class ComparatorByLastModified implements Comparator<File> {
        @Override
        public int compare(File file, File newFile) {
            // Maps the sign of the long difference to -1, 0 or 1 rather than casting it to int,
            // which could overflow; older files sort first, e.g. 1000 against 3000 gives -2000 and
            // so -1.
            long diff = file.lastModified() - newFile.lastModified();
            if (diff > 0)
                return 1;
            else if (diff == 0)
                return 0;
            else
                return -1;
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }

    }
}

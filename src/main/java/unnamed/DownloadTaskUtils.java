/*
 * Classifies download tasks by integer status code, moves finished downloads into place, and
 * writes status corrections to a TaskDatabase. Every task-based method first calls hasValidUrl, so
 * a null task or an invalid URL gives false or does nothing. finalizeFile builds on isCompleted,
 * and isFileComplete delegates the file check to FileUtils.isExistingFile. Because DownloadTask is
 * passed to hasValidUrl(DownloadItem), a task is also a DownloadItem.
 */
package unnamed;

import java.io.File;
import android.webkit.URLUtil;

public class DownloadTaskUtils {
    /**
     * True only for statuses 1, 2, 3, 4 and 9.
     */
    public static boolean isRunnable(final DownloadTask task) {
        boolean ret = false;
        if (hasValidUrl(task)) {
            switch (task.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 9:
                    ret = true;
                    break;

                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * True only for status 5.
     */
    public static boolean isCompleted(final DownloadTask task) {
        boolean ret = false;
        if (hasValidUrl(task)) {
            switch (task.getStatus()) {
                case 5:
                    ret = true;
                    break;

                default:
                    break;
            }
        }
        return ret;
    }

    public static boolean hasValidUrl(final DownloadItem item) {
        return null != item && URLUtil.isValidUrl(item.getUrl());
    }

    /**
     * Takes a bare status, not a task, so no URL check applies; true only for 7 or 8.
     */
    public static boolean isFailed(final int status) {
        boolean ret = false;
        switch (status) {
            case 7:
            case 8:
                ret = true;
                break;

            default:
                break;
        }
        return ret;
    }

    /**
     * Requires a non-negative expected size, then checks only that the temp path is an absolute
     * path to an existing regular file; sizes are not compared.
     */
    public static boolean isFileComplete(final DownloadTask task) {
        boolean ret = false;
        if (hasValidUrl(task) && task.getExpectedSize() >= 0) {
            ret = FileUtils.isExistingFile(task.getTempPath());
        }
        return ret;
    }

    /**
     * Succeeds in one of two ways. A task already at status 5 is verified in place. Any other task
     * has its temp file renamed to the final path.
     */
    public static boolean finalizeFile(final DownloadTask task) {
        boolean ret = false;
        if (hasValidUrl(task)) {
            if (isCompleted(task)) {
                final File file = new File(task.getFilePath());
                // For example, with expected 1000, downloaded 1000 and file length 1000, the
                // result is true; any mismatch gives false.
                if (file.exists() && file.length() == task.getExpectedSize()
                        && file.length() == task.getDownloadedSize()) {
                    ret = true;
                }
            } else if (task.getExpectedSize() == task.getDownloadedSize()) {
                final File tmpFile = new File(task.getTempPath());
                final File destFile = new File(task.getFilePath());
                if (tmpFile.exists() && tmpFile.length() == task.getExpectedSize() && !destFile.exists()) {
                    ret = tmpFile.renameTo(destFile);
                }
            }
        }
        return ret;
    }


    /**
     * Statuses 1 to 4 are rewritten as 6, and 5, 6 and 7 are left alone. Any other code, including
     * 8 and 9, is rewritten as 7. Database exceptions are printed and swallowed.
     */
    public static void updateStatus(final TaskDatabase database, final DownloadTask task) {
        if (hasValidUrl(task)) {
            final String url = task.getUrl();
            switch (task.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    try {
                        database.setStatus(url, 6, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 5:
                case 6:
                case 7:
                    break;

                default:
                    try {
                        database.setStatus(url, 7, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}

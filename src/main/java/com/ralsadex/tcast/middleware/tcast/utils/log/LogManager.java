/*
 * Keeps log-capture state in one shared instance: whether recording is on, the path of the saved
 * log, and the path of the last archive made. ZipFolder packs a file or a folder into a zip
 * written beside it, walking folders through ZipFiles. It records the archive path only when the
 * whole run succeeds. initFloat and hideFloat pass through to LogService when an instance of it
 * exists.
 */
package com.ralsadex.tcast.middleware.tcast.utils.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogManager {
    private static volatile LogManager sInstance;
    /**
     * Volatile so a change made on one thread is seen on others without locking.
     */
    private volatile boolean isRecordingLog = false;
    private volatile String mSaveFilePath;
    /**
     * Set only after a zip completes, so a failed run leaves the previous path in place.
     */
    private String mZipFilePath;

    public static LogManager getInstance() {
        if (sInstance == null) {
            synchronized (LogManager.class) {
                if (sInstance == null) {
                    sInstance = new LogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 压缩文件
     *
     * @param zipFileString 压缩文件名
     */
    public void ZipFolder(String zipFileString) {
        try {
            File inFolder = new File(zipFileString);
            // Drops the last four characters and appends .zip, so /logs/a.txt becomes /logs/a.zip;
            // input shorter than four characters throws and is caught below.
            String newZipfile =
                    zipFileString.substring(0, zipFileString.length() - 4) + ".zip";
            ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(
                    new File(newZipfile)));

            // The folder part is the parent, so entries are named from the input's own name, not
            // its full path.
            ZipFiles(inFolder.getParent() + File.separator, inFolder.getName(),
                    outZip);
            // finish writes the archive's closing directory before close; any exception, including
            // one rethrown by ZipFiles, skips setZipFilePath.
            outZip.finish();
            outZip.close();
            setZipFilePath(newZipfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩文件
     *
     * @param folderString
     * @param fileString
     * @param zipOutputSteam
     */
    private void ZipFiles(String folderString, String fileString,
                          ZipOutputStream zipOutputSteam) {
        // A null stream makes the call do nothing.
        if (zipOutputSteam == null)
            return;

        FileInputStream inputStream = null;
        try {
            File folder = new File(folderString + fileString);
            if (folder.isFile()) {
                // The entry is named with fileString alone, not with the folder path built up by
                // the recursion.
                ZipEntry zipEntry = new ZipEntry(fileString);
                inputStream = new FileInputStream(folder);
                zipOutputSteam.putNextEntry(zipEntry);
                // Copies in 4096-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }

                zipOutputSteam.closeEntry();
            } else {
                // list returns null for a path that is neither file nor readable folder, and then
                // nothing is added for it.
                String fileList[] = folder.list();
                if (fileList != null) {
                    // An empty folder gets an entry ending in the separator so it still appears in
                    // the archive.
                    if (fileList.length <= 0) {
                        ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                        zipOutputSteam.putNextEntry(zipEntry);
                        zipOutputSteam.closeEntry();
                    }

                    for (String file : fileList) {
                        ZipFiles(folderString + fileString + "/", file, zipOutputSteam);
                    }
                }
            }
        } catch (Exception e) {
            // Wraps any failure so it reaches ZipFolder's catch; the finally block still closes
            // the current input stream first.
            throw new RuntimeException(e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isRecordingLog() {
        return isRecordingLog;
    }

    public void setRecordingLog(boolean recordingLog) {
        isRecordingLog = recordingLog;
    }

    public void initFloat() {
        // When LogService has no instance, the call does nothing.
        if (LogService.getInstance() != null) {
            LogService.getInstance().initFloatView();
        }
    }

    public void hideFloat() {
        if (LogService.getInstance() != null) {
            LogService.getInstance().hideFloat();
        }
    }

    public String getSaveFilePath() {
        return mSaveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        mSaveFilePath = saveFilePath;
    }

    public String getZipFilePath() {
        return mZipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        mZipFilePath = zipFilePath;
    }
}

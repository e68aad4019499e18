/*
 * Packs files into zip archives with java.util.zip. zipFileAtPath stores a single file under its
 * last path segment, or walks a folder through zipSubFolder so each entry keeps the folder's own
 * name and the path below it; zipFileList flattens a list of files to bare names. Each copy loop
 * reads into a BUFFER-sized array and writes only the count just read. The public methods print
 * any caught exception and return false instead of throwing.
 */
package com.ralsadex.liblog.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩文件
 */

public class CompressUtils {
    /**
     * 5 * 1024 = 5120 bytes, used both as the read chunk and as the BufferedInputStream size.
     */
    private static final int BUFFER = 5 * 1024;

    /**
     * @param sourcePath     源文件或文件夹路径
     * @param zipPath        压缩包路径
     */
    public static boolean zipFileAtPath(String sourcePath, String zipPath) {
        File file = new File(sourcePath);
        try {
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fos));
            // A path that is not a directory, including one that does not exist, takes this
            // branch; a missing file makes FileInputStream throw, and the method returns false.
            if(!file.isDirectory()) {
                byte[] bytes = new byte[BUFFER];
                FileInputStream fileInputStream = new FileInputStream(sourcePath);
                BufferedInputStream bis = new BufferedInputStream(fileInputStream, BUFFER);
                String file_name_suffix = getLastPathComponent(sourcePath);
                ZipEntry entry = new ZipEntry(file_name_suffix);
                out.putNextEntry(entry);

                int num;
                while((num = bis.read(bytes, 0, BUFFER)) != -1) {
                    out.write(bytes, 0, num);
                }
                bis.close();
            } else {
                // Entry names are the file path minus its parent's prefix, so they start at the
                // folder itself: for source /data/logs the parent /data has length 5, and
                // /data/logs/x/a.txt becomes the entry /logs/x/a.txt.
                int path_length = file.getParent().length();
                zipSubFolder(out, file, path_length);
            }
            // Closing the ZipOutputStream finishes the archive and closes the file stream beneath
            // it; true is returned only after that succeeds.
            out.close();
            return true;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void zipSubFolder(ZipOutputStream out, File folder, int basePathLength)
            throws IOException {
        File[] fileList = folder.listFiles();
        // Depth-first: subfolders recurse with the same base length and only regular files get
        // entries, so an empty folder leaves nothing in the archive.
        for(File file : fileList) {
            if(file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte[] bytes = new byte[BUFFER];
                String abs_path = file.getPath();
                String file_name_suffix = abs_path.substring(basePathLength);
                FileInputStream fi = new FileInputStream(abs_path);
                BufferedInputStream bis = new BufferedInputStream(fi, BUFFER);
                out.putNextEntry(new ZipEntry(file_name_suffix));
                int num;
                while((num = bis.read(bytes, 0, BUFFER)) != -1) {
                    out.write(bytes, 0, num);
                }
                bis.close();
            }
        }
    }

    /***
     * 压缩List<File> 文件列表
     * @param fileList  List<File>
     * @param zipPath       压缩包路径
     * @return              是否压缩成功
     */
    public static boolean zipFileList(List<File> fileList, String zipPath) {
        try {
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fos));
            if(fileList == null) {
                return false;
            }
            for(File file : fileList) {
                // Null and missing files are skipped; if nothing is left, the archive has no
                // entries and the method still returns true.
                if(file != null && file.exists()) {
                    byte[] bytes = new byte[BUFFER];
                    FileInputStream fileInputStream = new FileInputStream(file.getPath());
                    BufferedInputStream bis = new BufferedInputStream(fileInputStream, BUFFER);
                    String file_name_suffix = getLastPathComponent(file.getPath());
                    //这个地方要去掉路径，当要传递的文件路径中含有文件夹的时候
                    ZipEntry entry = new ZipEntry(file_name_suffix);
                    // Two files with the same name in different folders give duplicate entry
                    // names; ZipOutputStream then throws ZipException, an IOException, and the
                    // method returns false.
                    out.putNextEntry(entry);

                    int num;
                    while((num = bis.read(bytes, 0, BUFFER)) != -1) {
                        out.write(bytes, 0, num);
                    }
                    bis.close();
                }
            }
            out.close();
            return true;
        } catch(IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 传入一串路径中抽取文件的名字
     * @param path 输入的路径
     * @return 返回文件的名字
     */
    public static String getLastPathComponent(String path) {
        // Splits on '/' only; split drops trailing empty segments, so a/b/ yields b, and a path
        // made only of slashes yields an empty array and so the empty string.
        String[] segs = path.split("/");
        if(segs.length == 0) {
            return "";
        }
        String lastPathComponent = segs[segs.length - 1];

        return lastPathComponent;
    }
}

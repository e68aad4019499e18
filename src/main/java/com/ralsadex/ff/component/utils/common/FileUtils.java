package com.ralsadex.ff.component.utils.common;

import java.io.File;

/** Handed on to com.blankj.utilcode.util.FileUtils. */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(filePath);
    }

    public static boolean isFileExists(File file) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(file);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }

    public static boolean createOrExistsDir(File file) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(file);
    }

    public static String getSize(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getSize(filePath);
    }

    public static String getSize(File file) {
        return com.blankj.utilcode.util.FileUtils.getSize(file);
    }

    public static long getLength(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getLength(filePath);
    }

    public static long getLength(File file) {
        return com.blankj.utilcode.util.FileUtils.getLength(file);
    }
}

package com.ralsadex.ff.component.utils.common;

import android.net.Uri;

import java.io.File;

/** Handed on to com.blankj.utilcode.util.UriUtils. */
public final class UriUtils {

    private UriUtils() {
    }

    public static Uri file2Uri(File file) {
        return com.blankj.utilcode.util.UriUtils.file2Uri(file);
    }
}

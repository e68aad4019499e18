/*
 * Returns sorted copies of a list of FileInfo entries, newest-first or in reverse name order,
 * leaving the caller's list unchanged.
 */
package com.ralsadex.tcast.onlinedisk.util;

import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderUtil {
    public static List<FileInfo> orderByName(List<FileInfo> list){
        List<FileInfo> ret = new ArrayList<>(list);
        Collections.sort(ret, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo o1, FileInfo o2) {
                // o2 is compared to o1, so names sort in descending order, e.g. "b" before "a".
                return o2.getServer_filename().compareTo(o1.getServer_filename());
            }
        });
        return ret;
    }

    public static List<FileInfo> orderByDate(List<FileInfo> list){
        List<FileInfo> ret = new ArrayList<>(list);
        Collections.sort(ret, new Comparator<FileInfo>() {
            @Override
            public int compare(FileInfo o1, FileInfo o2) {
                // Modification times are compared as decimal strings, character by character,
                // which matches descending numeric order only when the values have the same number
                // of digits.
                return String.valueOf(o2.getServer_mtime()).compareTo(String.valueOf(o1.getServer_mtime()));
            }
        });
        return ret;
    }
}

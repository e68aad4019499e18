package com.ralsadex.tcast.onlinedisk.data.resp;

import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the netdisk category list and search: the files and the cursor of the next page.
 */
public class SearchInfoResp implements Serializable {
    private int errno;
    private int cursor;
    private int has_more;
    private List<FileInfo> list;

    public int getErrno() {
        return errno;
    }

    public int getCursor() {
        return cursor;
    }

    public int getHas_more() {
        return has_more;
    }

    public List<FileInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}

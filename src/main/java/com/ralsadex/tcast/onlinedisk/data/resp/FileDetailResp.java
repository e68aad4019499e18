package com.ralsadex.tcast.onlinedisk.data.resp;

import com.ralsadex.tcast.onlinedisk.data.entity.FileDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the netdisk file metas: each asked file with its download link.
 */
public class FileDetailResp implements Serializable {
    private int errno;
    private List<FileDetail> list;

    public int getErrno() {
        return errno;
    }

    public List<FileDetail> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}

package com.ralsadex.tcast.onlinedisk.data.resp;

import com.ralsadex.tcast.onlinedisk.data.entity.FileInfo;

import java.io.Serializable;

/**
 * Answer of the netdisk file list: errno 0 and the files in info.
 */
public class FileInfoResp implements Serializable {
    private int errno;
    private FileInfo[] info;

    public int getErrno() {
        return errno;
    }

    public FileInfo[] getInfo() {
        return info;
    }
}

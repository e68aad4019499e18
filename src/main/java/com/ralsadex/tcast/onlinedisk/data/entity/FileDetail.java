package com.ralsadex.tcast.onlinedisk.data.entity;

/**
 * A file of the netdisk with its download link (dlink), as the file metas answer gives it.
 */
public class FileDetail extends FileInfo {
}

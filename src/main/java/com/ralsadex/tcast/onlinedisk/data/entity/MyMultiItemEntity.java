package com.ralsadex.tcast.onlinedisk.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the picture grid: the pictures of one day (item type 1).
 */
public class MyMultiItemEntity implements MultiItemEntity {
    private List<FileInfo> list;

    public MyMultiItemEntity(List<FileInfo> list) {
        this.list = list;
    }

    public List<FileInfo> getList() {
        return list;
    }

    public void setList(List<FileInfo> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

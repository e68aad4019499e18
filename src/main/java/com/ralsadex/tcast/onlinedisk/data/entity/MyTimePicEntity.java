package com.ralsadex.tcast.onlinedisk.data.entity;

/**
 * The pictures of one day (yyyy-MM-dd) in the picture list.
 */
public class MyTimePicEntity {
    private final String fileTime;
    private MyMultiItemEntity myMultiItemEntity;

    public MyTimePicEntity(String fileTime, MyMultiItemEntity myMultiItemEntity) {
        this.fileTime = fileTime;
        this.myMultiItemEntity = myMultiItemEntity;
    }

    public String getFileTime() {
        return fileTime;
    }

    public MyMultiItemEntity getMyMultiItemEntity() {
        return myMultiItemEntity;
    }

    public void setMyMultiItemEntity(MyMultiItemEntity myMultiItemEntity) {
        this.myMultiItemEntity = myMultiItemEntity;
    }
}

package com.ralsadex.tcast.appinstall.localapk.bean;

/**
 * One row of LocalApkActivity: a local apk with its install status and progress on the TV.
 */
public class LocalAppItem {
    private int status; //安装状态
    private int progress; //进度
    private int position;
    private LocalAppInfo localAppInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LocalAppInfo getLocalAppInfo() {
        return localAppInfo;
    }

    public void setLocalAppInfo(LocalAppInfo localAppInfo) {
        this.localAppInfo = localAppInfo;
    }
}

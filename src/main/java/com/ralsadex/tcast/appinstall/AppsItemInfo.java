package com.ralsadex.tcast.appinstall;

import com.ralsadex.tcast.databean.app.TempAppItemBean;

import java.io.Serializable;

/**
 * An app of the TV app store as the store screens list it: its store data, and its state on the TV
 * (17 installed, 18 not installed, else the install result) with the install progress.
 */
public class AppsItemInfo implements Serializable {
    private int status = 18;
    private int progress;
    private TempAppItemBean appItemBean;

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

    public TempAppItemBean getAppItemBean() {
        return appItemBean;
    }

    public void setAppItemBean(TempAppItemBean appItemBean) {
        this.appItemBean = appItemBean;
    }
}

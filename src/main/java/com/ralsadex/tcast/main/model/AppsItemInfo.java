/*
 * Serializable holder that pairs an AppBean with an int status and a progress value, accessed
 * through plain getters and setters.
 */
package com.ralsadex.tcast.main.model;

import java.io.Serializable;

public class AppsItemInfo implements Serializable {
    /**
     * A fixed UID keeps stored serialized forms readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 4521727289738916227L;
    /**
     * Status starts at 18, not 0, until setStatus changes it; progress starts at 0.
     */
    private int status = 18;
    private int progress;
    private AppBean appItemBean;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AppBean getAppItemBean() {
        return appItemBean;
    }

    public void setAppItemBean(AppBean appItemBean) {
        this.appItemBean = appItemBean;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

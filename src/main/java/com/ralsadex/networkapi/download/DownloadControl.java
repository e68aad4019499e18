/*
 * Carries stop and delete requests for one download. The public stop, delete and start methods
 * forward to the installed Control, which may set flags that downloadFile polls between chunks.
 * setControl must run first.
 */
package com.ralsadex.networkapi.download;

public class DownloadControl {
    private boolean stop;
    private boolean delete;

    interface Control {
        void onStop();

        void onDelete();

        void onStart();
    }

    boolean isStop() {
        return stop;
    }

    boolean isDelete() {
        return delete;
    }

    void setControl(Control control) {
        this.control = control;
    }

    void setStop() {
        this.stop = true;
    }

    void setDelete() {
        this.delete = true;
    }

    /**
     * Clears both flags before a new start.
     */
    void setStart() {
        this.stop = false;
        this.delete = false;
    }

    public void stop() {
        control.onStop();
    }

    public void delete() {
        control.onDelete();
    }

    public void start() {
        control.onStart();
    }

    private Control control;

}

package unnamed;

import com.ralsadex.tcast.databean.app.TempAppItemBean;

/**
 * One row of the older store's app lists and its detail: the store's app with its state on the TV
 * (17 installed, 18 not installed, or the install status the TV reports) and the install progress.
 */
public class AppListItem {
    private TempAppItemBean appItemBean;
    private int status;
    private int progress;

    public TempAppItemBean getAppItemBean() {
        return appItemBean;
    }

    public void setAppItemBean(TempAppItemBean appItemBean) {
        this.appItemBean = appItemBean;
    }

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
}

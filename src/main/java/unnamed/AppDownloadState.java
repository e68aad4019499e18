package unnamed;

import com.ralsadex.tcast.main.model.AppBean;

import java.io.Serializable;

/**
 * Serializable download state of one app: status code, app and progress.
 */
public class AppDownloadState implements Serializable {

    /**
     * Changing this id makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 4521727289738916227L;

    /**
     * New instances start at status 18 until a status is set.
     */
    private int status = 18;
    private AppBean appItemBean;

    private int progress;

    /**
     * getter method
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * setter method
     *
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * getter method
     *
     * @return the appItemBean
     */
    public AppBean getAppItemBean() {
        return appItemBean;
    }

    /**
     * setter method
     *
     * @param appItemBean the appItemBean to set
     */
    public void setAppItemBean(AppBean appItemBean) {
        this.appItemBean = appItemBean;
    }

    /**
     * getter method
     *
     * @return the progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * setter method
     *
     * @param progress the progress to set
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

}

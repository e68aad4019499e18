/*
 * Serializable holder for one app task: the TvAppItem it concerns, a progress value, and an
 * integer status that starts at 18 until setStatus replaces it.
 */
package unnamed;

import java.io.Serializable;

public class AppTaskState implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 4521727289738916227L;
    private int status = 18;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private TvAppItem appItemBean;

    private int progress;


    public TvAppItem getAppItemBean() {
        return appItemBean;
    }

    public void setAppItemBean(TvAppItem appItemBean) {
        this.appItemBean = appItemBean;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


}

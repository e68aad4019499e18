package bi.com.tcl.bi.interfaces;

import com.ralsadex.bi.plugin.bean.ControlBean;

import java.util.List;

/**
 * Implemented by the host app to supply version and sub-project ids and receive control data.
 */
public interface IProjectControlCallBack {
    /**
     * Get version code int.
     *
     * @return the int
     */
    int getVersionCode();

    /**
     * On control info update.
     *
     * @param data the data
     */
    void onControlInfoUpdate(ControlBean.DataBean data);

    /**
     * Get sub project ids list.
     *
     * @return the list
     */
    List<String> getSubProjectIds();

}

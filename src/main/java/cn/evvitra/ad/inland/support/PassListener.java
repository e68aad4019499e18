/*
 * Callback interface whose single method receives one PassBean object.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.sdk.source.bean.PassBean;

public interface PassListener {

    void onBeanReceived(PassBean passBean);
}

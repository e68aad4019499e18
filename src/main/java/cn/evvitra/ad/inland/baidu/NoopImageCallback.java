/*
 * Image download callback whose success and failure handlers both do nothing. The interstitial
 * listener passes it when fetching the brand icon, so neither outcome is acted on.
 */
package cn.evvitra.ad.inland.baidu;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class NoopImageCallback implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData evvitraImageSuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraAdLogError) {

    }
}

/*
 * Implements ImageCallback with empty success and failure handlers, so an image load given this
 * callback finishes without notifying anything or keeping the loaded data.
 */
package cn.evvitra.ad.inland.csdraw;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public final class ImageLoadCallback implements ImageCallback {

    @Override
    public void onSuccess(EvvitraImageSuccessData evvitraImageSuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraAdBaseError) {

    }
}

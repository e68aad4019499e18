package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * Answer of an ad image download.
 */
public interface ImageCallback {

    void onSuccess(EvvitraImageSuccessData successData);

    void onFail(EvvitraAdBaseError error);
}

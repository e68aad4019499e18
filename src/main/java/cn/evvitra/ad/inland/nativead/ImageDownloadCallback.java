package cn.evvitra.ad.inland.nativead;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * Image callback of the QC native render: the download sets the image itself, so neither answer
 * needs a follow-up.
 */
final class ImageDownloadCallback implements ImageCallback {
    @Override
    public void onSuccess(EvvitraImageSuccessData successData) {
    }

    @Override
    public void onFail(EvvitraAdBaseError error) {
    }
}

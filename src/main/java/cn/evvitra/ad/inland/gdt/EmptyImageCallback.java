/*
 * Implements ImageCallback with empty success and failure methods, so image load results are
 * ignored wherever a callback object is required but no reaction is wanted.
 */
package cn.evvitra.ad.inland.gdt;

import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * 空实现的图片回调
 * @ClassName: EmptyImageCallback
 */
public final class EmptyImageCallback implements ImageCallback {

    @Override
    public void onSuccess(EvvitraImageSuccessData imagesuccessData) {

    }

    @Override
    public void onFail(EvvitraAdBaseError error) {

    }
}

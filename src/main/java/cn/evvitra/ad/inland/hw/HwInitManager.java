package cn.evvitra.ad.inland.hw;

import android.app.Application;

import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;

/**
 * Initializes the Huawei ads SDK once per process; the ad ids come with each slot.
 */
public final class HwInitManager {

    private static volatile HwInitManager instance;
    private volatile boolean initialized;

    public static HwInitManager getInstance() {
        if (instance == null) {
            synchronized (HwInitManager.class) {
                if (instance == null) {
                    instance = new HwInitManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback) {
        try {
            if (!initialized) {
                HwAds.init(application);
                initialized = true;
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraHwSdk onSuccess");
            }
            callback.onSuccess();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            callback.onFail(e.getMessage());
        }
    }

    /**
     * The price a loaded Huawei ad bids, -1 with none.
     */
    static int price(BiddingInfo info) {
        return info == null ? -1 : (int) info.getPrice();
    }
}

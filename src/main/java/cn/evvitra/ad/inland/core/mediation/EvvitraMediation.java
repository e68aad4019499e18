package cn.evvitra.ad.inland.core.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.evvitra.ad.inland.ad.utils.sensor.EvvitraSensorPara;
import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.support.CacheItem;
import cn.evvitra.ad.inland.support.CacheRequest;
import cn.evvitra.ad.inland.support.CacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One auction for one slot: it fetches the slot's networks, creates each network's adapter by
 * class name, initializes and loads it, and when all have answered or the tolerate time is over,
 * gives the slot to the highest price among the answers and the slot's cached ads (CacheUtils);
 * the other loaded ads wait in the cache for a later request, the rest are destroyed.
 */
public final class EvvitraMediation {

    public enum AdType {SPLASH, BANNER, NATIVE}

    public interface Callback {
        void onWin(BaseAdAdapter adapter, double price, EvvitraNativeAdvert advert);

        void onFail(EvvitraAdBaseError error);
    }

    /**
     * Network name of the strategy -> aggregator adapter (each answers it from getNetworkName()).
     */
    static final Map<String, String> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put("B", "cn.evvitra.ad.inland.baidu.EvvitraBaAdapter");
        ADAPTERS.put("GD", "cn.evvitra.ad.inland.gdt.EvvitraGdAdapter");
        ADAPTERS.put("Wm", "cn.evvitra.ad.inland.wm.EvvitraWmAdapter");
        ADAPTERS.put("Mp", "cn.evvitra.ad.inland.ptg.EvvitraMpAdapter");
        ADAPTERS.put("VFL", "cn.evvitra.ad.inland.nativead.EvvitraQCAdapter");
        ADAPTERS.put("Hw", "cn.evvitra.ad.inland.hw.EvvitraHwAdapter");
    }

    /**
     * Networks with a splash adapter and no aggregator: splash adapter, SDK initializer.
     */
    static final Map<String, String[]> SPLASH_ADAPTERS = new HashMap<>();

    static {
        SPLASH_ADAPTERS.put("CJ", new String[]{"cn.evvitra.ad.inland.splash.CjSplashAdapter", null});
        SPLASH_ADAPTERS.put("CSJ", new String[]{"cn.evvitra.ad.inland.csdraw.EvvitraCsjSplashAdapter",
                "cn.evvitra.ad.inland.csdraw.CsSdkInitializer"});
    }

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    /**
     * A loaded ad waits at most this long in the cache; the pool keeps this many per slot.
     */
    private static final long CACHE_TIME_MS = 30 * 60 * 1000L;
    private static final int CACHE_SIZE = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final EvvitraSlotConfig slotConfig;
    private final AdType adType;
    private final List<Bid> bids = new ArrayList<>();
    private Callback callback;
    private boolean decided;

    private static final class Bid {
        final BaseAdAdapter adapter;
        final EvvitraSlotStrategy.Network network;
        final double fixedPrice;
        EvvitraAdapterADConfig adConfig;
        boolean answered;
        boolean loaded;
        double price;
        EvvitraNativeAdvert advert;

        Bid(BaseAdAdapter adapter, EvvitraSlotStrategy.Network network) {
            this.adapter = adapter;
            this.network = network;
            this.fixedPrice = network.price;
        }
    }

    public EvvitraMediation(Context context, EvvitraSlotConfig slotConfig, AdType adType) {
        this.context = context;
        this.slotConfig = slotConfig;
        this.adType = adType;
    }

    public void load(Callback callback) {
        this.callback = callback;
        EvvitraSDkManager manager = EvvitraSDkManager.getInstance();
        if (!manager.isInit()) {
            finish(EvvitraAdBaseError.AD_SDK_NOT_INIT);
            return;
        }
        String slotId = slotConfig == null ? null : slotConfig.getSlotID();
        if (slotId == null || slotId.trim().isEmpty()) {
            finish(EvvitraAdBaseError.AD_SLOT_ID_EMPTY);
            return;
        }
        String appId = manager.getConfig().getAppId();
        IO.execute(() -> {
            List<EvvitraSlotStrategy.Network> networks = EvvitraSlotStrategy.fetch(appId, slotId);
            main.post(() -> start(networks));
        });
    }

    private void start(List<EvvitraSlotStrategy.Network> networks) {
        if (decided) {
            return;
        }
        for (EvvitraSlotStrategy.Network network : networks) {
            BaseAdAdapter adapter = create(network.name);
            if (adapter != null) {
                Bid bid = new Bid(adapter, network);
                bids.add(bid);
                adapter.setEvvitraBiddingLoadListener(new BidListener(bid));
            }
        }
        if (bids.isEmpty()) {
            // With no network to ask, the slot's cached ads still answer.
            decide();
            return;
        }
        main.postDelayed(this::decide, (long) (slotConfig.getTolerateTime() * 1000));
        for (Bid bid : new ArrayList<>(bids)) {
            startBid(bid, bid.network);
        }
    }

    private BaseAdAdapter create(String networkName) {
        if (adType == AdType.SPLASH && SPLASH_ADAPTERS.containsKey(networkName)) {
            String[] classes = SPLASH_ADAPTERS.get(networkName);
            return new EvvitraFormatAdapter(networkName, classes[0], classes[1]);
        }
        String className = ADAPTERS.get(networkName);
        if (className == null) {
            LogEvvitra.e("EvvitraMediation unknown network " + networkName);
            return null;
        }
        try {
            return (BaseAdAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return null;
        }
    }

    private void startBid(Bid bid, EvvitraSlotStrategy.Network network) {
        EvvitraAdapterInitConfig initConfig = new EvvitraAdapterInitConfig(network.appId, network.appKey, network.appSecret, false);
        EvvitraAdapterADConfig adConfig = new EvvitraAdapterADConfig(network.slotId, slotConfig.getWidth(), slotConfig.getHeight(),
                network.selfRender, network.style, network.videoVoice, network.interactiveType, network.bidFloor, slotConfig.getImageScale(),
                network.shakeAcceleration > 0 ? new EvvitraSensorPara(network.shakeAcceleration) : null);
        bid.adConfig = adConfig;
        try {
            bid.adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                @Override
                public void onSuccess() {
                    main.post(() -> loadFormat(bid, adConfig));
                }

                @Override
                public void onFail(String msg) {
                    main.post(() -> answer(bid, false, 0, null));
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            answer(bid, false, 0, null);
        }
    }

    private void loadFormat(Bid bid, EvvitraAdapterADConfig adConfig) {
        if (decided) {
            return;
        }
        try {
            switch (adType) {
                case SPLASH:
                    bid.adapter.loadSplashAD(context, adConfig);
                    break;
                case BANNER:
                    bid.adapter.loadBannerAD((Activity) context, adConfig);
                    break;
                default:
                    bid.adapter.loadNativeAD(context, adConfig);
                    break;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            answer(bid, false, 0, null);
        }
    }

    private final class BidListener implements EvvitraBiddingLoadListener {
        private final Bid bid;

        BidListener(Bid bid) {
            this.bid = bid;
        }

        @Override
        public void onAdLoadSuccess(double price) {
            main.post(() -> answer(bid, true, price, null));
        }

        @Override
        public void onAdLoadSuccess(EvvitraNativeAdvert nativeAdvert) {
            double price = nativeAdvert == null ? 0 : nativeAdvert.getEvvitraNativeAdData().getPrice();
            main.post(() -> answer(bid, nativeAdvert != null, price, nativeAdvert));
        }

        @Override
        public void onAdLoadFailure(int code, String msg) {
            LogEvvitra.e("EvvitraMediation " + bid.adapter.getNetworkName() + " failed " + code + " " + msg);
            main.post(() -> answer(bid, false, 0, null));
        }
    }

    private void answer(Bid bid, boolean loaded, double price, EvvitraNativeAdvert advert) {
        if (decided || bid.answered) {
            return;
        }
        bid.answered = true;
        bid.loaded = loaded;
        // A waterfall network has a fixed price; a bidding network answers its own.
        bid.price = bid.fixedPrice > 0 ? bid.fixedPrice : price;
        bid.advert = advert;
        for (Bid b : bids) {
            if (!b.answered) {
                return;
            }
        }
        decide();
    }

    private void decide() {
        if (decided) {
            return;
        }
        Bid winner = null;
        for (Bid bid : bids) {
            if (bid.loaded && (winner == null || bid.price > winner.price)) {
                winner = bid;
            }
        }
        CacheItem fresh = winner == null ? null : cacheItem(winner);
        CacheItem best = CacheUtils.takeFromCache(cacheType(), slotConfig.getSlotID(), fresh);
        for (Bid bid : bids) {
            if (bid == winner && best == fresh) {
                continue;
            }
            if (bid.loaded) {
                CacheUtils.putCache(bid == winner ? fresh : cacheItem(bid));
            } else {
                lose(bid);
            }
        }
        if (best == null) {
            finish(EvvitraAdBaseError.AD_IS_NOT_FILL);
            return;
        }
        if (best == fresh) {
            tellRunnerUp(winner);
        }
        decided = true;
        main.removeCallbacksAndMessages(null);
        callback.onWin(best.getAdAdapter(), best.getPrice(), best.getAdvert());
    }

    /**
     * The winner's win report names the runner-up: the best other loaded answer of this auction.
     */
    private void tellRunnerUp(Bid winner) {
        Bid second = null;
        for (Bid bid : bids) {
            if (bid != winner && bid.loaded && (second == null || bid.price > second.price)) {
                second = bid;
            }
        }
        EvvitraBaseAdAdapterAdLoad adLoad = winner.adConfig == null ? null : winner.adConfig.getAdLoad();
        if (second != null && adLoad != null) {
            adLoad.secondPrice = second.price;
            adLoad.secondBrandName = second.adapter.getNetworkName();
        }
    }

    private int cacheType() {
        return adType.ordinal() + 1;
    }

    private CacheItem cacheItem(Bid bid) {
        return new CacheItem(bid.adapter, bid.advert, bid.price, System.currentTimeMillis() + CACHE_TIME_MS, 0,
                new CacheRequest(cacheType(), slotConfig.getSlotID(), CACHE_SIZE));
    }

    /**
     * A network that is out of this request: a loaded one is told it lost, then it is destroyed.
     */
    private static void lose(Bid bid) {
        try {
            if (bid.loaded) {
                EvvitraLossBiddingReason reason = new EvvitraLossBiddingReason();
                reason.setEvvitraLossReason(EvvitraLossReason.BidFailure);
                bid.adapter.notifyFailPrice(reason);
            }
            bid.adapter.destroy();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private void finish(EvvitraAdBaseError error) {
        decided = true;
        main.removeCallbacksAndMessages(null);
        Callback cb = callback;
        main.post(() -> cb.onFail(error));
    }

    /**
     * Stops a running auction; the adapters that are still loading are destroyed.
     */
    public void cancel() {
        if (!decided) {
            decided = true;
            main.removeCallbacksAndMessages(null);
            for (Bid bid : bids) {
                lose(bid);
            }
        }
    }
}

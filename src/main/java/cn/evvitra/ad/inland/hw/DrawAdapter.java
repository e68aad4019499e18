package cn.evvitra.ad.inland.hw;

import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterDraw;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;

/**
 * Huawei draw (full-screen video feed) ad: the SDK serves it as a native ad in its template view,
 * loaded and rendered as the feed adapter does.
 */
public final class DrawAdapter extends EvvitraBaseAdAdapterDraw {

    private final FeedAdapter feed;

    public DrawAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener,
                       EvvitraNativesAdVideoListener videoListener) {
        super(context, config, loadListener, videoListener);
        feed = new FeedAdapter(context, config, loadListener, "draw");
    }

    @Override
    public void loadAd() {
        super.loadAd();
        feed.loadAd();
    }

    @Override
    public void renderAD() {
        super.renderAD();
        feed.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        feed.renderAD();
    }

    @Override
    public int getPrice() {
        return feed.getPrice();
    }

    @Override
    public boolean isAdValid() {
        return feed.isAdValid();
    }

    @Override
    public void destroy() {
        feed.destroy();
    }
}

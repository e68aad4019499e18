package cn.evvitra.ad.inland.base.adapter;

/**
 * Who won when the app tells an ad its win price.
 */
public enum EvvitraBidderSource {
    Evvitra,
    OtherReason
}

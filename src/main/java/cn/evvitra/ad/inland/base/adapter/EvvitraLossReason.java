package cn.evvitra.ad.inland.base.adapter;

/**
 * Why a network adapter lost.
 */
public enum EvvitraLossReason {
    BidFailure,
    Timeout,
    Other
}

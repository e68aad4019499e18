package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (FeatureCheckFailureListener): the first commit names it but has no file for it.
 */
public interface FailureListener {
    void onFailure(Exception e);
}

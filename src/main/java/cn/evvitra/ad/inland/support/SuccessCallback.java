package cn.evvitra.ad.inland.support;

/**
 * 成功回调
 *
 * @param <V> 结果类型
 */
public interface SuccessCallback<V> {

    /**
     * 成功回调
     *
     * @param result 结果
     */
    void onSuccess(V result);
}

package cn.evvitra.ad.inland.support;

/**
 * @param <K> 键类型
 * @param <V> 值类型 计算每个键值对的权重值
 */
public interface Weigher<K, V> {

    /**
     * 计算给定键值对的权重值
     *
     * @param key   键
     * @param value 值
     * @return 权重值（整数）
     */
    int weigh(K key, V value);
}

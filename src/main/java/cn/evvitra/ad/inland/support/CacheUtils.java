/*
 * Keeps pools of cached ad items, one pool per tag ID within each of six ad types, and hands out
 * the highest-priced item when an ad is requested. putCache goes through handleCache to
 * insertIntoCache, which rebuilds the pool in descending price order and tells a losing item's
 * adapter that it lost. takeFromCache goes through handleCache to pickBestCache, which returns the
 * winner and writes the remaining items back. addToGroup cuts a pool down to one group. Every
 * method is synchronized on the class, so the shared static maps are read and replaced under one
 * lock, and failures are caught as Throwable and reported rather than thrown.
 */
package cn.evvitra.ad.inland.support;

import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossReason;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheUtils {

    /**
     * One map per ad type 1 to 6, each mapping a tag ID to that tag's pool. A map stays null until
     * the first call with its type creates it, and a pool list is replaced whole on each change
     * rather than edited in place.
     */
    public static ConcurrentHashMap<String, List<CacheItem>> cacheType1, cacheType2, cacheType3, cacheType4, cacheType5, cacheType6;

    /**
     * Reads the type, tag and maximum pool size from the item's CacheRequest, so a null item, or
     * an item without a request, is ignored. A new item that does not fit is reported to its
     * adapter by insertIntoCache.
     */
    public static synchronized void putCache(CacheItem baseAdAdapterCache) {
        CacheRequest requestCache = null;

        try {
            if (baseAdAdapterCache != null) {
                requestCache = baseAdAdapterCache.getCacheRequest();
            }
            if (requestCache == null) {
                return;
            }
            // handleCache returns null in put mode, so its result is not used.
            handleCache(requestCache.getAdType(), requestCache.getTagId(), baseAdAdapterCache, true, requestCache.getMaxCacheSize());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Passes size 0, which the take path ignores. Returns the better of the incoming item and the
     * pool's best live item, or null for an empty tag ID. For a type outside 1 to 6 no pool
     * exists, so the incoming item comes back unchanged.
     */
    public static synchronized CacheItem takeFromCache(int type, String tagID, CacheItem baseAdAdapterCache) {
        return handleCache(type, tagID, baseAdAdapterCache, false, 0);
    }

    /**
     * Replaces a tag's pool with only the items whose checkGroupId accepts groupID, in their
     * current order and up to size of them. An empty tag ID or a type outside 1 to 6 leaves
     * everything unchanged.
     */
    public static synchronized void addToGroup(int type, String tagID, long groupID, String name, int size) {
        try {
            if (TextUtils.isEmpty(tagID)) {
                return;
            }
            switch (type) {
                case 1: {
                    if (cacheType1 == null) {
                        cacheType1 = new ConcurrentHashMap<>();
                    }
                    // A missing pool reaches filterByGroupId as null and is stored back as an
                    // empty list.
                    List<CacheItem> list = cacheType1.get(tagID);
                    list = filterByGroupId(tagID, groupID, name, list, size);
                    cacheType1.put(tagID, list);
                    break;
                }
                case 2: {
                    if (cacheType2 == null) {
                        cacheType2 = new ConcurrentHashMap<>();
                    }
                    List<CacheItem> list = cacheType2.get(tagID);
                    list = filterByGroupId(tagID, groupID, name, list, size);
                    cacheType2.put(tagID, list);
                    break;
                }
                case 3: {
                    if (cacheType3 == null) {
                        cacheType3 = new ConcurrentHashMap<>();
                    }
                    List<CacheItem> list = cacheType3.get(tagID);
                    list = filterByGroupId(tagID, groupID, name, list, size);
                    cacheType3.put(tagID, list);
                    break;
                }
                case 4: {
                    if (cacheType4 == null) {
                        cacheType4 = new ConcurrentHashMap<>();
                    }
                    List<CacheItem> list = cacheType4.get(tagID);
                    list = filterByGroupId(tagID, groupID, name, list, size);
                    cacheType4.put(tagID, list);
                    break;
                }
                case 5: {
                    if (cacheType5 == null) {
                        cacheType5 = new ConcurrentHashMap<>();
                    }
                    List<CacheItem> list = cacheType5.get(tagID);
                    list = filterByGroupId(tagID, groupID, name, list, size);
                    cacheType5.put(tagID, list);
                    break;
                }
                case 6: {
                    if (cacheType6 == null) {
                        cacheType6 = new ConcurrentHashMap<>();
                    }
                    List<CacheItem> list = cacheType6.get(tagID);
                    list = filterByGroupId(tagID, groupID, name, list, size);
                    cacheType6.put(tagID, list);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    // Keeps only the cached items that belong to the given group.
    public static synchronized List<CacheItem> filterByGroupId(String tagID, long group_id, String group_name, List<CacheItem> list, int size) {
        // Built fresh and returned even when an exception cuts the loop short, so the result is
        // never null.
        List<CacheItem> newList = new ArrayList<>();
        try {
            // A group ID of zero or less, or an empty pool, yields an empty list, which addToGroup
            // then stores, clearing the tag's pool.
            if (list != null && !list.isEmpty() && group_id > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CacheItem baseAdAdapterCache = list.get(i);
                    if (baseAdAdapterCache != null) {
                        boolean checkGroupId = baseAdAdapterCache.checkGroupId(group_id);
                        if (checkGroupId) {
                            newList.add(baseAdAdapterCache);
                            // The limit is checked after each add, so size 2 over matches A, B, C
                            // keeps A and B, and a size of 0 still keeps A.
                            if (newList.size() >= size) {
                                break;
                            }
                        }
                    }
                }
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCacheUtils checkGroupId tagId=" + tagID + "  group_id=" + group_id + " group_name=" + group_name + "  size=" + newList.size());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return newList;
    }

    /**
     * Shared by put and take. With isPut true it merges the item into the pool, uses size as the
     * limit and returns null. With isPut false it returns pickBestCache's choice and ignores size.
     * An empty tag ID returns null before any map is created.
     */
    public static synchronized CacheItem handleCache(int type, String tagID, CacheItem baseAdAdapterCache, boolean isPut, int size) {
        CacheItem baseAdAdapterCacheRturn = null;
        try {
            if (TextUtils.isEmpty(tagID)) {
                return null;
            }
            ConcurrentHashMap<String, List<CacheItem>> cacheQueues = null;
            List<CacheItem> list = null;

            // A type outside 1 to 6 leaves both the map and the list null.
            switch (type) {
                case 1: {
                    if (cacheType1 == null) {
                        cacheType1 = new ConcurrentHashMap<>();
                    }
                    cacheQueues = cacheType1;
                    list = cacheQueues.get(tagID);
                    break;
                }
                case 2: {
                    if (cacheType2 == null) {
                        cacheType2 = new ConcurrentHashMap<>();
                    }
                    cacheQueues = cacheType2;
                    list = cacheQueues.get(tagID);
                    break;
                }
                case 3: {
                    if (cacheType3 == null) {
                        cacheType3 = new ConcurrentHashMap<>();
                    }
                    cacheQueues = cacheType3;
                    list = cacheQueues.get(tagID);
                    break;
                }
                case 4: {
                    if (cacheType4 == null) {
                        cacheType4 = new ConcurrentHashMap<>();
                    }
                    cacheQueues = cacheType4;
                    list = cacheQueues.get(tagID);
                    break;
                }
                case 5: {
                    if (cacheType5 == null) {
                        cacheType5 = new ConcurrentHashMap<>();
                    }
                    cacheQueues = cacheType5;
                    list = cacheQueues.get(tagID);
                    break;
                }
                case 6: {
                    if (cacheType6 == null) {
                        cacheType6 = new ConcurrentHashMap<>();
                    }
                    cacheQueues = cacheType6;
                    list = cacheQueues.get(tagID);
                    break;
                }
            }

            if (isPut) {
                if (baseAdAdapterCache != null) {
                    list = insertIntoCache(list, baseAdAdapterCache, size);
                }
                // For an unknown type there is no map, so the merged list is discarded.
                if (cacheQueues != null) {
                    cacheQueues.put(tagID, list);
                }
            } else {
                baseAdAdapterCacheRturn = pickBestCache(baseAdAdapterCache, list, tagID, cacheQueues);
            }

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return baseAdAdapterCacheRturn;
    }

    // Inserts the new item into the price-ordered pool; if it does not fit, its adapter is told it lost the bid.
    public static synchronized List<CacheItem> insertIntoCache(
            List<CacheItem> adapterCacheList,
            CacheItem baseAdAdapterCache,
            int size) {
        // The pool is rebuilt from scratch, so null and expired entries of the old list are
        // dropped on every put, and the old list itself is only read.
        List<CacheItem> newList = new ArrayList<>();
        boolean isAlreadyInsert = false;
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCacheUtils insertList ********最大缓存数：" + size + " (null != adapterCacheList)=" + (null != adapterCacheList) +
                        " (null!=baseAdAdapterCache)=" + (baseAdAdapterCache != null));
            }
            // Without a new item the result is an empty list.
            if (baseAdAdapterCache == null) {
                return newList;
            }
            if (null != adapterCacheList && !adapterCacheList.isEmpty()) {
                int listSize1 = adapterCacheList.size();
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCacheUtils insertList 缓存数量=" + listSize1 + " 最大缓存数：" + size);
                }
                // Walks the old pool in order, which is highest price first when this method built
                // it. It stops once size entries are collected, so cheaper entries past the limit
                // are dropped.
                for (int i = 0; i < listSize1; i++) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraCacheUtils insertList 缓存池是否满了=" + (newList.size() >= size ? "满了终止循环" : "不满继续循环"));
                    }
                    if (newList.size() >= size) {
                        break;
                    }
                    CacheItem baseAdAdapterCacheInner = adapterCacheList.get(i);
                    if (baseAdAdapterCacheInner != null) {
                        boolean isExpired = baseAdAdapterCacheInner.isExpired();
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCacheUtils insertList 缓存池第" + i + "个 isExpired=" + isExpired + " CacheTime=" + baseAdAdapterCacheInner.getExpirationTime());
                        }
                        if (!isExpired) {
                            // Once the new item has been placed, the remaining live items are
                            // copied behind it until the limit is reached.
                            if (isAlreadyInsert) {
                                newList.add(baseAdAdapterCacheInner);
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraCacheUtils insertList 新来的已经插入缓存池 添加缓存池剩余 tem=" + baseAdAdapterCacheInner.getPrice() + " 此刻缓存池大小=" + newList.size());
                                }
                                continue;
                            }
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCacheUtils insertList 缓存池当前的价格=" + baseAdAdapterCacheInner.getPrice() + "  新来的价格=" + baseAdAdapterCache.getPrice());
                            }
                            // Only a strictly lower price lets the new item in, so on a tie the
                            // older item stays ahead. Example with size 2, pool [10, 5] and new
                            // item 8: 10 is kept, then 5 < 8 places 8, and the list is now full,
                            // so 5 is dropped, giving [10, 8].
                            if (baseAdAdapterCacheInner.getPrice() < baseAdAdapterCache.getPrice()) {
                                isAlreadyInsert = true;
                                newList.add(baseAdAdapterCache);
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraCacheUtils insertList 新来的价格更高 入池"
                                            + baseAdAdapterCache.getPrice()
                                            + " 此刻缓存池大小=" + newList.size() + " 最大缓存数：" + size);
                                }
                                // The item that the new one displaced goes right after it, but
                                // only if there is still room.
                                if (newList.size() < size) {
                                    newList.add(baseAdAdapterCacheInner);
                                    if (LogEvvitra.isSdkOpenLog) {
                                        LogEvvitra.e("EvvitraCacheUtils insertList 缓存的价格更低 也入池" + baseAdAdapterCacheInner.getPrice() + " 此刻缓存池大小=" + newList.size() + " 最大缓存数：" + size);
                                    }
                                }
                            } else {
                                newList.add(baseAdAdapterCacheInner);
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraCacheUtils insertList 缓存的价格高入池，新来的下次比价" + " 此刻缓存池大小=" + newList.size() + " 最大缓存数：" + size);
                                }
                            }
                        }
                    }
                }
                // A new item priced no higher than any live entry still joins at the end when
                // there is room. With size 3, pool [10, 9] and new item 8, the result is [10, 9,
                // 8].
                if (!isAlreadyInsert && newList.size() < size) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraCacheUtils insertList newList.add list last=" + baseAdAdapterCache.getPrice());
                    }
                    newList.add(baseAdAdapterCache);
                    isAlreadyInsert = true;
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCacheUtils insertList newList.size()=" + newList.size() + " isAlreadyInsert=" + isAlreadyInsert);
                }
                // Reached only when the rebuilt pool is full of items priced at least as high as
                // the new one. With size 2, pool [10, 9] and new item 8, the new item is left out,
                // and its adapter gets a BidFailure with bidding price 10 and the brand of the
                // first kept item. With a size of zero or less and a non-empty old pool, nothing
                // is kept and the reported price is 0.
                if (!isAlreadyInsert) {
                    int maxPrice = 0;
                    CacheItem baseAdAdapterCacheInner = null;
                    if (!newList.isEmpty()) {
                        baseAdAdapterCacheInner = newList.get(0);
                        if (baseAdAdapterCacheInner != null) {
                            // The head holds the highest price while the pool stays in descending
                            // order. Its price is narrowed to int for the loss report.
                            maxPrice = (int) baseAdAdapterCacheInner.getPrice();
                        }
                    }
                    // The adapter is notified only when the item carries one. The item itself is
                    // simply not stored.
                    BaseAdAdapter adAdapter = baseAdAdapterCache.getAdAdapter();
                    if (null != adAdapter) {
                        EvvitraLossBiddingReason evvitraLossBiddingReason = new EvvitraLossBiddingReason();
                        evvitraLossBiddingReason.setBiddingPrice(maxPrice);
                        evvitraLossBiddingReason.setEvvitraLossReason(EvvitraLossReason.BidFailure);
                        evvitraLossBiddingReason.setBrandName(BrandNameUtils.getBrandName(baseAdAdapterCacheInner));
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraCacheUtils insert failure notifyFailPrice");
                        }
                        adAdapter.notifyFailPrice(evvitraLossBiddingReason);
                    }
                }
            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCacheUtils insertList 缓存为空，直接添加 价格=" + baseAdAdapterCache.getPrice());
                }
                // An empty or missing pool takes the new item whatever the size is, so even a size
                // of 0 stores one item.
                newList.add(baseAdAdapterCache);
            }

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return newList;
    }

    // Returns the highest-priced of the pool and the incoming item; the remaining items are written back to the map.
    public static synchronized CacheItem pickBestCache(
            CacheItem baseAdAdapterCache,
            List<CacheItem> cachedList,
            String tagID,
            Map<String, List<CacheItem>> cacheMap) {
        // Only the first live item is compared with the incoming one, which relies on the pool
        // being ordered highest price first.
        CacheItem bestItem = null;
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCacheUtils getList *******");
            }
            // Becomes the tag's new pool, so expired and null entries are pruned and a returned
            // cached item is removed from the pool.
            List<CacheItem> updatedList = new ArrayList<>();
            boolean foundBest = false;

            // With no pool, the incoming item is returned as is and the tag's pool is set to an
            // empty list.
            if (cachedList == null || cachedList.isEmpty()) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCacheUtils getList 缓存数据为空，直接返回传进来的数据");
                }
                bestItem = baseAdAdapterCache;
            } else {
                for (int i = 0; i < cachedList.size(); i++) {
                    CacheItem item = cachedList.get(i);
                    if (item == null) continue;

                    boolean isExpired = item.isExpired();
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraCacheUtils getList  缓存池第" + i + "个 isExpired" + isExpired + "  expirationTime=" + item.getExpirationTime() + " isHaveBid=" + foundBest);
                    }

                    if (!isExpired) {
                        if (baseAdAdapterCache != null && !foundBest) {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCacheUtils getList  缓存池第" + i + "个" + "价格=" + item.getPrice() + " 新来的价格=" + baseAdAdapterCache.getPrice());
                            }
                            // A tie goes to the cached item. Example with pool [7, 5]: incoming 9
                            // returns 9 and keeps [7, 5]. Incoming 6 returns 7 and keeps [5], and
                            // the incoming item is not put into the pool.
                            if (item.getPrice() < baseAdAdapterCache.getPrice()) {
                                bestItem = baseAdAdapterCache;
                                updatedList.add(item);
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraCacheUtils getList  缓存池第" + i + "个小于新来的价格最高 " + "返回新来的 价格=" + baseAdAdapterCache.getPrice() + " 并且增加缓存池最大的对象");
                                }
                                foundBest = true;
                            } else {
                                if (LogEvvitra.isSdkOpenLog) {
                                    LogEvvitra.e("EvvitraCacheUtils getList  缓存池第" + i + "个价格大于新来的 价格=" + item.getPrice());
                                }
                                foundBest = true;
                                // bestItem is still null at this point, because this branch runs
                                // only for the first live item.
                                if (bestItem == null) {
                                    bestItem = item;
                                } else {
                                    updatedList.add(item);
                                }
                            }
                        } else {
                            // With no incoming item, the first live item becomes the result and
                            // later ones stay pooled. After the decision has been made, every
                            // further live item stays pooled.
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraCacheUtils getList  缓存池第" + i + "个 缓存池 价格=" + item.getPrice());
                            }
                            if (bestItem == null) {
                                bestItem = item;
                            } else {
                                updatedList.add(item);
                            }
                        }
                    }
                }

                // If every entry was expired or null, the incoming item, possibly null, is
                // returned and the pool ends up empty.
                if (bestItem == null) {
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraCacheUtils getList 循环数据找不到数据要返回的数据，直接返回传进来的数据");
                    }
                    bestItem = baseAdAdapterCache;
                }
            }

            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCacheUtils getList " + "新缓存池大小=" + updatedList.size() + "  返回的最高价对象" + (bestItem == null ? "为null" : "价格=" + bestItem.getPrice()));
            }

            // No map exists for an unknown type, so nothing is written back.
            if (cacheMap != null) {
                cacheMap.put(tagID, updatedList);
            }

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return bestItem;
    }
}

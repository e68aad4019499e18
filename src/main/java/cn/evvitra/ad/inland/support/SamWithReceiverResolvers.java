/*
 * Keeps an iterable of resolvers together with a weak cache taken from the given storage manager.
 * Construction rejects null for either argument.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class SamWithReceiverResolvers implements SamResolver {

	public final Iterable samWithReceiverResolvers;

	public final WeakCache cache;

	public SamWithReceiverResolvers(StorageManager storageManager,
									Iterable samWithReceiverResolvers) {

		Intrinsics.checkNotNull(storageManager, "storageManager");
		Intrinsics.checkNotNull(samWithReceiverResolvers, "samWithReceiverResolvers");

		this.samWithReceiverResolvers = samWithReceiverResolvers;

		// Only the cache is kept; the storage manager itself is not stored.
		cache = storageManager.createWeakCache();
	}

}
